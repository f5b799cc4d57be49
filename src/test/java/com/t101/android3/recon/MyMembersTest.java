/*
 * Builds one shared set of members once for the class, with favourites, a profile visit, a cruise
 * and interests, and then opens the main activity on a given feature tag as paula. Each test
 * checks which member names appear on its screen and in what order. Every test only reads this
 * state, so the tests do not depend on each other's order.
 */
package com.t101.android3.recon;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.t101.android3.recon.fragments.MemberNameSearchFragment;
import com.t101.android3.recon.fragments.pagers.NewsfeedPagerFragment;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.List;

/**
 * Favourites, visitors and who cruised me, recommended and check-out members, search
 * by member name: each list shows the members that the server computed from the others' actions.
 */
public class MyMembersTest extends MainTestBase {
    /**
     * Runs once before every test in the class.
     */
    @BeforeClass
    public static void members() throws Exception {
        // The server has to be running before the members below are created.
        startServer();
        int me = liveMember("paula", "mine-pass-1");
        int pete = liveMember("pete", "mine-pass-2");
        int paco = liveMember("paco", "mine-pass-3");
        liveMember("pia", "mine-pass-4");
        api("paula", "POST", "/Helpers/ProfileActions/AddToFavourites?profileId=" + pete, null);
        api("paula", "POST", "/Helpers/ProfileActions/AddToFavourites?profileId=" + paco, null);
        // pete's GET of paula's profile is what puts him among her visitors in
        // visitorsAndCruisers.
        api("pete", "GET", "/Profile/" + me, null);
        api("paco", "POST", "/Helpers/ProfileActions/CruiseMember?profileId=" + me, null);
        api("paula", "PUT", "Profile/" + me + "/Interests", "[1,2]");
        api("pete", "PUT", "Profile/" + pete + "/Interests", "[2]");
        // paco shares both interests with paula, pete shares one (2) and pia has none, which gives
        // the recommended order paco, pete and leaves pia out.
        api("paco", "PUT", "Profile/" + paco + "/Interests", "[1,2]");
    }

    private static T101MainActivity open(int tag) {
        // Each call logs in again and adds the tag to the session intent.
        return openMain(feature(logIn("paula", "mine-pass-1"), tag));
    }

    @Test
    public void favouritesOnlineAndAll() {
        T101MainActivity main = open(103);
        // Each favourite shows twice, matching the test's "online and all"; pete's count of two
        // ends the wait.
        waitFor(() -> screenTexts(main).stream().filter(t -> t.equals("pete")).count() == 2);
        List<String> texts = screenTexts(main);
        assertTrue(texts.toString(), texts.stream().filter(t -> t.equals("paco")).count() == 2 && !texts.contains("pia"));
    }

    @Test
    public void visitorsAndCruisers() {
        T101MainActivity main = open(104);
        waitFor(() -> screenTexts(main).contains("paco"));
        List<String> texts = screenTexts(main);
        assertTrue(texts.toString(), texts.indexOf("pete") < texts.indexOf("paco") && !texts.contains("pia"));
    }

    @Test
    public void recommendedByInterestsAndCheckOutOthers() {
        T101MainActivity recommended = open(1005);
        waitFor(() -> screenTexts(recommended).contains("pete"));
        List<String> texts = screenTexts(recommended);
        // paco, with two shared interests, comes before pete with one.
        assertTrue(texts.toString(), texts.indexOf("paco") < texts.indexOf("pete") && !texts.contains("pia"));

        // Reuses the recommended screen's intent with a different tag, so the same session opens
        // the check-out list.
        T101MainActivity checkOut = openMain(feature(recommended.getIntent(), 1006));
        waitFor(() -> screenTexts(checkOut).contains("pia"));
        assertFalse(screenTexts(checkOut).contains("pete"));
    }

    @Test
    public void searchByNameFromMenu() {
        T101MainActivity main = open(1001);
        main.findViewById(R.id.drawerIconHolder).performClick();
        EditText search = main.findViewById(R.id.searchView);
        // An empty search keeps the newsfeed pager showing.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(shown(main) instanceof NewsfeedPagerFragment);

        search.setText("pa");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // "pa" matches paco but not pete; the wait holds until the name-search screen is shown
        // with paco listed.
        waitFor(() -> shown(main) instanceof MemberNameSearchFragment && screenTexts(main).contains("paco"));
        assertFalse(screenTexts(main).contains("pete"));
    }
}
