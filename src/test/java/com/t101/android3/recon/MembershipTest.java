/*
 * Drives the membership screen against the test server: openMembership registers and logs a member
 * in, opens the main activity on that screen and waits until a membership status is shown. The
 * web-payment test orders a fixed-term product, first backing out of the age notice and then
 * accepting it through passAgeNotice, and checks that the payment page only waits and the member
 * stays Standard. The recurring test cancels through cancelWith, which walks the confirmation
 * dialog and then the password prompt. passAgeNotice and openMembership are static and
 * package-visible, so other tests such as PlayBillingTest reuse them.
 */
package com.t101.android3.recon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import com.t101.android3.recon.activities.BeforeYouContinueActivity;
import com.t101.android3.recon.fragments.SecurePaymentWebViewFragment;

/** Membership bought through the web payment page, which never confirms by itself. */
public class MembershipTest extends MainTestBase {
    /** Logs the member in and opens the membership screen (tag 304), as the side menu does. */
    static T101MainActivity openMembership(String name, String password) throws Exception {
        registerMember(name, password);
        // The feature_tag extra makes the main activity open directly on the membership screen
        // rather than its first screen.
        Intent i = logIn(name, password).putExtra("com.t101.android3.recon.feature_tag", 304);
        T101MainActivity main = Robolectric.buildActivity(T101MainActivity.class, i).setup().get();
        // Either status label ends the wait, because the status comes from the server; the decor
        // view is read again on each poll.
        waitFor(() -> visibleTexts(main.getWindow().getDecorView()).contains("Standard member")
                || visibleTexts(main.getWindow().getDecorView()).contains("Premium member"));
        return main;
    }

    /** Accepts the age notice that an order from a country that needs it opens first. */
    static void passAgeNotice(T101MainActivity main) {
        // AgeVerificationTest.started looks up, by class name, the intent that main used to start
        // the notice.
        Intent notice = AgeVerificationTest.started(main, BeforeYouContinueActivity.class.getName());
        BeforeYouContinueActivity gate = Robolectric.buildActivity(BeforeYouContinueActivity.class, notice).setup().get();
        // The checkbox is ticked before Continue is pressed, the order a member follows.
        gate.findViewById(R.id.understand_checkbox).performClick();
        gate.findViewById(R.id.continue_button).performClick();
        // Robolectric does not pass a result between activities that were built separately, so the
        // notice's own result code and data are delivered to main through its shadow.
        shadowOf(main).receiveResult(notice, shadowOf(gate).getResultCode(), shadowOf(gate).getResultIntent());
    }

    /**
     * Reads the whole response body as UTF-8; try-with-resources closes the stream once it has
     * been read.
     */
    static String page(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) { return new String(in.readAllBytes(), StandardCharsets.UTF_8); }
    }

    @Test
    public void webPaymentPageLeavesMemberStandard() throws Exception {
        T101MainActivity main = openMembership("webpay", "webpay-pass1");
        ListView fixed = main.findViewById(R.id.fixedTermProductsList);
        // The wait holds until the adapter exists and holds exactly three fixed-term rows.
        waitFor(() -> fixed.getAdapter() != null && fixed.getAdapter().getCount() == 3);
        assertTrue(visibleTexts(main.getWindow().getDecorView()).containsAll(List.of("3 months", "£24.99", "12 months", "£79.99", "£8.99")));
        assertFalse(main.findViewById(R.id.cancelMembershipButton).isShown()); // nothing to cancel for a Standard member

        // The age notice comes first (the member is in a country that needs it); going back orders nothing.
        fixed.performItemClick(null, 1, fixed.getItemIdAtPosition(1));
        Intent notice = AgeVerificationTest.started(main, BeforeYouContinueActivity.class.getName());
        shadowOf(main).receiveResult(notice, Activity.RESULT_CANCELED, null);
        // Backing out of the notice must add no SecurePaymentWebViewFragment, so payment finds
        // none.
        assertNull(payment(main));

        fixed.performItemClick(null, 1, fixed.getItemIdAtPosition(1));
        passAgeNotice(main);
        // The fragment's view is created after the fragment is added, so both must be present
        // before the WebView is looked up.
        waitFor(() -> payment(main) != null && payment(main).getView() != null);
        String url = shadowOf((WebView) payment(main).getView().findViewById(R.id.secure_payment_web_view)).getLastLoadedUrl();
        // The URL is the assertion message, so a failure shows which page was fetched.
        assertTrue(url, page(url).contains("is awaiting payment"));

        // Nothing confirms the payment: the server still holds a Standard member.
        T101MainActivity again = openMembership("webpay", "webpay-pass1");
        assertTrue(visibleTexts(again.getWindow().getDecorView()).contains("Standard member"));
    }

    /** A recurring membership is cancelled after the password prompt; a wrong password changes nothing. */
    @Test
    public void cancelRecurringAsksForPassword() throws Exception {
        // The member here is Premium from the start: the purchase is recorded on the server and
        // then submitted as the app would submit it after a store payment.
        liveMember("renew", "renew-pass1");
        server.recordPurchase("renew", "premium_monthly_recurring"); // paid in the Play Store, and submitted by the member's app
        api("renew", "POST", "Billing/PlayStore/Purchase", "{\"ProductSku\":\"premium_monthly_recurring\",\"PurchaseToken\":\"renew-1\"}");
        T101MainActivity main = openMembership("renew", "renew-pass1");
        waitFor(() -> {
            List<String> shown = visibleTexts(main.getWindow().getDecorView());
            // The absence of "3 months" shows that the fixed-term offers are hidden while a
            // recurring membership runs.
            return shown.containsAll(List.of("Premium member", "Renews every month", "GBP 8.99")) && !shown.contains("3 months");
        });

        cancelWith(main, "not-my-password");
        // cancelWith ends with ShadowDialog.reset, so a non-null latest dialog here can only be
        // one shown after the password was submitted.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Unable to cancel payment"));
        // The error dialog is dismissed before the next attempt.
        ShadowDialog.getLatestDialog().dismiss();

        cancelWith(main, "renew-pass1");
        // The next-payment title and the cancel button both disappear once the cancellation
        // succeeds.
        waitFor(() -> !main.findViewById(R.id.nextPaymentTitle).isShown() && !main.findViewById(R.id.cancelMembershipButton).isShown());
        T101MainActivity again = openMembership("renew", "renew-pass1");
        waitFor(() -> {
            List<String> shown = visibleTexts(again.getWindow().getDecorView());
            // After reopening, the member is still Premium, but the fixed-term offers are back and
            // the recurring price is gone.
            return shown.contains("Premium member") && shown.contains("3 months") && !shown.contains("GBP 8.99");
        });
    }

    /**
     * Expects the cancel button to open a confirmation dialog and its positive button to open a
     * password prompt; the password is typed there and submitted.
     */
    private static void cancelWith(T101MainActivity main, String password) {
        main.findViewById(R.id.cancelMembershipButton).performClick();
        assertTrue(visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Your membership renews automatically unless cancelled."));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the pending main-looper tasks so that the password prompt is showing before
        // getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) prompt.findViewById(R.id.dialogText)).setText(password);
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Clears the latest dialog so that a caller's wait can only see a dialog shown afterwards.
        ShadowDialog.reset();
    }

    private static Fragment payment(T101MainActivity main) {
        // Returns the first SecurePaymentWebViewFragment in the fragment manager, or null when
        // there is none.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof SecurePaymentWebViewFragment) return f;
        return null;
    }
}
