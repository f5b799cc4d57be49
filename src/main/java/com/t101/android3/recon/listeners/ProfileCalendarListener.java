package com.t101.android3.recon.listeners;

public interface ProfileCalendarListener {
    /**
     * Reports the chosen calendar item's event id.
     */
    void onCalendarEventSelected(int eventId);
}
