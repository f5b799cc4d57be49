/*
 * Runs one test in two parts. A member who is only registered taps Favourites and gets the profile
 * dialog while the newsfeed stays shown. Then a live member's main screen loads the role options
 * from the server, in the server's order. For that member the same tap opens the favourites pager.
 */
package com.t101.android3.recon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.t101.android3.recon.fragments.pagers.FavouritesPagerFragment;
import com.t101.android3.recon.fragments.pagers.NewsfeedPagerFragment;
import com.t101.android3.recon.model.KeyValuePair;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * After login the main screen shows the newsfeed and loads the server's option lists; the
 * side menu opens a feature, or asks a member without a live profile to make one first.
 */
public class MainScreenTest extends MainTestBase {
    @Test
    public void menuOpensFeaturesForLiveProfile() throws Exception {
        registerMember("menna", "menu-pass-2");
        T101MainActivity draft = openMain(logIn("menna", "menu-pass-2"));
        tapMenu(draft, "Favourites");
        // Read right after the tap: the dialog must already be shown, with no wait.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(dialog.getWindow().getDecorView()).contains("You need a profile"));
        assertTrue(shown(draft) instanceof NewsfeedPagerFragment);

        liveMember("menno", "menu-pass-1");
        T101MainActivity main = openMain(logIn("menno", "menu-pass-1"));
        assertTrue(shown(main) instanceof NewsfeedPagerFragment);
        // The role options load in the background, so the cache is polled until it holds them.
        waitFor(() -> T101Application.getInstance().getMemberOptionsCache("role").get() != null);
        List<String> roles = new ArrayList<>();
        for (KeyValuePair role : T101Application.getInstance().getMemberOptionsCache("role").get()) roles.add(role.Value);
        // Comparing the list's string form checks both the values and their order.
        assertEquals("[Top, Versatile top, Versatile, Versatile bottom, Bottom]", roles.toString());
        tapMenu(main, "Favourites");
        waitFor(() -> shown(main) instanceof FavouritesPagerFragment);
    }
}
