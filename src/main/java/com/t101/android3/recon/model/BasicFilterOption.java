/*
 * Mutable state for one filter option: whether it is selected, an int title, the chosen value,
 * optional text values and an active flag. It also has a premium flag that is fixed at
 * construction, since it is final and has no setter.
 */
package com.t101.android3.recon.model;

public class BasicFilterOption {
    private boolean isSelected;
    private int title;
    private String selectedValue;
    /**
     * No constructor sets this, so it stays null until setTextValues is called; the getter returns
     * the stored array itself.
     */
    private String[] textValues;
    private boolean isActive;
    private final boolean isPremium;

    /**
     * Delegates with isPremium set to false, so options built this way are never premium.
     */
    public BasicFilterOption(boolean isSelected, int title, String selectedValue) {
        this(isSelected, title, selectedValue, false);
    }

    public BasicFilterOption(boolean isSelected, int title, String selectedValue, boolean isPremium) {
        this.isSelected = isSelected;
        this.title = title;
        this.selectedValue = selectedValue;
        // Every option starts inactive whichever constructor is used; only setActive changes it.
        this.isActive = false;
        this.isPremium = isPremium;
    }

    public String getSelectedValue() {
        return selectedValue;
    }

    public String[] getTextValues() {
        return textValues;
    }

    public int getTitle() {
        return title;
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isPremium() {
        return isPremium;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
    }

    public void setTextValues(String[] textValues) {
        this.textValues = textValues;
    }
}
