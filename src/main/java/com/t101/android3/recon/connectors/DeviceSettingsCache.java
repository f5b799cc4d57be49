/*
 * Stores per-user device notification and location preferences as boolean flags in a preferences
 * store named with the user id, so each user id gets a separate store. get rebuilds a
 * DeviceSettings from twelve keys, and replace writes the same twelve.
 */
package com.t101.android3.recon.connectors;

import com.t101.android3.recon.model.DeviceSettings;

import java.util.Locale;

public class DeviceSettingsCache extends LocalCacheConnector<DeviceSettings> {

    public DeviceSettingsCache(int userId) {
        // For example, userId 42 gives a store name ending in device_settings_for_42; the default
        // locale decides which digits %d renders.
        super(String.format(Locale.getDefault(),
                "com.t101.android3.recon.device_settings_for_%d",
                userId));
    }

    @Override
    public DeviceSettings get() {
        DeviceSettings deviceSettings = new DeviceSettings();

        // Every flag defaults to true, so a user with nothing stored gets all notifications,
        // sounds, vibration and GPS use switched on.
        deviceSettings.isNameOnNotifications = preferences.getBoolean("com.t101.android3.recon.name_on_notifications", true);
        deviceSettings.isPlaySoundOnNotification = preferences.getBoolean("com.t101.android3.recon.play_sound_on_notifications", true);
        deviceSettings.isNotifyOnCruises = preferences.getBoolean("com.t101.android3.recon.notify_on_cruises", true);
        deviceSettings.isVibrateOnNotification = preferences.getBoolean("com.t101.android3.recon.vibrate_on_notifications", true);

        deviceSettings.isNotifyOnMessages = preferences.getBoolean("com.t101.android3.recon.notify_on_messages", true);
        deviceSettings.isNotifyOnFriendRequests = preferences.getBoolean("com.t101.android3.recon.notify_on_friend_requests", true);
        deviceSettings.isEmailNotifyOnMessages = preferences.getBoolean("com.t101.android3.recon.email_notify_on_messages", true);
        deviceSettings.isEmailNotifyOnFriendRequests = preferences.getBoolean("com.t101.android3.recon.email_notify_on_friend_requests", true);
        deviceSettings.isEmailNotifyOnCruises = preferences.getBoolean("com.t101.android3.recon.email_notify_on_cruises", true);
        // This key and the in-app sound key use prefixes that differ from the rest; replace writes
        // the identical strings, and changing only one side would make get fall back to true.
        deviceSettings.isEmailNotifyOnFriendAttending = preferences.getBoolean("com.t101.android3.email_recon.email_notify_on_friend_attending", true);
        deviceSettings.isPlaySoundInApp = preferences.getBoolean("com.t101.android3.play_sounds_in_apps", true);
        deviceSettings.isUseGps = preferences.getBoolean("com.t101.android3.recon.use_gps", true);

        return deviceSettings;
    }

    @Override
    public DeviceSettings replace(DeviceSettings value) {
        // All twelve flags are written in one edit, so a saved DeviceSettings fully replaces the
        // stored one; the order of the puts differs from get but has no effect.
        getEditor()
                .putBoolean("com.t101.android3.recon.notify_on_messages", value.isNotifyOnMessages)
                .putBoolean("com.t101.android3.recon.notify_on_friend_requests", value.isNotifyOnFriendRequests)
                .putBoolean("com.t101.android3.recon.notify_on_cruises", value.isNotifyOnCruises)
                .putBoolean("com.t101.android3.recon.play_sound_on_notifications", value.isPlaySoundOnNotification)
                .putBoolean("com.t101.android3.recon.vibrate_on_notifications", value.isVibrateOnNotification)
                .putBoolean("com.t101.android3.recon.name_on_notifications", value.isNameOnNotifications)
                .putBoolean("com.t101.android3.recon.email_notify_on_messages", value.isEmailNotifyOnMessages)
                .putBoolean("com.t101.android3.recon.email_notify_on_friend_requests", value.isEmailNotifyOnFriendRequests)
                .putBoolean("com.t101.android3.recon.email_notify_on_cruises", value.isEmailNotifyOnCruises)
                .putBoolean("com.t101.android3.email_recon.email_notify_on_friend_attending", value.isEmailNotifyOnFriendAttending)
                .putBoolean("com.t101.android3.play_sounds_in_apps", value.isPlaySoundInApp)
                .putBoolean("com.t101.android3.recon.use_gps", value.isUseGps)
                .apply();

        return value;
    }
}
