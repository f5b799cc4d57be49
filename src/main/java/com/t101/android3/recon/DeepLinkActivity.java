/*
 * Receives deep-link intents and passes view links to the feature factory when a user is logged
 * in, or opens the login screen otherwise.
 */
package com.t101.android3.recon;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.t101.android3.recon.factories.T101FeatureFactory;
import com.t101.android3.recon.helpers.DebugHelper;

/**
 * CLASS:  DeepLinkActivity
 * DESC:  Handles opening the app through a deep link
 *
 */
public class DeepLinkActivity extends AppCompatActivity {

    private void handleDeepLink(Intent intent) {
        if (intent == null)
            return;

        Uri data = intent.getData();

        // Only ACTION_VIEW intents that carry a URI are routed; anything else is ignored.
        if (Intent.ACTION_VIEW.equals(intent.getAction()) && data != null) {
            T101FeatureFactory.handleDeepLink(this, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            if (T101Application.getInstance().isLoggedIn()) {
                handleDeepLink(getIntent());
            } else {
                // The deep-link URI is not passed on, so the link is dropped when the user must
                // log in first.
                Intent loginIntent = new Intent(this, LoginActivity.class);
                this.startActivity(loginIntent);
            }
        } catch (Exception e) {
            DebugHelper.logErrorException(
                    "Cannot handle deep link",
                    e);
        } finally {
            // finish runs even after an exception, so this activity does not stay open after
            // routing.
            finish();
        }
    }
}
