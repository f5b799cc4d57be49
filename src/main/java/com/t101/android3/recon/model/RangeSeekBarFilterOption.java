package com.t101.android3.recon.model;

public class RangeSeekBarFilterOption extends SeekBarFilterOption {
    private int selectedMax;

    RangeSeekBarFilterOption(boolean isActive, int ident, String name, int min, int max, boolean isClearable) {
        super(isActive, ident, name, min, max, isClearable);
        this.selectedMax = max;
    }

    public int getSelectedMax() {
        return this.selectedMax;
    }

    /**
     * Stores any value, with no range check.
     */
    public void setSelectedMax(int max) {
        this.selectedMax = max;
    }

    @Override
    public boolean hasSelectedValues() {
        // Selected if the lower bound was raised or the upper bound is below max. selectedMax
        // starts at max, so this part is false until setSelectedMax is called with a lower value.
        return super.hasSelectedValues() || getMax() > getSelectedMax();
    }

}
