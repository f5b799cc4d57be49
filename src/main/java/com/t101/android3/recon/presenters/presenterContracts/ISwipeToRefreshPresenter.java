/*
 * Adds a refresh by selected item, a refresh since a date, and a title to the base presenter.
 */
package com.t101.android3.recon.presenters.presenterContracts;

import java.util.Date;

public interface ISwipeToRefreshPresenter extends IT101Presenter {
    void refresh(int selectedItem);
    void refreshFrom(Date since);
    String getTitle();
}
