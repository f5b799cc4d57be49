/*
 * Three tests reach the delete options screen through the account tab and drive its reason grid,
 * dialogs and password prompt against the test server. They then check what the server saved. The
 * first hides the profile through the break reason, then deletes after a wrong and then the right
 * password and follows the login screen's confirmation to a browser. The second shows that a
 * recurring membership blocks deletion and leads to the membership screen. The third recreates the
 * screen with a dialog open. The helpers rely on ShadowDialog's latest dialog and on idling the
 * main looper.
 */
package com.t101.android3.recon.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.t101.android3.recon.DeleteOptionsActivity;
import com.t101.android3.recon.LoginActivity;
import com.t101.android3.recon.R;
import com.t101.android3.recon.T101MainActivity;
import com.t101.android3.recon.T101SettingsActivity;

import org.junit.Test;

import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Delete account from the account tab: hide the profile instead, the reasons, the password check, the login screen afterwards. */
public class DeleteAccountTest extends SettingsTestBase {

    /**
     * Reuses the account tab helpers: opens the settings, taps delete and builds the delete
     * options screen it queued.
     */
    private static DeleteOptionsActivity openDeleteOptions(String name, String password) {
        T101SettingsActivity settings = AccountSettingsTest.openSettings(name, password);
        settings.findViewById(R.id.text_account_delete).performClick();
        return AccountSettingsTest.next(settings, DeleteOptionsActivity.class);
    }

    /** Taps the reason at that place of the grid (0 met someone, 3 need a break). */
    private static void chooseReason(DeleteOptionsActivity screen, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100)); // taps within a second of the last count once
        GridView grid = screen.findViewById(R.id.deleteOptionsGrid);
        // Builds a fresh cell for that position and clicks it, so the grid need not be laid out.
        grid.getAdapter().getView(position, null, grid).performClick();
    }

    /** The dialog fragment on the screen that shows the text, if any. */
    private static DialogFragment dialogShowing(DeleteOptionsActivity screen, String text) {
        // Checks every fragment; only a showing dialog fragment whose texts contain the text is
        // returned, otherwise null.
        for (androidx.fragment.app.Fragment f : screen.getSupportFragmentManager().getFragments())
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()
                    && visibleTexts(((DialogFragment) f).getDialog().getWindow().getDecorView()).toString().contains(text)) return (DialogFragment) f;
        return null;
    }

    /**
     * Takes the latest dialog to be the password prompt, fills it and confirms. The dialog is
     * returned so a caller can wait for a different one.
     */
    private static AlertDialog passwordDialog(String password) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.password)).setText(password);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return dialog;
    }

    @Test
    public void hidesInsteadThenDeletesWithThePasswordAndReturnsToLogin() throws Exception {
        registerMember("leaver", "Leaver-Secret-99");
        DeleteOptionsActivity screen = openDeleteOptions("leaver", "Leaver-Secret-99");

        // The break reason opens the radio dialog, found by the tag its class reports.
        chooseReason(screen, 3);
        DialogFragment breakDialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(
                com.t101.android3.recon.fragments.dialogs.RadioButtonDialogFragment.getFragmentTag());
        AlertDialog choices = (AlertDialog) breakDialog.getDialog();
        RadioGroup group = choices.findViewById(R.id.radio_group);
        ((RadioButton) group.getChildAt(0)).performClick();
        choices.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> visibleTexts(screen.getWindow().getDecorView()).contains("Your profile is now hidden"));
        assertFalse(server.savedBy("leaver").getAsJsonObject("PrivacySettings").get("IsVisible").getAsBoolean());

        // Another reason, with feedback; the retry after a wrong password sends both.
        screen.findViewById(R.id.otherReason).performClick();
        ((EditText) screen.findViewById(R.id.otherFeedback)).setText("Moving abroad");
        // Tapping the reason again, now with feedback typed, moves on to the password prompt.
        screen.findViewById(R.id.otherReason).performClick();
        android.app.Dialog first = passwordDialog("not-my-password");
        // A wrong password brings up a new prompt, so the wait is for the latest dialog to change.
        waitFor(() -> ShadowDialog.getLatestDialog() != first);
        assertEquals("The password is incorrect.", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.password)).getError().toString());
        passwordDialog("Leaver-Secret-99");
        Intent[] next = new Intent[1];
        // The right password deletes the account and sends the member to the login screen.
        waitFor(() -> (next[0] = started(LoginActivity.class)) != null);
        assertFalse(server.memberExists("leaver"));
        // The stored report carries reason 0 and the typed feedback, showing the retry sent both.
        JsonObject report = server.savedBy("leaver").getAsJsonArray("Reports").get(0).getAsJsonObject();
        assertEquals(0, report.get("Reason").getAsInt());
        assertEquals("Moving abroad", report.get("Feedback").getAsString());
        // This extra makes the login screen show the deletion confirmation checked next.
        assertTrue(next[0].getBooleanExtra("com.t101.android3.recon.show_delete_account_confirmation", false));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next[0]).setup().get();
        AlertDialog confirmation = null;
        for (android.app.Dialog d : ShadowDialog.getShownDialogs())
            if (d instanceof AlertDialog && visibleTexts(d.getWindow().getDecorView()).contains("Tell us more")) confirmation = (AlertDialog) d;
        confirmation.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent browser;
        // Skips queued starts until the browser view, which the confirmation's button opens.
        do browser = shadowOf(login).getNextStartedActivity(); while (!Intent.ACTION_VIEW.equals(browser.getAction()));
        assertTrue(browser.getDataString().startsWith("https://recon.t101api" + domain));
    }

    @Test
    public void recurringMembershipMustBeCancelledFirst() throws Exception {
        registerMember("payer", "Payer-Secret-99");
        server.recordPurchase("payer", "premium_monthly_recurring"); // paid in the Play Store, and submitted by the member's app
        // Submits the purchase as the member's app does, so the server knows of the recurring
        // membership.
        call("POST", "Billing/PlayStore/Purchase", session("payer", "Payer-Secret-99").get("Token").getAsString(),
                "{\"ProductSku\":\"premium_monthly_recurring\",\"PurchaseToken\":\"payer-1\"}");
        DeleteOptionsActivity screen = openDeleteOptions("payer", "Payer-Secret-99");
        String warned = "days of membership left"; // shown once the membership has come from the server
        // The reason is tapped again on each pass until the warning appears; each tap first idles
        // past the one-second limit.
        waitFor(() -> {
            chooseReason(screen, 0);
            return dialogShowing(screen, warned) != null;
        });
        DialogFragment warning = dialogShowing(screen, warned);
        ((android.app.AlertDialog) warning.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        passwordDialog("Payer-Secret-99");
        String refused = "Please cancel your recurring membership before deleting your account.";
        waitFor(() -> dialogShowing(screen, refused) != null);
        DialogFragment refusal = dialogShowing(screen, refused);
        assertTrue(visibleTexts(refusal.getDialog().getWindow().getDecorView()).contains("Cancel subscription"));
        ((android.app.AlertDialog) refusal.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent membership = started(T101MainActivity.class);
        assertEquals(312, membership.getIntExtra("com.t101.android3.recon.feature_tag", 0));
        // The refusal leaves the account in place on the server.
        assertTrue(server.memberExists("payer"));
    }

    /** Turned with the break reasons open, the screen is recreated without failing on the restored dialog. */
    @Test
    public void reasonsDialogClosesWhenTheScreenIsRecreated() throws Exception {
        registerMember("turner", "Turner-Secret-99");
        DeleteOptionsActivity screen = openDeleteOptions("turner", "Turner-Secret-99");
        chooseReason(screen, 3);
        // The radio dialog is open when the screen is recreated; the test passes if the old
        // instance is destroyed without an exception.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isDestroyed());
    }
}
