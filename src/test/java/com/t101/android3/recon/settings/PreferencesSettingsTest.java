/*
 * Checks that the settings screen's preferences tab (page 1 of the view pager) saves changes on
 * the server. The e-mail switches for cruises and friend requests are turned off, the unit system
 * is set to miles, and the device's message notification switch is flipped. After each tap the
 * test polls the server's saved record for the member instead of the screen.
 */
package com.t101.android3.recon.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.t101.android3.recon.R;
import com.t101.android3.recon.T101SettingsActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** The preferences tab: e-mail switches and units saved on the server, device notification switches registered with it. */
public class PreferencesSettingsTest extends SettingsTestBase {

    @Test
    public void emailSwitchesUnitsAndDeviceNotificationsReachTheServer() throws Exception {
        registerMember("prefs", "Prefs-Secret-99");
        ActivityController<T101SettingsActivity> screen = AccountSettingsTest.settingsScreen("prefs", "Prefs-Secret-99", "prefs@example.com");
        T101SettingsActivity settings = screen.get();
        ((ViewPager) settings.findViewById(R.id.root_view_pager)).setCurrentItem(1);
        SwitchCompat cruises = settings.findViewById(R.id.emailNotifyOnCruise);
        SwitchCompat friendRequests = settings.findViewById(R.id.emailNotifyOnFriendRequest);
        // The switches start on only after the member's saved settings have loaded, so the test
        // waits for both before tapping.
        waitFor(() -> cruises.isChecked() && friendRequests.isChecked());

        cruises.performClick();
        waitFor(() -> !server.savedBy("prefs").getAsJsonObject("PrivacySettings").get("AllowEmailCruiseNotification").getAsBoolean());
        friendRequests.performClick();
        waitFor(() -> !server.savedBy("prefs").getAsJsonObject("PrivacySettings").get("AllowEmailFriendRequestNotification").getAsBoolean());
        // Turning the two e-mail switches off must leave the message notification setting as it
        // was.
        assertTrue(server.savedBy("prefs").getAsJsonObject("PrivacySettings").get("AllowMessageNotification").getAsBoolean());

        settings.findViewById(R.id.textUnitSystemMiles).performClick();
        // Choosing miles is saved as IsMetric false.
        waitFor(() -> !server.savedBy("prefs").getAsJsonObject("Preferences").get("IsMetric").getAsBoolean());

        SwitchCompat messages = settings.findViewById(R.id.notifyOnMessage);
        boolean wasOn = messages.isChecked();
        messages.performClick();
        // The device switch reaches the server only once the screen is paused, so the wait comes
        // after pause() and not straight after the click.
        screen.pause();
        // The device has no DeviceTokens entry until that registration, so the wait is for the
        // array to become non-empty.
        waitFor(() -> server.savedBy("prefs").getAsJsonArray("DeviceTokens").size() > 0);
        JsonObject device = server.savedBy("prefs").getAsJsonArray("DeviceTokens").get(0).getAsJsonObject();
        // The saved value must be the opposite of the switch's starting state, whichever state
        // that was.
        assertEquals(!wasOn, device.get("ReceiveMessageNotifications").getAsBoolean());
    }
}
