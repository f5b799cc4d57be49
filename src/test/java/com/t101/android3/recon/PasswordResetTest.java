/*
 * Runs a password reset against the test server. The member is registered by a direct POST, a
 * reminder is requested from the help screen, a wrong code and then the right one are entered on
 * the code screen, and a new password is set on the reset screen. post and authenticate return
 * only HTTP status codes, which the test uses to check that the new password signs in (200) and
 * the old one is refused (400).
 */
package com.t101.android3.recon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


/** Reminder, code, new password; then only the new password signs in. */
public class PasswordResetTest extends AppTestBase {

    /**
     * No token is sent; the result is only the response status.
     */
    private static int post(String host, String path, String json) throws Exception {
        return request(host, "POST", path, null, json).getResponseCode();
    }

    private static int authenticate(String email, String password) throws Exception {
        // The email and password are pasted into the JSON without escaping, so they must contain
        // no quote or backslash.
        return post("recon.t101api", "/Sessions/Authenticate", "{\"Email\":\"" + email + "\",\"Password\":\"" + password + "\"}");
    }

    @Test
    public void reminderCodeAndNewPasswordReplaceTheOldPassword() throws Exception {
        String email = "resetter@example.com", oldPw = "OldSecret1", newPw = "Tangerine-Harbour-Quilt-42";
        // 204 means the registration was accepted with an empty body.
        assertEquals(204, post("registration.recon", "/MemberProfile/Registration", "{\"Email\":\"" + email
                + "\",\"Password\":\"" + oldPw + "\",\"ProfileName\":\"resetter\",\"DateOfBirthParts\":{\"Year\":1980,\"Month\":1,\"Day\":1},"
                + "\"PolicyConfirmation\":{\"PrivacyPolicy\":true,\"TermsAndConditions\":true},\"GeoplanetLocation\":{\"LocationId\":2}}"));

        // The email_address extra prefills the help screen, so Send works without typing.
        Intent helpIntent = new Intent().putExtra("com.t101.android3.recon.email_address", email);
        LoginHelpActivity help = Robolectric.buildActivity(LoginHelpActivity.class, helpIntent).setup().get();
        help.findViewById(R.id.helpSend).performClick();
        // Sending the reminder is asynchronous; the wait holds until the help screen starts its
        // next activity.
        waitFor(() -> shadowOf(help).peekNextStartedActivity() != null);
        Intent codeIntent = shadowOf(help).getNextStartedActivity();
        assertEquals(ForgotPasswordCodeActivity.class.getName(), codeIntent.getComponent().getClassName());

        ForgotPasswordCodeActivity code = Robolectric.buildActivity(ForgotPasswordCodeActivity.class, codeIntent).setup().get();
        String right = server.resetPasswordCodeFor(email);
        // A wrong code, then OK on the error: back to the help screen with the address filled in.
        ((EditText) code.findViewById(R.id.resetCode)).setText(right.equals("000000") ? "111111" : "000000");
        code.findViewById(R.id.resetCodeButton).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("The six-digit code is not correct."));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // OK on the error dialog makes the code screen start the help screen again.
        waitFor(() -> shadowOf(code).peekNextStartedActivity() != null);
        Intent backIntent = shadowOf(code).getNextStartedActivity();
        LoginHelpActivity back = Robolectric.buildActivity(LoginHelpActivity.class, backIntent).setup().get();
        // The help screen that was started again carries the same address.
        assertEquals(email, back.emailField.getText().toString());
        ((EditText) code.findViewById(R.id.resetCode)).setText(right);
        // The right code is entered on the same code screen after that round trip.
        code.findViewById(R.id.resetCodeButton).performClick();
        waitFor(() -> shadowOf(code).peekNextStartedActivity() != null);
        Intent resetIntent = shadowOf(code).getNextStartedActivity();
        assertEquals(ResetPasswordActivity.class.getName(), resetIntent.getComponent().getClassName());

        // The controller is kept so that the lifecycle can be driven after setup.
        ActivityController<ResetPasswordActivity> resetScreen = Robolectric.buildActivity(ResetPasswordActivity.class, resetIntent).setup();
        ResetPasswordActivity reset = resetScreen.get();
        // The member leaves the app and comes back before typing: the confirm field still enables submit.
        resetScreen.pause().stop().restart().start().resume();
        ((EditText) reset.passwordField.findViewById(R.id.passwordInputField)).setText(newPw);
        reset.confirmField.setText(newPw);
        // Both fields hold the same new password, so submit must already be enabled.
        assertTrue("submit enabled once both passwords match", reset.submitButton.isEnabled());
        reset.submitButton.performClick();
        waitFor(() -> {
            // Polls until the new password authenticates; a failed request is rethrown as
            // AssertionError so the test fails.
            try { return authenticate(email, newPw) == 200; } catch (Exception e) { throw new AssertionError(e); }
        });
        // 400 shows that the old password no longer signs in.
        assertEquals(400, authenticate(email, oldPw));
    }
}
