package com.t101.android3.recon.listeners;

public interface TabbedListFragmentListener {
    /**
     * Callback for when a tab is selected.
     */
    void onTabSelected();
}
