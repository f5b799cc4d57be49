package com.t101.android3.recon.viewHolders;

import android.content.Intent;
import android.view.View;

import com.t101.android3.recon.listeners.OnFeatureRequestedListener;
import com.t101.android3.recon.model.ApiEventListItem;

/**
 * Card for one past event. Bound like an upcoming event, but a click opens the event's photos
 * (result code 204) instead of its details.
 */
public class PastEventListItem extends UpcomingEventListItem {

    public PastEventListItem(View view, OnFeatureRequestedListener listener) {
        super(view, listener);
    }

    @Override
    protected View.OnClickListener createClickListener(final ApiEventListItem item) {
        return view -> {
            Intent intent = new Intent();
            intent.putExtra("com.t101.android3.recon.event_id", item.Id);
            listener.onFeatureResult(204, intent);
        };
    }
}
