package com.t101.android3.recon.presenters.presenterContracts;

import android.text.Spannable;

/**
 * Supplies styled text, an icon resource id and a background color for a dismissible notice.
 */
public interface ISpecialNoticePresenter {
    void dismiss();

    Spannable getNoticeText();

    int getIconRes();

    int getBackgroundColor();
}
