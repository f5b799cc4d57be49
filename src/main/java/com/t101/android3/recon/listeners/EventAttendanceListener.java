package com.t101.android3.recon.listeners;

/**
 * Signals that event attendance changed, carrying no details about it.
 */
public interface EventAttendanceListener {
    void onAttendanceChanged();
}
