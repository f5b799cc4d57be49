package com.t101.android3.recon.listeners;

public interface ProfileCalendarListener {
    /**
     * Reports the chosen date as a start position index.
     */
    void onCalendarDateSelected(int startPosition);
}
