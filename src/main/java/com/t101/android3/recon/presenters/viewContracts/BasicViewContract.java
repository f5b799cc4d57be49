/*
 * The base view every presenter talks to: app settings, the member's profile id, an Android
 * Context, starting intents, and receiving feature results by request code.
 */
package com.t101.android3.recon.presenters.viewContracts;

import android.content.Context;
import android.content.Intent;

import com.t101.android3.recon.model.ApiAppSettings;

public interface BasicViewContract {
    ApiAppSettings getAppSettings();

    int getMemberProfileId();

    Context getContext();

    void startIntent(Intent intent);
    void onFeatureResult(int requestCode, Intent result);
}
