/*
 * Adds newsfeed card actions to the profile card callbacks: cruised tab requests, event
 * attendance, sharing events, stories and links with a title, hiding items by notification type,
 * opening URIs and links, and metric tracking.
 */
package com.t101.android3.recon.listeners;

import android.net.Uri;

import com.t101.android3.recon.interfaces.OnTrackingCompleted;
import com.t101.android3.recon.model.ApiNewsfeedMetric;

public interface OnNewsfeedCardListener extends OnProfileCardListener {
    void onCruisedTabRequested();

    /**
     * attending is the requested new state: true to attend, false to stop attending.
     */
    void onEventAttendanceChanged(boolean attending, int eventId, String eventCode);
    void onEventShared(int eventId, String title);
    void onNewsStoryShared(int newsStoryId, String title);
    void onNewsfeedLinkShared(String url, String title);
    void onNewsfeedItemHidden(int notificationType);

    void onNewsfeedUriOpened(Uri uri);
    void onNewsfeedLinkClicked(String url, int alertType);
    /**
     * The OnTrackingCompleted listener lets the caller act once the metric has been tracked.
     */
    void onNewsfeedMetricTracked(ApiNewsfeedMetric data, OnTrackingCompleted listener);
}
