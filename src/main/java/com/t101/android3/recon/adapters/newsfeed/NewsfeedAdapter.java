/*
 * Base adapter shared by the newsfeed lists. It holds the profile card listener and binds any
 * holder that is either a NewsfeedCard or a SystemNotification. It also offers batch adding,
 * lookup by Id and scans for the first and last timestamps. Subclasses supply the view holders and
 * may replace the list callback.
 */
package com.t101.android3.recon.adapters.newsfeed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.t101.android3.recon.adapters.BaseRecyclerViewWithFooterAdapter;
import com.t101.android3.recon.adapters.listCallbacks.NewsfeedListCallback;
import com.t101.android3.recon.exceptions.NewsfeedAlertException;
import com.t101.android3.recon.exceptions.SystemNotificationViewHolderException;
import com.t101.android3.recon.helpers.DebugHelper;
import com.t101.android3.recon.listeners.OnProfileCardListener;
import com.t101.android3.recon.listeners.OnScrollListener;
import com.t101.android3.recon.model.ApiNewsfeedBase;
import com.t101.android3.recon.model.ApiSystemNotification;
import com.t101.android3.recon.viewHolders.newsfeed.NewsfeedCard;
import com.t101.android3.recon.viewHolders.newsfeed.SystemNotification;

import java.util.Date;
import java.util.List;

/**
 * Base class for the specific newsfeed adapters
 */

public abstract class NewsfeedAdapter extends BaseRecyclerViewWithFooterAdapter<ApiNewsfeedBase> {

    /**
     * Kept as the broad listener type. AllAlertsAdapter casts it to the narrower
     * OnNewsfeedCardListener.
     */
    protected final OnProfileCardListener profileListener;

    public NewsfeedAdapter(RecyclerView recyclerView, OnScrollListener scrollListener, OnProfileCardListener listener) {
        super(ApiNewsfeedBase.class, recyclerView, scrollListener);
        this.profileListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {

        // A card that binds successfully returns here. If the card bind fails, the error is logged
        // and the holder still goes through the SystemNotification check below.
        if (holder instanceof NewsfeedCard) {
            try {
                ((NewsfeedCard) holder).bind(getItemAt(position));
                return;
            } catch (NewsfeedAlertException e) {
                DebugHelper.logError(e.getMessage());
            }
        }

        if (holder instanceof SystemNotification) {
            try {
                ((SystemNotification) holder).bind(getItemAt(position));
            } catch (SystemNotificationViewHolderException e) {
                DebugHelper.logError(e.getMessage());
            }
        }
    }

    public void addItems(List<? extends ApiNewsfeedBase> alerts) {

        // All items are added in one batch, followed by a single full refresh. An empty list
        // changes nothing but still triggers the refresh.
        items.beginBatchedUpdates();
        for (ApiNewsfeedBase alert: alerts) {
            items.add(alert);
        }
        items.endBatchedUpdates();

        notifyDataSetChanged();
    }

    public ApiNewsfeedBase findById(String alertId) {
        for (int i = 0; i < items.size(); i++) {
            ApiNewsfeedBase alert = items.get(i);
            // Alerts with an empty Id never match, and a null alertId never matches because equals
            // returns false.
            if (alert != null && !TextUtils.isEmpty(alert.Id) && alert.Id.equals(alertId))
                return alert;
        }
        return null;
    }

    public Date getFirstTimestamp() {

        //iterate ascending to find first timestamp
        for (int i = 0; i < items.size(); i++) {
            ApiNewsfeedBase alert = items.get(i);
            // System notifications are skipped, so the first dated regular alert is returned. The
            // result is null when none has a timestamp.
            if (alert != null && alert.timeStamp != null && !(alert instanceof ApiSystemNotification) ) {
                return alert.timeStamp;
            }
        }

        return null;
    }

    public Date getLastTimestamp() {

        //Iterate descending to find last timestamp
        for (int i = items.size() - 1; i >= 0; i--) {
            ApiNewsfeedBase alert = items.get(i);
            // Unlike getFirstTimestamp, this scan does not skip system notifications.
            if (alert != null && alert.timeStamp != null) {
                return alert.timeStamp;
            }
        }

        return null;
    }

    @Override
    protected NewsfeedListCallback createCallback() {
        return new NewsfeedListCallback(this);
    }

    protected View inflateLayout(ViewGroup parent, int layoutId) {
        // The view is not attached here; RecyclerView adds it to the parent later.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false /* attachToRoot */);
    }

}
