package com.t101.android3.recon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcel;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.t101.android3.recon.adapters.newsfeed.AllAlertsAdapter;
import com.t101.android3.recon.helpers.RestApiHelper;
import com.t101.android3.recon.model.ApiNewsfeedAlert;

import org.junit.Test;

import java.util.List;

/**
 * The newsfeed shows the cruise and friend request that other members' actions created on the
 * server, next to the news; accepting the request on its card makes the two friends on the server,
 * and the card shows it accepted when the newsfeed loads again.
 */
public class NewsfeedTest extends MainTestBase {
    @Test
    public void alertsFromOtherMembersShowAndRequestIsAccepted() throws Exception {
        memberWithAlerts("nora", "news-pass-1");

        Intent session = logIn("nora", "news-pass-1");
        T101MainActivity main = openMain(session);
        waitFor(() -> screenTexts(main).contains("You have received a friend request") && screenTexts(main).contains("Stay safe when meeting"));
        List<String> texts = screenTexts(main);
        assertTrue(texts.toString(), texts.indexOf("ned") < texts.indexOf("nick") && texts.contains("has cruised you"));

        View accept = main.findViewById(R.id.buttonAcceptRequest);
        accept.performClick();
        chooseOption("Send friend request");
        waitFor(() -> get("ned", "/Helpers/ProfileList/Friends").contains("\"Name\":\"nora\""));

        // Loaded again, the card follows the request's state: accepted, no longer waiting for an answer.
        T101MainActivity reloaded = openMain(session);
        waitFor(() -> screenTexts(reloaded).contains("You accepted this friend request"));
        assertFalse(screenTexts(reloaded).toString(), screenTexts(reloaded).contains("You have received a friend request"));
    }

    /** A system notification (email to verify again): its button resends the email, its icon dismisses it on the server. */
    @Test
    public void systemNotificationActsAndIsDismissed() throws Exception {
        int me = liveMember("rita", "news-pass-4");
        server.requireEmailReverification("rita");
        T101MainActivity main = openMain(logIn("rita", "news-pass-4"));
        waitFor(() -> screenTexts(main).contains("Resend email"));

        main.findViewById(R.id.apiActionButton).performClick();
        waitFor(() -> server.emailVerificationCodeFor("rita") != null);
        waitFor(() -> visibleTexts(main.getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith("We have sent a new verification email")));

        main.findViewById(R.id.notificationDismissImage).performClick();
        waitFor(() -> get("rita", "/SystemNotification/" + me).equals(""));
    }

    /** Dismissing the system notification checks for the next one: with none pending, every alert card stays in the list. */
    @Test
    public void alertsStayWhenTheSystemNotificationIsDismissed() throws Exception {
        memberWithAlerts("nell", "news-pass-5");
        server.requireEmailReverification("nell");
        List<String> cards = List.of("has cruised you", "You have received a friend request", "Stay safe when meeting", "Summer meet announced");

        T101MainActivity main = openMain(logIn("nell", "news-pass-5"));
        waitFor(() -> screenTexts(main).contains("Resend email") && screenTexts(main).containsAll(cards.subList(0, 3)));
        main.findViewById(R.id.notificationDismissImage).performClick();
        // The check has come back once the list ends with its loading footer (view type 0).
        AllAlertsAdapter alerts = (AllAlertsAdapter) ((RecyclerView) main.findViewById(R.id.recyclerView)).getAdapter();
        waitFor(() -> alerts.getItemViewType(alerts.getItemCount() - 1) == 0);
        assertTrue(screenTexts(main).toString(), !screenTexts(main).contains("Resend email") && screenTexts(main).containsAll(cards));
    }

    /** A friend's event attendance shows as a card; tapping its "Add me" makes the member attend too. */
    @Test
    public void addMeOnAFriendsAttendanceCardAttends() throws Exception {
        int me = liveMember("nina", "news-pass-6");
        int friend = liveMember("nick", "news-pass-2");
        api("nick", "POST", "/Helpers/ProfileActions/AddFriend?profileId=" + me, null);
        api("nina", "POST", "/Helpers/ProfileActions/AcceptFriendRequest?profileId=" + friend, null);
        api("nick", "POST", "/Helpers/EventActions/AttendingEvent?attending=true&eventId=102", null);

        T101MainActivity main = openMain(logIn("nina", "news-pass-6"));
        waitFor(() -> screenTexts(main).contains("Add me"));
        main.findViewById(R.id.rsvpStatus).performClick();
        waitFor(() -> get("nina", "/Event?id=102").contains("\"Attending\":true"));
    }

    /** An alert passed through a Parcel comes back as an alert, with its type and its friend's picture. */
    @Test
    public void alertKeepsItsTypeThroughAParcel() {
        ApiNewsfeedAlert alert = RestApiHelper.createGson().fromJson(
                "{\"Id\":\"a1\",\"Type\":5,\"FriendRequest\":{\"ProfileId\":9,\"Image\":{\"Url\":\"https://img/9.jpg\"}}}", ApiNewsfeedAlert.class);
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(alert, 0);
        parcel.setDataPosition(0);
        ApiNewsfeedAlert back = parcel.readParcelable(ApiNewsfeedAlert.class.getClassLoader());
        assertEquals(5, back.type);
        assertEquals("https://img/9.jpg", back.FriendRequest.Image.Url);
    }

    /** A live member whose newsfeed holds a cruise from nick and a friend request from ned. */
    private static void memberWithAlerts(String name, String password) throws Exception {
        int me = liveMember(name, password);
        liveMember("nick", "news-pass-2");
        liveMember("ned", "news-pass-3");
        api("nick", "POST", "/Helpers/ProfileActions/CruiseMember?profileId=" + me, null);
        api("ned", "POST", "/Helpers/ProfileActions/AddFriend?profileId=" + me, null);
    }

    /** The API server's answer to a GET by the member, for a wait's condition. */
    private static String get(String name, String path) {
        try {
            return api(name, "GET", path, null);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
