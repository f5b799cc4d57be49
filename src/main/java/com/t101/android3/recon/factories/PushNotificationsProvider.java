/*
 * Declares one call that registers an ApiDeviceToken as a push token using an Android Context.
 */
package com.t101.android3.recon.factories;

import android.content.Context;

import com.t101.android3.recon.model.ApiDeviceToken;

public interface PushNotificationsProvider {
    void registerPushToken(Context context, ApiDeviceToken token);
}
