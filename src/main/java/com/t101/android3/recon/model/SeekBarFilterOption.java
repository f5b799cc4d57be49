/*
 * A filter option with a fixed min-max range, a selected lower bound and an optional array of key
 * values; it counts as selected once that bound rises above min.
 */
package com.t101.android3.recon.model;

public class SeekBarFilterOption extends BasicFilterOption {

    private final int max;
    private final int min;
    private int[] keyValues;
    /**
     * Starts at 0, not min; with min 18 it stays 0 until set, so hasSelectedValues is false.
     */
    private int selectedMin;

    SeekBarFilterOption(boolean isActive, int ident, String name, int min, int max, boolean isClearable) {
        super(isActive, ident, name, isClearable);
        this.min = min;
        this.max = max;
        keyValues = new int[0];
    }

    public int[] getKeyValues() {
        return keyValues;
    }

    public void setKeyValues(int[] keyValues) {
        this.keyValues = keyValues;
    }

    public int getMax() {
        return this.max;
    }

    public int getMin() {
        return this.min;
    }

    public int getSelectedMin() {
        return this.selectedMin;
    }

    /**
     * Values outside [min, max] are ignored; with range 18..99, setSelectedMin(10) keeps the
     * previous value.
     */
    public void setSelectedMin(int min) {
        if (min >= this.min && min <= this.max)
            this.selectedMin = min;
    }

    public boolean hasSelectedValues() {
        return getMin() < getSelectedMin();
    }
}
