/*
 * Walks a fresh install. LoginActivity, with terms not accepted, starts TermsActivity and
 * finishes. On the terms screen the accept button stays disabled until both boxes are ticked, and
 * accepting stores the flag and starts LoginActivity again. That second login screen must start
 * nothing and fill the server's online count into the MembersOnline format.
 */
package com.t101.android3.recon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** The launcher on a fresh install shows the terms, then the login screen. */
public class LauncherTest extends AppTestBase {

    @Test
    public void freshInstallShowsTermsThenLoginWithServersOnlineCount() {
        LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent termsIntent = shadowOf(first).getNextStartedActivity();
        assertEquals(TermsActivity.class.getName(), termsIntent.getComponent().getClassName());
        assertTrue(first.isFinishing());

        TermsActivity terms = Robolectric.buildActivity(TermsActivity.class, termsIntent).setup().get();
        assertTrue(visibleTexts(terms.getWindow().getDecorView()).containsAll(List.of("Terms and conditions",
                "I accept the privacy notice", "Privacy notice", "Accept", "I accept the terms and conditions")));
        Button accept = terms.findViewById(R.id.terms_accept);
        ((CheckBox) terms.findViewById(R.id.termsAndConditionsAccept)).setChecked(true);
        // Only the terms box is ticked at this point.
        assertFalse("both boxes are needed", accept.isEnabled());
        ((CheckBox) terms.findViewById(R.id.privacyNoticeAccept)).setChecked(true);
        accept.performClick();
        assertTrue(T101Application.getInstance().getSettingsHelper().isTermsAccepted());
        Intent loginIntent = shadowOf(terms).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        Intent other = shadowOf(login).getNextStartedActivity();
        // Comparing the intent's string form makes a failure show which activity was started.
        assertEquals(null, other == null ? null : other.toString());
        TextView online = login.findViewById(R.id.onlineNumber);
        // Built from the same resource format and the server's own count, so the check holds
        // whatever the count is.
        String expected = String.format(login.getString(R.string.MembersOnline), String.valueOf(server.onlineCount()));
        // The count arrives by a network call, so the test polls for it.
        waitFor(() -> expected.equals(online.getText().toString()));
        assertTrue(visibleTexts(login.getWindow().getDecorView()).containsAll(List.of("Forgotten your details?", "Log in", "Remember me", "Join")));
    }
}
