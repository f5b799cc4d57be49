/*
 * Caches a member's privacy flags in a per-member preferences file and maps them to and from
 * ApiPrivacySettings.
 */
package com.t101.android3.recon.connectors;

import com.t101.android3.recon.model.ApiPrivacySettings;

import java.util.Locale;

public class PrivacySettingsCache extends LocalCacheConnector<ApiPrivacySettings> {
    //region Constructors
    public PrivacySettingsCache(int memberId) {
        // The prefix and memberId are joined with an underscore, giving
        // "com.t101.android3.recon.api_privacy_session_file_name_7" for memberId 7, so each
        // member's settings stay in a separate file.
        super(String.format(
                Locale.getDefault(),
                "%s_%d",
                "com.t101.android3.recon.api_privacy_session_file_name",
                memberId));
    }
    //endregion

    //region Overrides
    @Override
    public ApiPrivacySettings get() {

        // A fresh object is filled on each call, so callers may change it without touching the
        // cache.
        ApiPrivacySettings privacySettings = new ApiPrivacySettings();

        // Every flag defaults to false when its key is absent, so a member with nothing cached
        // reads as not visible and opted out of everything.
        privacySettings.setVisible(preferences.getBoolean("com.t101.android3.recon.visible", false));
        privacySettings.setAppearInLastVisited(preferences.getBoolean("com.t101.android3.recon.appear_in_last_visited", false));
        privacySettings.setAppearInTop100(preferences.getBoolean("com.t101.android3.recon.appear_in_top_100", false));
        privacySettings.setAllowMessageNotification(preferences.getBoolean("com.t101.android3.recon.allow_message_notification", false));
        // Key names do not always match setter names; the keys here must stay identical to those
        // written in replace, or values will not round-trip.
        privacySettings.setAllowEmailCruiseNotification(preferences.getBoolean("com.t101.android3.recon.allow_cruise_notification", false));
        privacySettings.setAllowEmailFriendRequestNotification(preferences.getBoolean("com.t101.android3.recon.allow_friend_request", false));
        privacySettings.setAllowEmailFriendEventNotification(preferences.getBoolean("com.t101.android3.recon.allow_friend_notification", false));
        privacySettings.setAllowOffers(preferences.getBoolean("com.t101.android3.recon.allow_offers", false));
        privacySettings.setProfilePublic(preferences.getBoolean("com.t101.android3.recon.profile_public", false));
        privacySettings.setAllowGmfaMessages(preferences.getBoolean("com.t101.android3.recon.allow_gmfa", false));
        privacySettings.setAllowTargetedAdvertising(preferences.getBoolean("com.t101.android3.recon.allow_targeted_ads", false));

        return privacySettings;
    }

    @Override
    public ApiPrivacySettings replace(ApiPrivacySettings toReplace) {
        // A null argument saves nothing and returns null.
        if (toReplace == null) return null;

        // All eleven flags go through one editor and one apply, so they are saved together in the
        // background.
        getEditor()
                .putBoolean("com.t101.android3.recon.visible", toReplace.isVisible())
                .putBoolean("com.t101.android3.recon.appear_in_last_visited", toReplace.isAppearInLastVisited())
                .putBoolean("com.t101.android3.recon.appear_in_top_100", toReplace.isAppearInTop100())
                .putBoolean("com.t101.android3.recon.allow_message_notification", toReplace.isAllowMessageNotification())
                .putBoolean("com.t101.android3.recon.allow_cruise_notification", toReplace.isAllowEmailCruiseNotification())
                .putBoolean("com.t101.android3.recon.allow_friend_request", toReplace.isAllowEmailFriendRequestNotification())
                .putBoolean("com.t101.android3.recon.allow_friend_notification", toReplace.isAllowEmailFriendEventNotification())
                .putBoolean("com.t101.android3.recon.allow_offers", toReplace.isAllowOffers())
                .putBoolean("com.t101.android3.recon.profile_public", toReplace.isProfilePublic())
                .putBoolean("com.t101.android3.recon.allow_gmfa", toReplace.isAllowGmfaMessages())
                .putBoolean("com.t101.android3.recon.allow_targeted_ads", toReplace.isAllowTargetedAdvertising())
                .apply();
        return toReplace;
    }
    //endregion
}
