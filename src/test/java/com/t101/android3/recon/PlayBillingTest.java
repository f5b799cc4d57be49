package com.t101.android3.recon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.ListView;

import com.android.billingclient.api.ProxyBillingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.List;

import playstore.PlayStore;

/**
 * Membership through Play billing in the restricted build, against the store stand-in bound as
 * the device's Play Store billing service. The store's prices replace the server's; a checkout the
 * member has not paid leaves them Standard, and a paid one reaches the server with its order: the
 * store's payment upgrades the member only once the app submits the purchase.
 */
public class PlayBillingTest extends AppTestBase {
    @Test
    public void storeCheckoutReachesServerOnlyWhenPaid() throws Exception {
        T101Application app = T101Application.getInstance();
        PlayStore store = new PlayStore(app);
        store.offer("premium_3_months", "inapp", 23_990_000, "GBP", "£23.99");
        store.offer("premium_monthly_recurring", "subs", 7_990_000, "GBP", "£7.99");
        ComponentName service = new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(app.getPackageManager()).addIntentFilterForService(service, new IntentFilter(PlayStore.BIND_ACTION));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(PlayStore.BIND_ACTION).setPackage("com.android.vending").setComponent(service), service, store);

        // The screen binds whichever product list comes last, the server's or the store's. The store
        // answers here once the server's list shows, as a store slower than the API does.
        T101MainActivity main;
        synchronized (store) {
            main = MembershipTest.openMembership("player", "player-pass1");
            ListView list = main.findViewById(R.id.fixedTermProductsList);
            waitFor(() -> list.getAdapter() != null && !list.getAdapter().isEmpty());
        }
        ListView fixed = main.findViewById(R.id.fixedTermProductsList);
        waitFor(() -> visibleTexts(main.getWindow().getDecorView()).containsAll(List.of("£23.99", "£7.99")));

        checkout(main, fixed, store);
        waitFor(() -> visibleTexts(main.getWindow().getDecorView()).contains("The purchase was not paid."));
        assertTrue(server.playPurchaseTokens("player").isEmpty() && visibleTexts(main.getWindow().getDecorView()).contains("Standard member"));

        store.pay("premium_3_months");
        server.recordPurchase("player", "premium_3_months");
        HttpURLConnection held = request("recon.t101api", "GET", "/Membership/" + server.profileIdOf("player"), app.getAuthToken(), null);
        assertTrue(new String(held.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("Standard member"));
        checkout(main, fixed, store);
        waitFor(() -> server.playPurchaseTokens("player").size() == 1);
        waitFor(() -> !store.owns("premium_3_months"));
        waitFor(() -> visibleTexts(main.getWindow().getDecorView()).contains("Premium member"));
    }

    /** Picks the 3-month product, accepts the age notice, and closes the store's checkout with its answer. */
    private static void checkout(T101MainActivity main, ListView fixed, PlayStore store) throws Exception {
        fixed.performItemClick(null, 1, fixed.getItemIdAtPosition(1));
        MembershipTest.passAgeNotice(main);
        Intent flow = AgeVerificationTest.started(main, ProxyBillingActivity.class.getName());
        ProxyBillingActivity proxy = Robolectric.buildActivity(ProxyBillingActivity.class, flow).setup().get();
        assertEquals(100, shadowOf(proxy).getLastIntentSenderRequest().requestCode);
        shadowOf(proxy).callOnActivityResult(100, Activity.RESULT_OK, store.checkoutResult());
    }
}
