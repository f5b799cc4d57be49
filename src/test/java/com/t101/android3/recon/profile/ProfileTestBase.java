/*
 * Shared base for the profile tests: openMain registers a member with the common password, logs
 * in, and opens the main activity on the requested feature tag. save and dialogTexts are helpers
 * the subclasses use once a screen is open.
 */
package com.t101.android3.recon.profile;

import android.app.Dialog;
import android.content.Intent;

import androidx.appcompat.widget.Toolbar;

import com.t101.android3.recon.MainTestBase;
import com.t101.android3.recon.R;
import com.t101.android3.recon.T101MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Opens the main screen on a feature for a member logged in through the login screen. */
abstract class ProfileTestBase extends MainTestBase {
    /**
     * Shared by every member openMain registers.
     */
    static final String PASSWORD = "pass-word-1";

    protected static T101MainActivity openMain(String member, int featureTag) throws Exception {
        registerMember(member, PASSWORD);
        Intent intent = logIn(member, PASSWORD);
        intent.putExtra("com.t101.android3.recon.feature_tag", featureTag);
        // The feature tag is added to the intent returned by logIn before the activity is built,
        // so the main screen opens straight on that feature.
        return Robolectric.buildActivity(T101MainActivity.class, intent).setup().get();
    }

    /** Taps the save item of the toolbar menu. */
    protected static void save(T101MainActivity main) {
        Toolbar toolbar = main.findViewById(R.id.t101Toolbar);
        // The menu is invalidated so it is rebuilt, and the save item is then awaited before it is
        // tapped.
        main.invalidateOptionsMenu();
        waitFor(() -> toolbar.getMenu().findItem(R.id.menu_save) != null);
        toolbar.getMenu().performIdentifierAction(R.id.menu_save, 0);
    }

    protected static List<String> dialogTexts() {
        // Reads only the most recent dialog, so a dialog must already have been shown or this
        // throws.
        Dialog d = ShadowDialog.getLatestDialog();
        return visibleTexts(d.getWindow().getDecorView());
    }
}
