package com.t101.android3.recon.presenters.presenterContracts;

import android.text.Spannable;

/**
 * Supplies styled text, a screen title resource id and a primary button text resource id for a notice.
 */
public interface ISpecialNoticePresenter {
    void onPrimaryButtonClicked();

    Spannable getNoticeMessage();

    int getScreenTitle();

    int getPrimaryButtonText();
}
