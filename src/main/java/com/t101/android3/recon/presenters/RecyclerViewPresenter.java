/*
 * Base for list presenters: it reads app settings from the attached view, derives the page size
 * and the signed-in profile id, and leaves refresh to subclasses.
 */
package com.t101.android3.recon.presenters;

import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.common.T101RecyclerViewContract;
import com.t101.android3.recon.model.ApiAppSettings;
import com.t101.android3.recon.presenters.presenterContracts.IT101RecylerViewPresenter;

public abstract class RecyclerViewPresenter extends T101Presenter implements IT101RecylerViewPresenter {
    protected boolean loading = false;

    @Override
    public ApiAppSettings getAppSettings() {
        // Returns null when there is no view reference or it no longer holds a view.
        if (view == null || view.get() == null) {
            return null;
        }
        return view.get().getAppSettings();
    }

    /**
     * Requires the attached view to implement T101RecyclerViewContract.
     */
    protected void refreshView() {
        ((T101RecyclerViewContract) view.get()).refreshList();
    }

    protected int getPageSize() {
        // Falls back to 25 whenever getAppSettings returns null.
        return getAppSettings() != null ? getAppSettings().pageSize : 25;
    }

    protected int getMemberId() {
        return T101Application.getInstance().getProfileId();
    }

    @Override
    public abstract void refresh(int lastId);
}
