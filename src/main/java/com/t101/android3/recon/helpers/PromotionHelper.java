/*
 * Builds promotion links from URLs stored in the user part of the cached app settings. Each getter
 * returns an empty string when there are no user settings. The link methods format a string
 * resource with the matching URL.
 */
package com.t101.android3.recon.helpers;

import android.app.Application;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.model.ApiUserAppSettings;

import java.util.Locale;

public class PromotionHelper {
    public static String getBlmUrl() {
        ApiUserAppSettings userSettings = T101Application.getInstance().getAppSettingsCache().get().userAppSettings;
        if (userSettings != null) {
            return userSettings.blmUrl;
        } else {
            return "";
        }
    }

    public static String getBlmPromotionLink() {
        Application app = T101Application.getInstance();
        // The resource text serves as the format pattern, so it needs a placeholder for the URL.
        // Formatting uses the device's default locale.
        return String.format(Locale.getDefault(), app.getResources().getString(R.string.blmPromotionLink), getBlmUrl());
    }

    public static String getPromotionLink() {
        Application app = T101Application.getInstance();
        return String.format(Locale.getDefault(), app.getResources().getString(R.string.promotionLink), getWadUrl());
    }

    public static String getWadUrl() {
        ApiUserAppSettings userSettings = T101Application.getInstance().getAppSettingsCache().get().userAppSettings;
        if (userSettings != null) {
            return userSettings.wadUrl;
        } else {
            return "";
        }
    }
}
