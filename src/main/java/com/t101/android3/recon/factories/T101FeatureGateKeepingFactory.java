/*
 * Decides whether numbered features are on, checking ids enabled locally in the application first
 * and then the ids in the server's app settings. Two flag ids are defined, 1 and 2, each with its
 * own public check.
 */
package com.t101.android3.recon.factories;

import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.model.ApiAppSettings;

public class T101FeatureGateKeepingFactory {
    public static int FLAG_PRIMARY = 1;
    public static int FLAG_SECONDARY = 2;

    public static boolean isFlagSecondaryEnabled(ApiAppSettings settings) {
        return isFlagEnabled(settings, FLAG_SECONDARY);
    }

    /**
     * A linear scan. A null array gives false.
     */
    private static boolean containsFlag(int[] enabledFeatureIds, int flag) {
        if (enabledFeatureIds == null) return false;
        for (int i = 0; i < enabledFeatureIds.length; i++) {
            if (enabledFeatureIds[i] == flag) return true;
        }
        return false;
    }

    public static boolean isFlagPrimaryEnabled(ApiAppSettings settings) {
        return isFlagEnabled(settings, FLAG_PRIMARY);
    }

    // Locally enabled feature ids take precedence over the server settings
    private static  boolean isFlagEnabled(ApiAppSettings settings, int flagId) {
        // Local ids can only turn a flag on: if the local list lacks it, the server list still
        // decides. For example, local [2] with null settings gives secondary true and primary
        // false. getEnabledFeatureIds must not return null, because its length is read directly.
        int[] tempEnabledFeatureIds = T101Application.getInstance().getEnabledFeatureIds();
        if (tempEnabledFeatureIds.length > 0 && containsFlag(tempEnabledFeatureIds, flagId)) {
            return true;
        }
        return settings != null && settings.efi != null  && settings.efi.length != 0 && containsFlag(settings.efi, flagId);

    }

}
