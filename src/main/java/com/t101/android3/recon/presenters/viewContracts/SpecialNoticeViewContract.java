package com.t101.android3.recon.presenters.viewContracts;

/**
 * Contract for a view which can display a text notice
 */
public interface SpecialNoticeViewContract extends BasicViewContract {
    /**
     * The view holds the notice text; the getter returns what was last set.
     */
    void setNoticeText(String noticeText);
    String getNoticeText();
}
