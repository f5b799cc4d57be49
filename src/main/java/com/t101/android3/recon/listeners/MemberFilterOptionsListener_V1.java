package com.t101.android3.recon.listeners;

import android.widget.Switch;

/**
 * Receives clicks from a filter screen: two Switch toggles, passed in directly, and four filter
 * rows.
 */
public interface MemberFilterOptionsListener_V1 {
    void onActiveNowSwitchClicked(Switch switcher);
    void onWithPhotosSwitchClicked(Switch switcher);

    void onAgeFilterClicked();
    void onTravelFilterClicked();

    void onInterestsFilterClicked();
    void onJoinedWithinFilterClicked();
}
