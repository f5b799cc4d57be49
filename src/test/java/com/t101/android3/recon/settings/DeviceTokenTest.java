package com.t101.android3.recon.settings;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.FirebaseApp;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.T101SettingsActivity;
import com.t101.android3.recon.services.PushNotificationsService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * The token Firebase Messaging issued before login reaches the server once the member logs in,
 * a new push token through the push service's own upload, and the notification settings register
 * the same token with their switches.
 */
public class DeviceTokenTest extends SettingsTestBase {

    @Test
    public void eachNewTokenIsRegisteredWithTheNotificationSettings() throws Exception {
        registerMember("tia", "Tia-Secret-12");
        issueToken("fcm-token-6"); // on the first start, before the member logs in
        ActivityController<T101SettingsActivity> screen = AccountSettingsTest.settingsScreen("tia", "Tia-Secret-12", "tia@example.com");
        waitFor(() -> device("tia") != null && device("tia").get("DeviceToken").getAsString().equals("fcm-token-6"));
        ((ViewPager) screen.get().findViewById(R.id.root_view_pager)).setCurrentItem(1);
        SwitchCompat messages = screen.get().findViewById(R.id.notifyOnMessage);
        PushNotificationsService service = Robolectric.buildService(PushNotificationsService.class).create().get();

        newToken(service, "fcm-token-7");
        waitFor(() -> device("tia") != null && device("tia").get("DeviceToken").getAsString().equals("fcm-token-7"));
        boolean wasOn = messages.isChecked();
        messages.performClick();
        screen.pause();
        waitFor(() -> device("tia").get("ReceiveMessageNotifications").getAsBoolean() == !wasOn);
        assertEquals("fcm-token-7", device("tia").get("DeviceToken").getAsString());

        newToken(service, "fcm-token-8");
        waitFor(() -> device("tia").get("DeviceToken").getAsString().equals("fcm-token-8"));
        screen.resume();
        messages.performClick();
        screen.pause();
        waitFor(() -> device("tia").get("ReceiveMessageNotifications").getAsBoolean() == wasOn);
        assertEquals("fcm-token-8", device("tia").get("DeviceToken").getAsString());
        assertEquals(1, server.savedBy("tia").getAsJsonArray("DeviceTokens").size());
    }

    /**
     * A token as Play services hands it on a device: Firebase Messaging has stored it (where its
     * getToken reads it) before the push service hears of it.
     */
    private static void newToken(PushNotificationsService service, String token) throws Exception {
        issueToken(token);
        service.onNewToken(token);
    }

    private static void issueToken(String token) throws Exception {
        Class<?> store = Class.forName("com.google.firebase.messaging.Store");
        Constructor<?> create = store.getConstructor(Context.class);
        Method save = store.getMethod("saveToken", String.class, String.class, String.class, String.class);
        create.setAccessible(true);
        save.setAccessible(true);
        save.invoke(create.newInstance(T101Application.getInstance()), "", FirebaseApp.getInstance().getOptions().getGcmSenderId(), token, "300");
    }

    private static JsonObject device(String member) {
        JsonArray devices = server.savedBy(member).getAsJsonArray("DeviceTokens");
        return devices.size() == 0 ? null : devices.get(0).getAsJsonObject();
    }
}
