/*
 * Covers two routes to SpecialNoticeActivity. The first is a login that answers with the notice
 * intent because the email is unverified; the second is a launcher start for a remembered member
 * whom the server has suspended since. The tests check the notice texts, that a resend replaces
 * the verification code on the server, and that continuing opens the main screen.
 */
package com.t101.android3.recon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;


/**
 * A member whose email is unverified logs in to the notice, has the email sent again, confirms it and goes on;
 * a remembered member who has been suspended starts the app to the suspended notice.
 */
public class SpecialNoticeTest extends AppTestBase {

    @Test
    public void unverifiedMemberResendsVerificationEmailAndGoesOn() throws Exception {
        // The false third argument registers the member with an unverified email, which is what
        // routes this login to the notice.
        registerMember("vera", "vera-secret", false);
        // The first code is kept so the test can show the resend replaced it.
        String firstCode = server.emailVerificationCodeFor("vera");
        Intent notice = logIn("vera@example.com", "vera-secret");
        assertEquals(SpecialNoticeActivity.class.getName(), notice.getComponent().getClassName());

        SpecialNoticeActivity activity = Robolectric.buildActivity(SpecialNoticeActivity.class, notice).setup().get();
        View decor = activity.getWindow().getDecorView();
        activity.findViewById(R.id.actionButton).performClick();
        waitFor(() -> visibleTexts(decor).contains("We have sent a new verification email to vera@example.com."));
        String code = server.emailVerificationCodeFor("vera");
        assertNotEquals(firstCode, code);
        // After the resend the old code is answered 404 and the new one confirms with 200;
        // confirming by request does what following the emailed link would.
        assertEquals(404, request("recon.t101api", "GET", "/VerifyEmail/Confirm?code=" + firstCode, null, null).getResponseCode());
        assertEquals(200, request("recon.t101api", "GET", "/VerifyEmail/Confirm?code=" + code, null, null).getResponseCode());

        // Pressing the same action button again now finds the address verified on the server,
        // which lets the member continue.
        activity.findViewById(R.id.actionButton).performClick();
        waitFor(() -> visibleTexts(decor).contains("Your email address is already verified."));
        activity.findViewById(R.id.continueButton).performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(T101MainActivity.class.getName(), next[0].getComponent().getClassName());
        // The notice passes feature tag 1001 on to the main screen, as the launcher does for a
        // restored session.
        assertEquals(1001, next[0].getIntExtra("com.t101.android3.recon.feature_tag", 0));
    }

    @Test
    public void suspendedMemberStartsToTheNotice() throws Exception {
        registerMember("suzy", "suzy-secret");
        // The true third argument remembers the member, so a fresh launcher can restore the
        // session without the form.
        logIn("suzy", "suzy-secret", true);
        // The suspension comes after login, so only the launcher's session check can discover it.
        server.suspend("suzy");
        LoginActivity launcher = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent[] notice = new Intent[1];
        // Skips any earlier started intents until the one for the notice appears.
        waitFor(() -> (notice[0] = shadowOf(launcher).getNextStartedActivity()) != null && notice[0].getComponent() != null
                && SpecialNoticeActivity.class.getName().equals(notice[0].getComponent().getClassName()));
        SpecialNoticeActivity activity = Robolectric.buildActivity(SpecialNoticeActivity.class, notice[0]).setup().get();
        // The whole list of visible texts is compared, so the suspension message must be the only
        // visible text on the notice.
        assertEquals(List.of("Your account has been suspended. Please write to support@example.com."), visibleTexts(activity.getWindow().getDecorView()));
    }
}
