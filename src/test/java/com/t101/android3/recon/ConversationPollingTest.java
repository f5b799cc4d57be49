/*
 * Exercises conversation polling by the app's BackgroundService against the stub server. Each test
 * registers its own members, binds the service into the app by hand and has other members send
 * messages through the server's REST calls. It then logs in through the login screen and moves the
 * main looper's clock forward to reach the next poll. Results are read from the side menu's badge
 * views, the inbox list or the app's unread conversation count. Members are registered once per
 * run, so each test uses names of its own.
 */
package com.t101.android3.recon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.t101.android3.recon.messages.ConversationTest;
import com.t101.android3.recon.messages.DeviceTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** While the main screen is in front, BackgroundService polls the server and the menu shows the unread count. */
public class ConversationPollingTest extends DeviceTestBase {

    @Test
    public void unreadConversationsFromThePollShowOnTheMenu() throws Exception {
        registerMember("adaline", "Ada-Secret-13");
        registerMember("bodo", "Bodo-Secret-13");
        registerMember("cyril", "Cyril-Secret-13");
        server.setPublished("bodo");
        server.setPublished("cyril");
        int ada = server.profileIdOf("adaline");
        T101Application app = bindService();

        send("bodo", "Bodo-Secret-13", ada, "Hello Ada");
        T101MainActivity main = Robolectric.buildActivity(T101MainActivity.class, logIn("adaline", "Ada-Secret-13")).setup().get();
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        // A single badge reading "1": one sender, one unread conversation.
        waitFor(() -> badges(main).equals(List.of("1")));

        send("cyril", "Cyril-Secret-13", ada, "Hi from Cy");
        send("bodo", "Bodo-Secret-13", ada, "Still there?");
        // The next poll comes after the server's ConversationPollFrequency (60 s).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // Three messages from two senders give a count of 2, not 3: the second message from the
        // first sender lands in a conversation already counted.
        waitFor(() -> badges(main).equals(List.of("2")));
        assertEquals(2, app.getUnreadConversationCount());
    }

    /** A conversation that starts while the inbox shows joins it on top after the next poll, without upsetting the rows shown. */
    @Test
    public void newConversationJoinsTheShownInboxOnThePoll() throws Exception {
        for (String name : new String[]{"dana", "eve", "fay"}) {
            registerMember(name, "Secret-13-" + name);
            server.setPublished(name);
        }
        int dana = server.profileIdOf("dana");
        bindService();

        send("eve", "Secret-13-eve", dana, "Hi Dana");
        T101MainActivity main = ConversationTest.open("dana", "Secret-13-dana", 401, 0);
        View frame = main.findViewById(R.id.single_content_frame);
        waitFor(() -> shows(frame, "eve"));
        // Captured once, so the later checks see this same list and its adapter updated in place.
        RecyclerView rows = ConversationTest.listShowing(frame, "eve");

        send("fay", "Secret-13-fay", dana, "Hello Dana");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // Two rows after the poll while the first sender's row still shows: the new conversation
        // joins without moving the list.
        waitFor(() -> rows.getAdapter().getItemCount() == 2 && shows(frame, "eve"));
        // The list keeps its place; the member scrolls up to the newest.
        rows.scrollToPosition(0);
        // Only after scrolling to position 0 does the new sender appear, as the top row.
        waitFor(() -> shows(frame, "fay"));
        assertTrue(visibleTexts(rows.getChildAt(0)).contains("fay"));
    }

    /** Polling, stopped by a logout, starts again when a member logs in once more. */
    @Test
    public void pollingStartsAgainAtTheNextLogin() throws Exception {
        registerMember("gwen", "Gwen-Secret-13");
        registerMember("hugh", "Hugh-Secret-13");
        registerMember("ivor", "Ivor-Secret-13");
        server.setPublished("hugh");
        server.setPublished("ivor");
        int gwen = server.profileIdOf("gwen");
        T101Application app = bindService();
        send("hugh", "Hugh-Secret-13", gwen, "Hello Gwen");
        // The main screen is not built; the count rises from the service's polls alone.
        logIn("gwen", "Gwen-Secret-13");
        waitFor(() -> app.getUnreadConversationCount() == 1);

        // Logged out, the next poll finds no session and stops.
        app.getSessionCache().clear();
        // Three 60 s steps, each after a short real sleep for background calls, let polls run and
        // find no session.
        for (int i = 0; i < 3; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        }
        send("ivor", "Ivor-Secret-13", gwen, "Hi Gwen");
        logIn("gwen", "Gwen-Secret-13");
        // A count of 2 is reached only if polling resumed after this login: one conversation from
        // each sender.
        waitFor(() -> app.getUnreadConversationCount() == 2);
    }

    /** The system binds the app to its service, which polls the server. */
    private static T101Application bindService() {
        T101Application app = T101Application.getInstance();
        // Robolectric does not bind services by itself, so the binder of a service built here is
        // registered for the app's intent before bindBackgroundService runs.
        BackgroundService service = Robolectric.buildService(BackgroundService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, BackgroundService.class),
                new ComponentName(app, BackgroundService.class), service.onBind(new Intent()));
        app.bindBackgroundService();
        return app;
    }

    /** The badges shown on the side menu. */
    private static List<String> badges(T101MainActivity main) {
        // A short idle first lets pending menu updates run before the badges are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        List<String> out = new ArrayList<>();
        collect(main.findViewById(R.id.navigation_drawer), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        // Only views with the badge id are read, and only when they and all their parents are
        // visible.
        if (view.getId() == R.id.navBadge) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }

    /** A member signs in to the API server and sends a message. */
    private static void send(String name, String password, int to, String text) throws Exception {
        // Authenticates as the sender and takes the Token field of the JSON reply as the bearer
        // token for the message call.
        String token = JsonParser.parseString(post(null, "Sessions/Authenticate",
                "{\"Email\":\"" + name + "\",\"Password\":\"" + password + "\"}")).getAsJsonObject().get("Token").getAsString();
        post(token, "Message", "{\"RecipientId\":" + to + ",\"Message\":\"" + text + "\"}");
    }

    private static String post(String token, String path, String json) throws Exception {
        HttpURLConnection c = request("recon.t101api", "POST", path, token, json);
        // Any status of 300 or above fails the test with the path and the code.
        if (c.getResponseCode() >= 300) throw new AssertionError(path + ": " + c.getResponseCode());
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
