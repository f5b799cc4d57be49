package com.t101.android3.recon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;


/** Log in with member name or email and password; a wrong password shows the server's error; remember-me; lockout. */
public class LoginTest extends AppTestBase {
    @Before
    public void member() throws Exception {
        registerMember("logan", "correct-horse");
    }

    @Test
    public void memberNameAndPasswordOpensNewsfeed() {
        Intent next = logIn("logan", "correct-horse");
        assertEquals(T101MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1001, next.getIntExtra("com.t101.android3.recon.feature_tag", 0));
    }

    @Test
    public void wrongPasswordShowsServersError() {
        T101Application.getInstance().getSettingsHelper().setTermsAccepted(true);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.email)).setText("logan@example.com");
        ((EditText) activity.findViewById(R.id.password)).setText("wrong-password");
        activity.findViewById(R.id.loginButton).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(dialog.getWindow().getDecorView()).toString(), visibleTexts(dialog.getWindow().getDecorView())
                .contains("The email address or password you entered is incorrect."));
    }

    @Test
    public void rememberMeRefillsTheNextLoginUntilThreeFailures() {
        LoginActivity first = rememberWrongPassword();
        for (int failures = 1; failures <= 3; failures++) {
            int shown = ShadowDialog.getShownDialogs().size();
            first.findViewById(R.id.loginButton).performClick();
            waitFor(() -> ShadowDialog.getShownDialogs().size() > shown);
        }
        // After three failures the next login screen drops the remembered credentials and tells why.
        LoginActivity second = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(visibleTexts(dialog).toString(), visibleTexts(dialog).contains("Automatic login failed. Please log in again."));
        assertEquals("", ((EditText) second.findViewById(R.id.email)).getText().toString());
        assertFalse(((CheckBox) second.findViewById(R.id.loginRememberMe)).isChecked());
        ((EditText) second.findViewById(R.id.email)).setText("logan");
        ((EditText) second.findViewById(R.id.password)).setText("correct-horse");
        ((CheckBox) second.findViewById(R.id.loginRememberMe)).setChecked(true);
        second.findViewById(R.id.loginButton).performClick();
        waitFor(() -> shadowOf(second).getNextStartedActivity() != null);
        // With the session gone, the next login screen brings the credentials back and logs in by itself.
        T101Application.getInstance().getSessionStore().clear();
        LoginActivity third = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("logan", ((EditText) third.findViewById(R.id.email)).getText().toString());
        assertEquals("correct-horse", ((EditText) third.findViewById(R.id.password)).getText().toString());
        waitFor(() -> shadowOf(third).getNextStartedActivity() != null);
    }

    // A start with a remembered password that no longer works tries it once: one error, one failure toward the lockout.
    @Test
    public void rememberedWrongPasswordIsTriedOncePerStart() {
        LoginActivity first = rememberWrongPassword();
        first.findViewById(R.id.loginButton).performClick();
        waitFor(() -> !ShadowDialog.getShownDialogs().isEmpty());
        int shown = ShadowDialog.getShownDialogs().size();
        LoginActivity second = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(() -> ShadowDialog.getShownDialogs().size() > shown);
        // The member then types the right password; by the time it has logged in, any second try has answered too.
        ((EditText) second.findViewById(R.id.password)).setText("correct-horse");
        second.findViewById(R.id.loginButton).performClick();
        waitFor(() -> shadowOf(second).getNextStartedActivity() != null);
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
    }

    /** A login screen (terms accepted) filled with logan's wrong password and remember-me ticked, not yet sent. */
    private static LoginActivity rememberWrongPassword() {
        T101Application.getInstance().getSettingsHelper().setTermsAccepted(true);
        LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) first.findViewById(R.id.email)).setText("logan");
        ((EditText) first.findViewById(R.id.password)).setText("wrong-password");
        ((CheckBox) first.findViewById(R.id.loginRememberMe)).setChecked(true);
        return first;
    }
}
