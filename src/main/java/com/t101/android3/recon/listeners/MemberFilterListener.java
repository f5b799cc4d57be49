package com.t101.android3.recon.listeners;

/**
 * Reports whether a member filter was toggled on or off.
 */
public interface MemberFilterListener {
    void onFilterToggled(boolean isOn);
}
