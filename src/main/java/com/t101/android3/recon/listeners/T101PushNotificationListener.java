package com.t101.android3.recon.listeners;

import com.t101.android3.recon.model.T101PushNotificationCounts;

public interface T101PushNotificationListener {

    /**
     * Called when the push notification counts change
     */
    void onPushCountsUpdated(T101PushNotificationCounts pushCounts);
}
