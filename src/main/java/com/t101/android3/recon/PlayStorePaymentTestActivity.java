/*
 * Test screen that builds a PlayStorePaymentsAdapter with three callbacks and reports results as
 * snackbars on the content view. The first callback queries products with an empty list and
 * launches the billing flow once that query completes. The second shows a given message, and the
 * third confirms that purchase info was sent. The adapter is disposed whenever the activity
 * pauses.
 */
package com.t101.android3.recon;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.t101.android3.recon.services.PlayStorePaymentsAdapter;

import java.util.ArrayList;

public class PlayStorePaymentTestActivity extends AppCompatActivity {
    PlayStorePaymentsAdapter paymentsAdapter;

    private void restorePurchases () {
        // The billing flow launches only from the query's completion callback, after the product
        // query finishes.
        paymentsAdapter.queryProducts(new ArrayList<>(), () -> refreshPurchases());
    }

    private void showMessage (String message) {
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
    }

    private void showPurchaseSent () {
        Snackbar.make(findViewById(android.R.id.content), "Purchase info sent to API", Snackbar.LENGTH_LONG).show();
    }

    private void refreshPurchases () {
        paymentsAdapter.launchBillingFlow(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playstore_test_activity);

        paymentsAdapter = new PlayStorePaymentsAdapter(this,
                () -> restorePurchases(),
                (m) -> showMessage(m),
                () -> showPurchaseSent());
    }

    @Override
    protected void onPause() {
        super.onPause();
        paymentsAdapter.dispose();
    }
}
