/*
 * Drives PushNotificationsService directly, with no Firebase delivery. It builds the service,
 * feeds it three data-only RemoteMessages and reads the results through Robolectric's notification
 * manager shadow. It then recovers the intent each notification's tap would start, using tap.
 * Finally it launches the main activity with the message's intent to see that the conversation
 * screen opens.
 */
package com.t101.android3.recon.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.T101MainActivity;
import com.t101.android3.recon.fragments.T101MessagesFragment;
import com.t101.android3.recon.services.PushNotificationsService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;
import java.util.Map;
import java.util.UUID;

/** Push messages from a data map show on their channel; the message's tap opens its conversation. */
public class PushNotificationTest extends DeviceTestBase {

    /**
     * Wraps the data map in a RemoteMessage and hands it straight to onMessageReceived, the same
     * entry point a real push reaches.
     */
    private static void push(PushNotificationsService service, Map<String, String> data) {
        service.onMessageReceived(new RemoteMessage.Builder("100000000000@fcm.googleapis.com").setData(data).build());
    }

    @Test
    public void messageAndFriendRequestPushesShowAndTheMessageTapOpensTheConversation() throws Exception {
        registerMember("pia", "Pia-Secret-11");
        registerMember("ron", "Ron-Secret-11");
        logIn("pia", "Pia-Secret-11");
        // Ron's server profile id goes into the push as FromId, and it is later expected back as
        // the recipient id of the tap intent.
        int ron = server.profileIdOf("ron");

        PushNotificationsService service = Robolectric.buildService(PushNotificationsService.class).create().get();
        // A message push of type "1" for one message, in a conversation whose id is new on every
        // run.
        push(service, Map.of("NotificationType", "1", "FromId", String.valueOf(ron), "FromName", "ron",
                "ConvId", UUID.randomUUID().toString(), "Official", "false", "MessageCount", "1"));
        // A friend-request push of type "3" with a count of 2, which the service must turn into
        // "You have 2 new friend requests".
        push(service, Map.of("NotificationType", "3", "FriendRequestCount", "2"));
        // A cruise push with a zero count shows nothing.
        push(service, Map.of("NotificationType", "2", "CruiseCount", "0"));

        NotificationManager manager = (NotificationManager) T101Application.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager shadow = shadowOf(manager);
        // Only two notifications exist, so the zero-count cruise push was suppressed rather than
        // posted.
        assertEquals(2, shadow.size());
        // Notifications are looked up by id: the test expects the friend-request one under id 3
        // and the message under id 2.
        Notification requests = shadow.getNotification(3);
        assertEquals("You have 2 new friend requests", requests.extras.getString(Notification.EXTRA_TEXT));
        // The channel named by the notification must already be registered with the manager, or a
        // real device would not show it.
        assertNotNull(manager.getNotificationChannel(requests.getChannelId()));
        assertEquals(1001, tap(requests).getIntExtra("com.t101.android3.recon.feature_tag", 0));

        Notification message = shadow.getNotification(2);
        assertNotNull(manager.getNotificationChannel(message.getChannelId()));
        Intent open = tap(message);
        // The tap must carry feature tag 402 and ron as recipient, the two extras the main
        // activity reads to pick the conversation.
        assertEquals(402, open.getIntExtra("com.t101.android3.recon.feature_tag", 0));
        assertEquals(ron, open.getIntExtra("com.t101.android3.recon.message_recipient_id", 0));
        // setup runs create, start and resume, and the wait then lets the main activity act on the
        // intent and put T101MessagesFragment in the content frame.
        T101MainActivity pia = Robolectric.buildActivity(T101MainActivity.class, open).setup().get();
        waitFor(() -> pia.getSupportFragmentManager().findFragmentById(R.id.single_content_frame) instanceof T101MessagesFragment);
    }

    /** The screen the notification's tap starts: the last intent of its task stack. */
    private static Intent tap(Notification notification) {
        // A PendingIntent built from several intents keeps them as an array; when the shadow has
        // none, the single saved intent is used instead.
        List<Intent> intents = shadowOf(notification.contentIntent).getSavedIntents() == null
                ? List.of(shadowOf(notification.contentIntent).getSavedIntent())
                : List.of(shadowOf(notification.contentIntent).getSavedIntents());
        // The last intent in the stack is the screen that appears, and the earlier ones form its
        // back stack.
        Intent last = intents.get(intents.size() - 1);
        assertEquals(T101MainActivity.class.getName(), last.getComponent().getClassName());
        return last;
    }
}
