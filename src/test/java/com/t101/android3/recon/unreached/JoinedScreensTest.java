/*
 * Opens screens that the app starts only in special cases and checks that each works end to end.
 * Consent: the server asks for consent again, so the main screen starts RePermissionActivity,
 * whose submit button opens the consent page, and the screen finishes once the server no longer
 * asks. UAT: a build with IsUat set in its manifest meta-data offers a "Test screen" menu item.
 * Banner: the server serves banner adverts to the member, and the main screen then holds an
 * AdBannerFragment that stays empty. Each test signs in a freshly registered member.
 */
package com.t101.android3.recon.unreached;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.t101.android3.recon.MainTestBase;
import com.t101.android3.recon.R;
import com.t101.android3.recon.RePermissionActivity;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.T101MainActivity;
import com.t101.android3.recon.fragments.advertising.AdBannerFragment;
import com.t101.android3.recon.ui.uat.T101UatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The screens that start from a place the program has for them. */
public class JoinedScreensTest extends MainTestBase {

    /** A build whose manifest sets the IsUat meta-data. */
    public static class UatBuild extends T101Application {
        /**
         * The flag is written into the app's package info before super.onCreate(), so it is
         * already set when the application's own start-up runs.
         */
        @Override
        public void onCreate() {
            shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).applicationInfo.metaData.putBoolean("IsUat", true);
            super.onCreate();
        }
    }

    /** Waits until the activity starts one of the given class; returns that intent. */
    private static Intent started(Activity from, Class<?> target) {
        // A one-element array lets the lambda store the intent it finds, since a local captured by
        // a lambda must be effectively final.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next;
            // Each poll empties the activity's whole start queue and keeps the last intent for the
            // target class, so activities started before it do not block the match.
            while ((next = shadowOf(from).getNextStartedActivity()) != null)
                if (next.getComponent() != null && next.getComponent().getClassName().equals(target.getName())) found[0] = next;
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void consentScreenOpensWhenTheServerAsksForConsentAgain() throws Exception {
        registerMember("rita", "rita-secret");
        Intent session = logIn("rita", "rita-secret");
        server.setConsentRequired("rita", true);
        // The consent requirement is set after login, so the main screen is what finds it and
        // starts RePermissionActivity.
        Intent consent = started(openMain(feature(session, 201)), RePermissionActivity.class);

        ActivityController<RePermissionActivity> screen = Robolectric.buildActivity(RePermissionActivity.class, consent).setup();
        // Submit is enabled only after the consent screen has finished loading, so the test waits
        // before tapping it.
        waitFor(() -> screen.get().findViewById(R.id.submitButton).isEnabled());
        screen.get().findViewById(R.id.submitButton).performClick();
        Intent page = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // Submit opens the URL passed in through the re_permission_url extra, and that URL must
        // end in the account consent path.
        assertEquals(consent.getStringExtra("com.t101.android3.recon.re_permission_url"), page.getDataString());
        assertTrue(page.getDataString(), page.getDataString().endsWith("/account/Consent"));

        server.setConsentRequired("rita", false);
        // Pausing and resuming makes the screen check again; with consent no longer required it
        // finishes.
        screen.pause().resume();
        waitFor(() -> screen.get().isFinishing());
    }

    @Test
    @Config(application = UatBuild.class)
    public void uatMenuItemOpensTheTestScreen() throws Exception {
        registerMember("uma", "uma-secret");
        T101MainActivity main = openMain(feature(logIn("uma", "uma-secret"), 201));
        tapMenu(main, "Test screen");

        T101UatActivity uat = Robolectric.buildActivity(T101UatActivity.class, started(main, T101UatActivity.class)).setup().get();
        ((ViewGroup) ((ViewGroup) uat.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Welcome to Premium"));
    }

    @Test
    public void bannerAdvertAsksTheAdNetworkWhichHasNoFill() throws Exception {
        registerMember("adam", "adam-secret");
        server.serveBannerAdverts("adam");
        Intent session = logIn("adam", "adam-secret");
        T101MainActivity first = openMain(feature(session, 201));
        // The first main screen is used only to wait until the app has enabled adverts. It is
        // finished so that a second main screen starts with adverts already on.
        waitFor(() -> T101Application.adsEnabled());
        first.finish();

        T101MainActivity main = openMain(feature(session, 201));
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.adBannerView) != null);
        Fragment banner = main.getSupportFragmentManager().findFragmentById(R.id.adBannerView);
        assertTrue(banner instanceof AdBannerFragment);
        assertEquals(View.VISIBLE, main.findViewById(R.id.adBannerView).getVisibility());
        // The ad network has no fill, so the visible banner fragment's frame holds no views.
        assertEquals(0, ((FrameLayout) banner.getView()).getChildCount());
    }
}
