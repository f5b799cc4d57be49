package com.t101.android3.recon.listeners;

import android.widget.Switch;

public interface MemberFilterOptionsListener_V1 {
    /**
     * Both switch callbacks receive the Switch widget itself, not a checked flag.
     */
    void onSwitchToggled(Switch switcher);
    void onSwitchChecked(Switch switcher);

    void onFilterApplied();
    void onFilterCleared();

    void onSelectAllClicked();
    void onDeselectAllClicked();
}
