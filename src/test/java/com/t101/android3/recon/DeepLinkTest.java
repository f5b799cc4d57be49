/*
 * Checks deep-link routing in two steps. First the package manager must resolve a view intent for
 * an account path to DeepLinkActivity. Then open() feeds each link to that activity and reads what
 * it starts. The logged-out case runs before registerMember and logIn create a session, so the
 * order of the asserts matters.
 */
package com.t101.android3.recon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A link on the app's hosts opens the matching feature when logged in, the login screen when not. */
public class DeepLinkTest extends AppTestBase {

    /**
     * Builds DeepLinkActivity through its full setup with a view intent for the link and returns
     * the first intent it started, or null if it started none.
     */
    private static Intent open(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        DeepLinkActivity activity = Robolectric.buildActivity(DeepLinkActivity.class, view).setup().get();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void linkOpensFeatureWhenLoggedInAndLoginOtherwise() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com/account/membership"));
        // Resolving with flags 0 asks the manifest's intent filters which activity takes the link,
        // separately from what that activity then does with it.
        ResolveInfo handler = T101Application.getInstance().getPackageManager().resolveActivity(link, 0);
        assertEquals(DeepLinkActivity.class.getName(), handler.activityInfo.name);

        // No session exists yet, so the link goes to login instead of the feature.
        assertEquals(LoginActivity.class.getName(), open("https://www.example.com/account/membership").getComponent().getClassName());

        registerMember("dora", "dora-secret");
        logIn("dora", "dora-secret");
        // The capital letter in the path must still match.
        Intent membership = open("https://www.example.com/Account/membership");
        assertEquals(T101MainActivity.class.getName(), membership.getComponent().getClassName());
        assertEquals(304, membership.getIntExtra("com.t101.android3.recon.feature_tag", 0));
        // A members path on the bare host over plain http gives tag 101; the default 0 would mean
        // the extra was missing.
        assertEquals(101, open("http://example.com/members/dora").getIntExtra("com.t101.android3.recon.feature_tag", 0));
        // A host outside the filter starts nothing, so open returns null.
        assertEquals(null, open("https://elsewhere.example/account"));
    }
}
