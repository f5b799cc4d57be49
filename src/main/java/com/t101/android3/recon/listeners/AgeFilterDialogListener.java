package com.t101.android3.recon.listeners;

/**
 * Receives a chosen age range, with ageTo passed before ageFrom.
 */
public interface AgeFilterDialogListener {
    void onAgeRangeSelected(int ageTo, int ageFrom);
}
