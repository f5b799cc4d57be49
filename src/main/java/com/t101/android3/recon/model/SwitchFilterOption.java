/*
 * An on/off filter option with an empty name, always clearable, whose enabled flag starts true and
 * is set directly by toggle.
 */
package com.t101.android3.recon.model;

public class SwitchFilterOption extends BasicFilterOption {
    private boolean enabled;

    SwitchFilterOption(boolean isActive, int ident) {
        super(isActive, ident, "", true);
        this.setActive(isActive);
        this.enabled = true;
    }

    public void toggle(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

}
