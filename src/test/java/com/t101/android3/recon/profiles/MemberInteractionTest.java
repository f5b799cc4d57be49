/*
 * Checks the relation actions in a profile's menu end to end. One member cruises, favourites and
 * sends a friend request through the UI, and the other member's feed and newsfeed screen show
 * them. The second test sets up relations through OtherMember API calls. It then checks that each
 * menu offers what the relation calls for: a create-profile dialog without a published profile,
 * cancelling a pending request, and moving a friend to favourites. Server state is read back
 * through OtherMember.get and feed.
 */
package com.t101.android3.recon.profiles;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;


import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.T101MainActivity;
import com.t101.android3.recon.fragments.ProfileDetailsFragment;

import org.junit.Test;

import java.util.List;

/** Cruise, favourite and friend request from a profile; the other member sees them and accepts. */
public class MemberInteractionTest extends ProfileTestBase {

    @Test
    public void cruiseFavouriteAndFriendRequestReachTheOtherMember() throws Exception {
        registerMember("ann29", "ann-pass-29");
        registerMember("ben29", "ben-pass-29");
        OtherMember ann = new OtherMember(domain, "ann29", "ann-pass-29").publish(1);
        OtherMember ben = new OtherMember(domain, "ben29", "ben-pass-29").publish(4);

        Intent intent = logIn("ann29", "ann-pass-29");
        intent.putExtra(TAG, 105);
        intent.putExtra(PROFILE_ID, ben.id);
        T101MainActivity main = openMain(intent);
        waitFor(() -> shown(page(main, ProfileDetailsFragment.class)).contains("ben29"));

        shadowOf(main).clickMenuItem(R.id.menu_cruise);
        waitFor(() -> screen(main).contains(main.getString(R.string.CruiseSuccessMessage)));

        shadowOf(main).clickMenuItem(R.id.menu_favourite);
        choose("Add to favourites");
        // The message quotes the favourites allowance as the server reports it.
        waitFor(() -> screen(main).contains("Added to favourites. You can have up to 49 favourites."));

        shadowOf(main).clickMenuItem(R.id.menu_favourite);
        choose("Send friend request");
        // The request is confirmed on the server through Ben's own feed, not only on screen.
        waitFor(() -> ben.feed().contains("FriendRequest"));

        // Ben logs in (on his own phone: no session of Ann's): his newsfeed shows the cruise and the request, and he accepts.
        closeMain();
        // Ann's cached session is cleared so Ben's login starts clean, as on his own phone.
        T101Application.getInstance().getSessionCache().clear();
        T101MainActivity bens = openMain(logIn("ben29", "ben-pass-29"));
        // Ben's newsfeed must show both the cruise and the friend request before the accept button
        // is looked for.
        waitFor(() -> shown(content(bens)).containsAll(List.of("has cruised you", "You have received a friend request")));
        content(bens).getView().findViewById(R.id.buttonAcceptRequest).performClick();
        // The accept flow asks through a dialog whose chosen item is labelled "Send friend
        // request".
        choose("Send friend request");
        waitFor(() -> ann.feed().contains("FriendRequestAccepted"));
    }

    @Test
    public void relationDialogsFollowTheRelationAndNeedAPublishedProfile() throws Exception {
        registerMember("gil29", "gil-pass-29");
        registerMember("hal29", "hal-pass-29");
        registerMember("ivy29", "ivy-pass-29");
        OtherMember gil = new OtherMember(domain, "gil29", "gil-pass-29").publish(1);
        OtherMember hal = new OtherMember(domain, "hal29", "hal-pass-29").publish(2);
        // Gil sends a friend request to Hal through the API, leaving it pending for the cancel
        // step below.
        gil.call("POST", "/Helpers/ProfileActions/AddFriend?profileId=" + hal.id, null);

        // Without a published profile: the create-profile dialog instead of the cruise.
        T101MainActivity ivys = openProfile("ivy29", "ivy-pass-29", hal.id);
        shadowOf(ivys).clickMenuItem(R.id.menu_cruise);
        dialogWith("You need a profile");
        assertFalse(hal.feed().contains("Cruise"));
        closeMain();

        // A pending request is cancelled.
        T101MainActivity gils = openProfile("gil29", "gil-pass-29", hal.id);
        shadowOf(gils).clickMenuItem(R.id.menu_favourite);
        confirm("Cancel your friend request?");
        waitFor(() -> screen(gils).contains(gils.getString(R.string.CancelFriendRequestSuccess)));
        // The profile read by gil shows the pending flag cleared on the server.
        assertTrue(gil.get("/Profile/" + hal.id).contains("\"FriendRequestPending\":false"));
        closeMain();

        // A friend is moved to the favourites.
        gil.call("POST", "/Helpers/ProfileActions/AddFriend?profileId=" + hal.id, null);
        hal.call("POST", "/Helpers/ProfileActions/AcceptFriendRequest?profileId=" + gil.id, null);
        T101MainActivity again = openProfile("gil29", "gil-pass-29", hal.id);
        shadowOf(again).clickMenuItem(R.id.menu_favourite);
        choose("Move to favourites");
        waitFor(() -> gil.get("/Profile/" + hal.id).contains("\"Friend\":false"));
        assertTrue(gil.get("/Profile/" + hal.id).contains("\"Favourite\":true"));
    }

    /**
     * Clears the session cache before each login, since one test switches members; the wait for
     * more than three texts is taken as the sign that the profile page has loaded.
     */
    private static T101MainActivity openProfile(String name, String password, int profileId) {
        T101Application.getInstance().getSessionCache().clear();
        Intent intent = logIn(name, password);
        intent.putExtra(TAG, 105);
        intent.putExtra(PROFILE_ID, profileId);
        T101MainActivity main = openMain(intent);
        waitFor(() -> page(main, ProfileDetailsFragment.class) != null && shown(page(main, ProfileDetailsFragment.class)).size() > 3);
        return main;
    }

    private static List<String> screen(T101MainActivity main) {
        return visibleTexts(main.getWindow().getDecorView());
    }
}
