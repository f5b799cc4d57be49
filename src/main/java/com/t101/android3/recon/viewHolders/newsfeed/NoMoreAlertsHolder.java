/*
 * Holder for a system alert row whose bind writes nothing, so the row shows exactly as its layout
 * was inflated.
 */
package com.t101.android3.recon.viewHolders.newsfeed;

import android.view.View;

import com.t101.android3.recon.model.ApiNewsfeedBase;

/**
 * Generic system generated alert
 */
public class NoMoreAlertsHolder extends SystemNotification {

    public NoMoreAlertsHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(ApiNewsfeedBase newsfeedBase) {

    }
}
