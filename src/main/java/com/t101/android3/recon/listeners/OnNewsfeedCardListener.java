package com.t101.android3.recon.listeners;

import android.net.Uri;

import com.t101.android3.recon.interfaces.OnTrackingCompleted;
import com.t101.android3.recon.model.ApiNewsfeedMetric;

public interface OnNewsfeedCardListener extends OnProfileCardListener {
    void onNewsfeedRefreshed();

    /**
     * shouldLike is the requested new state: true to like, false to unlike.
     */
    void onNewsfeedLikeChanged(boolean shouldLike, int position, String itemId);
    void onNewsfeedShared(int position, String itemId);
    void onNewsfeedCommentAdded(int position, String newsfeedId);
    void onNewsfeedReported(String newsfeedId, String message);
    void onNewsfeedItemHidden(int position);

    void onNewsfeedUriOpened(Uri uri);
    void onNewsfeedLinkClicked(String newsfeedId, int position);
    /**
     * The listener's onTrackingCompleted is meant to be called once the metric data is tracked.
     */
    void onNewsfeedMetricTracked(ApiNewsfeedMetric data, OnTrackingCompleted listener);
}
