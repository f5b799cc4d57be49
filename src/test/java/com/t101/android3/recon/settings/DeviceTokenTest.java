package com.t101.android3.recon.settings;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.t101.android3.recon.R;
import com.t101.android3.recon.T101SettingsActivity;
import com.t101.android3.recon.services.PushNotificationsService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * J12: the token a new push token brings is the one the notification settings register with the server.
 * (The push service's own upload asks Firebase for the token again, which needs Play services.)
 */
public class DeviceTokenTest extends SettingsTestBase {

    @Test
    public void eachNewTokenIsRegisteredWithTheNotificationSettings() throws Exception {
        registerMember("tia", "Tia-Secret-12");
        ActivityController<T101SettingsActivity> screen = AccountSettingsTest.settingsScreen("tia", "Tia-Secret-12", "tia@example.com");
        ((ViewPager) screen.get().findViewById(R.id.root_view_pager)).setCurrentItem(1);
        SwitchCompat messages = screen.get().findViewById(R.id.notifyOnMessage);
        PushNotificationsService service = Robolectric.buildService(PushNotificationsService.class).create().get();

        service.onNewToken("fcm-token-7");
        boolean wasOn = messages.isChecked();
        messages.performClick();
        screen.pause();
        waitFor(() -> device("tia") != null && device("tia").get("DeviceToken").getAsString().equals("fcm-token-7"));
        assertEquals(!wasOn, device("tia").get("ReceiveMessageNotifications").getAsBoolean());

        service.onNewToken("fcm-token-8");
        screen.resume();
        messages.performClick();
        screen.pause();
        waitFor(() -> device("tia").get("DeviceToken").getAsString().equals("fcm-token-8"));
        assertEquals(wasOn, device("tia").get("ReceiveMessageNotifications").getAsBoolean());
        assertEquals(1, server.savedBy("tia").getAsJsonArray("DeviceTokens").size());
    }

    private static JsonObject device(String member) {
        JsonArray devices = server.savedBy(member).getAsJsonArray("DeviceTokens");
        return devices.size() == 0 ? null : devices.get(0).getAsJsonObject();
    }
}
