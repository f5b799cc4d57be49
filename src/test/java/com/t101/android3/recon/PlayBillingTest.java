package com.t101.android3.recon;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * J50: membership through Play billing in the restricted build. No store service runs here, so the
 * billing library answers that billing is unavailable and nothing is priced or paid by the store.
 * A purchase reaches the app only as the store delivers one, by its purchases-updated broadcast,
 * which this test sends itself; the server accepts it only once the test has recorded the payment.
 */
public class PlayBillingTest extends AppTestBase {
    @Test
    public void storePurchaseReachesServerOnlyWhenPaid() throws Exception {
        T101MainActivity main = MembershipTest.openMembership("player", "player-pass1");
        waitFor(() -> visibleTexts(main.getWindow().getDecorView()).contains("Billing service unavailable on device."));

        deliverPurchase("token-unpaid", "premium_3_months");
        waitFor(() -> visibleTexts(main.getWindow().getDecorView()).contains("Your purchase could not be verified with the store."));
        assertTrue(server.playPurchaseTokens("player").isEmpty() && visibleTexts(main.getWindow().getDecorView()).contains("Standard member"));

        server.recordPurchase("player", "premium_3_months");
        deliverPurchase("token-paid", "premium_3_months");
        waitFor(() -> server.playPurchaseTokens("player").equals(List.of("token-paid")));
        waitFor(() -> visibleTexts(main.getWindow().getDecorView()).contains("Premium member"));
    }

    /** The broadcast the Play Store sends an app when a purchase is made (purchase data as JSON, with its signature). */
    private static void deliverPurchase(String token, String sku) {
        String json = "{\"orderId\":\"GPA.0000-" + token + "\",\"packageName\":\"com.t101.android3.recon\",\"productId\":\"" + sku
                + "\",\"purchaseTime\":" + System.currentTimeMillis() + ",\"purchaseState\":0,\"purchaseToken\":\"" + token + "\",\"acknowledged\":false}";
        T101Application.getInstance().sendBroadcast(new Intent("com.android.vending.billing.PURCHASES_UPDATED")
                .putExtra("RESPONSE_CODE", 0)
                .putStringArrayListExtra("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(List.of(json)))
                .putStringArrayListExtra("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>(List.of("signature"))));
    }
}
