/*
 * Covers two settings paths, each signed in as a newly registered member. From the help screen it
 * checks the articles button's view intent against the cached help URL and sends a support
 * request. The support form first refuses a blank message and then accepts a real one. From the
 * preferences footer it opens support and third-party licences, and it checks that tapping a
 * licence row swaps the list for that licence's text and that tapping the holder swaps it back.
 */
package com.t101.android3.recon.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.t101.android3.recon.CustomerSupportOptionsActivity;
import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.T101HelpScreenActivity;
import com.t101.android3.recon.T101SettingsActivity;
import com.t101.android3.recon.ThirdPartyLicenses;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Help screen and contact support; third-party licences from the settings footer. */
public class HelpAndLicencesTest extends SettingsTestBase {

    @Test
    public void helpOpensArticlesAndSendsASupportRequest() throws Exception {
        registerMember("helpme", "Helpme-Secret-99");
        logIn("helpme", "Helpme-Secret-99");
        T101HelpScreenActivity help = Robolectric.buildActivity(T101HelpScreenActivity.class,
                new Intent(T101Application.getInstance(), T101HelpScreenActivity.class)).setup().get();
        help.findViewById(R.id.helpArticlesAndFaqButton).performClick();
        Intent articles;
        // The click can start more than one activity, so intents are drained from the help
        // activity's queue until the first ACTION_VIEW one is found.
        do articles = org.robolectric.Shadows.shadowOf(help).getNextStartedActivity(); while (!Intent.ACTION_VIEW.equals(articles.getAction()));
        assertEquals(T101Application.getInstance().getAppSettingsCache().get().helpUrl, articles.getDataString());

        help.findViewById(R.id.contactSupportButton).performClick();
        // The support activity is built from the intent the app really started, taken from the
        // application-wide queue by started().
        CustomerSupportOptionsActivity support = Robolectric.buildActivity(CustomerSupportOptionsActivity.class,
                started(CustomerSupportOptionsActivity.class)).setup().get();
        EditText message = support.findViewById(R.id.accountHelpMessage);
        // A message of spaces only counts as empty and gets the field error instead of being sent.
        message.setText("   ");
        support.findViewById(R.id.accountHelpSend).performClick();
        assertEquals("Enter a message", message.getError().toString());

        message.setText("My photos do not upload.");
        support.findViewById(R.id.accountHelpSend).performClick();
        waitFor(() -> support.findViewById(R.id.successGroup).getVisibility() == View.VISIBLE);
        String sent = server.savedBy("helpme").getAsJsonArray("SupportRequests").get(0).getAsJsonObject().get("Comment").getAsString();
        // Only the start is compared, because the saved comment carries more text after the
        // message, beginning with "<pre>".
        assertTrue(sent, sent.startsWith("My photos do not upload.<pre>"));
    }

    @Test
    public void settingsFooterOpensLicencesAndSupport() throws Exception {
        registerMember("reader", "Reader-Secret-99");
        T101SettingsActivity settings = AccountSettingsTest.openSettings("reader", "Reader-Secret-99");
        ((ViewPager) settings.findViewById(R.id.root_view_pager)).setCurrentItem(1);
        // Climbs from the cruise switch's parent until it reaches an ancestor that also holds the
        // licences row, since the footer is not under the switch's own parent.
        View preferences = (View) settings.findViewById(R.id.emailNotifyOnCruise).getParent();
        while (preferences.findViewById(R.id.thirdPartyLicenses) == null) preferences = (View) preferences.getParent();
        preferences.findViewById(R.id.text_customer_support_account).performClick();
        assertNotNull(started(CustomerSupportOptionsActivity.class));
        preferences.findViewById(R.id.thirdPartyLicenses).performClick();

        ThirdPartyLicenses licences = Robolectric.buildActivity(ThirdPartyLicenses.class, started(ThirdPartyLicenses.class)).setup().get();
        ViewGroup list = licences.findViewById(R.id.LicenseList);
        // The row at index 1 of the list is the one checked, and it is expected to be OkHttp.
        assertEquals("OkHttp", ((TextView) list.getChildAt(1)).getText().toString());
        list.getChildAt(1).performClick();
        // Tapping a row hides the list and shows that licence's title and text in its place.
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("OkHttp", ((TextView) licences.findViewById(R.id.LicenseTitle)).getText().toString());
        assertTrue(((TextView) licences.findViewById(R.id.License)).getText().toString().contains("Apache License, Version 2.0"));
        // Tapping the licence holder brings the list back.
        licences.findViewById(R.id.LicenseHolder).performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
    }
}
