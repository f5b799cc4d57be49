/*
 * Drives age verification end to end under Robolectric against the stub API server. The single
 * test first checks the age notice shown before a purchase. It then logs in a fresh member,
 * follows the verify button through the intro screen to the page the browser would open, and
 * follows that page's link back into the callback screen. There it runs the polling service until
 * the server reports completion, then checks that a callback without an inquiry id starts no
 * service. The started helper takes matching intents from each screen's queue of started
 * activities.
 */
package com.t101.android3.recon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.t101.android3.recon.activities.AgeVerificationIntroActivity;
import com.t101.android3.recon.activities.BeforeYouContinueActivity;
import com.t101.android3.recon.activities.VerificationCallbackActivity;
import com.t101.android3.recon.enums.V3VerificationStatus;
import com.t101.android3.recon.services.VerificationPollingService;

/** Age verification from the newsfeed's verify button to the result the server's provider gave. */
public class AgeVerificationTest extends AppTestBase {
    @Test
    public void verifyButtonToResult() throws Exception {
        // Before a purchase the age notice's Continue stays off until "I understand" is ticked.
        T101MainActivity shop = MembershipTest.openMembership("agatha", "ageid-pass2");
        ListView fixed = shop.findViewById(R.id.fixedTermProductsList);
        // The product list fills in from a background call, so the click waits until at least one
        // row exists.
        waitFor(() -> fixed.getAdapter() != null && fixed.getAdapter().getCount() > 0);
        fixed.performItemClick(null, 0, fixed.getItemIdAtPosition(0));
        // Robolectric does not launch started activities, so the test builds each screen from the
        // intent the previous screen queued.
        BeforeYouContinueActivity gate = Robolectric.buildActivity(BeforeYouContinueActivity.class, started(shop, BeforeYouContinueActivity.class.getName())).setup().get();
        assertFalse(gate.findViewById(R.id.continue_button).isEnabled());
        gate.findViewById(R.id.understand_checkbox).performClick();
        assertTrue(gate.findViewById(R.id.continue_button).isEnabled());
        gate.findViewById(R.id.continue_button).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(gate).getResultCode());

        registerMember("agnes", "ageid-pass1");
        T101Application app = T101Application.getInstance();
        T101MainActivity main = Robolectric.buildActivity(T101MainActivity.class, logIn("agnes", "ageid-pass1")).setup().get();
        waitFor(() -> main.findViewById(R.id.verificationButton) != null && main.findViewById(R.id.verificationButton).isShown());
        main.findViewById(R.id.verificationButton).performClick();
        AgeVerificationIntroActivity intro = Robolectric.buildActivity(AgeVerificationIntroActivity.class, started(main, AgeVerificationIntroActivity.class.getName())).setup().get();
        intro.findViewById(R.id.continue_button).performClick();
        Intent browser = started(intro, null);
        String page;
        // Fetches the page at the URL the intro screen sent to the browser; the first href found
        // on it is used as the provider's link back into the app.
        try (InputStream in = new URL(browser.getDataString()).openStream()) { page = new String(in.readAllBytes(), StandardCharsets.UTF_8); }
        Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(page);
        assertTrue(page, link.find());

        // The provider's link back opens the callback screen, which starts polling the status URL.
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse(link.group(1)));
        // Resolving through the package manager checks that the manifest's intent filter, and not
        // the test, routes this link to the callback screen.
        assertEquals(VerificationCallbackActivity.class.getName(), app.getPackageManager().resolveActivity(back, 0).activityInfo.name);
        VerificationCallbackActivity callback = Robolectric.buildActivity(VerificationCallbackActivity.class, back).setup().get();
        assertTrue(visibleTexts(callback.getWindow().getDecorView()).contains(app.getString(R.string.processing_age_verification_title)));
        Intent service = shadowOf(callback).getNextStartedService();
        // The callback screen only queues the service start; the test creates the service and
        // delivers one start command with flags 0 and start id 1.
        Robolectric.buildService(VerificationPollingService.class, service).create().startCommand(0, 1);
        // Twenty rounds of idling plus 50 ms sleeps, about one second, let the first poll reach
        // the server before the verification is marked complete, so the success must come from a
        // later poll.
        for (int i = 0; i < 20; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50); } // first poll: not complete yet
        server.completeVerification("agnes", true);
        // Moves the main looper's clock five seconds ahead, so work scheduled on it within that
        // time runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(() -> visibleTexts(callback.getWindow().getDecorView()).contains(app.getString(R.string.age_verification_success_title)));
        waitFor(() -> app.getVerificationStatus() == V3VerificationStatus.None);

        // A link without its inquiry id starts nothing.
        while (shadowOf(app).getNextStartedService() != null) { }
        // The loop just above drains services queued earlier, so the null check at the end
        // concerns only this bare callback.
        VerificationCallbackActivity bare = Robolectric.buildActivity(VerificationCallbackActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("memberapp://verification"))).setup().get();
        assertTrue(visibleTexts(bare.getWindow().getDecorView()).contains("No verification ID found in callback"));
        assertEquals(null, shadowOf(app).getNextStartedService());
    }

    /** The next activity the screen started with that component (null: any VIEW), skipping others such as permission requests. */
    static Intent started(android.app.Activity from, String component) {
        // A one-element array lets the lambda hand back the intent it found.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Each call removes the intent from the queue, so intents that do not match are
            // dropped for good.
            for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                // A null component matches any ACTION_VIEW intent, such as the browser launch.
                if (component == null ? Intent.ACTION_VIEW.equals(i.getAction()) : i.getComponent() != null && component.equals(i.getComponent().getClassName())) { found[0] = i; return true; }
            }
            return false;
        });
        return found[0];
    }
}
