/*
 * One choice in a single-select filter: a fixed int value and display text, plus a selection state
 * that can change and a depth flag that only a constructor sets. The constructors chain, each
 * adding one flag, so any flag not given stays false.
 */
package com.t101.android3.recon.model;

public class FilterSingleSelectOption {
    private boolean isSelected;
    private boolean hasDepth;
    private final int value;
    private final String text;

    public FilterSingleSelectOption(int value,  String text) {
        this.value     = value;
        this.text       = text;
        this.isSelected = false;
        this.hasDepth   = false;
    }

    public FilterSingleSelectOption(int value, String text, boolean isSelected) {
        this(value, text);
        this.isSelected = isSelected;
    }

    /**
     * Chains through the three-argument constructor, so isSelected is set before hasDepth; for
     * example, (3, text, true, true) ends up selected with depth.
     */
    public FilterSingleSelectOption(int value, String text, boolean isSelected, boolean hasDepth) {
        this(value, text, isSelected);
        this.hasDepth   = hasDepth;
    }

    public String getText() {
        return text;
    }

    public int getValue() {
        return value;
    }

    public boolean hasDepth() {
        return hasDepth;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
