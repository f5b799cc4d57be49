/*
 * Handles the browser's return to the app after age verification. onCreate reads an "inquiry-id"
 * query parameter from the intent data. If it is present, the screen shows a processing state,
 * records the id through VerificationPollingState, starts VerificationPollingService in the
 * foreground, and listens for three broadcast actions that report the outcome. Each outcome first
 * starts an asynchronous refresh of the verification requirement, which is stored in the app cache
 * and then announced with a VERIFICATION_STATUS_CHANGED broadcast whether or not the refresh
 * worked. The screen then switches to a success, underage, failure or error state; all of these
 * reuse the same title, message, progress bar and two buttons.
 */
package com.t101.android3.recon.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.T101MainActivity;
import com.t101.android3.recon.connectors.AuthorisedConnector;
import com.t101.android3.recon.model.ApiSession;
import com.t101.android3.recon.model.ApiVerificationRequirement;
import com.t101.android3.recon.repositories.services.IApiAccountService;
import com.t101.android3.recon.services.VerificationPollingService;
import com.t101.android3.recon.services.VerificationPollingState;

import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VerificationCallbackActivity extends AppCompatActivity {

    private TextView titleView;
    private TextView messageView;
    private ProgressBar progressView;
    private Button primaryButton;
    private Button secondaryButton;
    /**
     * Stays null until registerStatusReceiver runs and is reset to null on unregister, so repeated
     * registration is skipped.
     */
    private BroadcastReceiver statusReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_callback);

        // Initialize views
        titleView = findViewById(R.id.titleText);
        messageView = findViewById(R.id.messageText);
        progressView = findViewById(R.id.progressBar);
        primaryButton = findViewById(R.id.actionButton);
        // Every show* method writes into these views, so they must be bound before the callback
        // handling below.
        secondaryButton = findViewById(R.id.secondaryActionButton);


        // Handle the callback intent
        Uri callbackUri = getIntent().getData();
        if (callbackUri != null) {
            // A callback URI ending in "?inquiry-id=abc" gives "abc". Without that parameter, the
            // error state is shown and no service starts.
            String verificationId = callbackUri.getQueryParameter("inquiry-id");
            
            if (verificationId != null) {
                // Show processing state and start foreground service for polling
                showProcessing();
                VerificationPollingState.markPollingStarted(this, verificationId);
                // The service reports back only through the broadcasts registered next; this
                // activity never binds to it.
                startForegroundService(new Intent(this, VerificationPollingService.class));
                
                // Register receiver for status updates
                registerStatusReceiver();
            } else {
                Log.w("VerificationCallback", "No verification ID found in callback URL");
                showError("No verification ID found in callback");
            }
        } else {
            Log.e("VerificationCallback", "No data received in callback intent");
            showError("No callback data received");
        }
    }


    private void registerStatusReceiver() {
        // Makes a second call a no-op, so one receiver never gets registered twice.
        if (statusReceiver != null) return;
        
        statusReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                
                if ("com.t101.android3.recon.VERIFICATION_COMPLETED".equals(action)) {
                    // Missing extras default to false, so a COMPLETED broadcast carrying neither
                    // flag ends in showFailure.
                    boolean isSuccessful = intent.getBooleanExtra("is_successful", false);
                    boolean isFailed = intent.getBooleanExtra("is_failed", false);
                    
                    Log.d("VerificationCallback", "Verification completed - Success: " + isSuccessful + ", Failed: " + isFailed);
                    
                    // Always refresh verification requirement, then show appropriate UI
                    refreshVerificationRequirement();
                    
                    // Success is checked first, so a broadcast with both flags true shows success.
                    if (isSuccessful) {
                        // Passing true gives the success state; showSuccess with false would route
                        // to showFailure instead.
                        showSuccess(true);
                    } else if (isFailed) {
                        // Failed verification = underage
                        showUnderage();
                    } else {
                        // Other failures
                        showFailure();
                    }
                } else if ("com.t101.android3.recon.VERIFICATION_FAILED".equals(action)) {
                    // Always refresh verification requirement, then show failure UI
                    refreshVerificationRequirement();
                    showFailure();
                } else if ("com.t101.android3.recon.VERIFICATION_TIMEOUT".equals(action)) {
                    refreshVerificationRequirement();
                    showError(getString(R.string.verification_timeout_message));
                }
            }
        };
        
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.t101.android3.recon.VERIFICATION_COMPLETED");
        filter.addAction("com.t101.android3.recon.VERIFICATION_FAILED");
        filter.addAction("com.t101.android3.recon.VERIFICATION_TIMEOUT");
        // On API 33 and later, RECEIVER_NOT_EXPORTED limits delivery to broadcasts from within
        // this app. Older versions register without the flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(statusReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        else registerReceiver(statusReceiver, filter);
    }

    /**
     * A thin wrapper over navigateToHome, called from the retry path.
     */
    private void returnToHome() {
        // Navigate to home activity
        navigateToHome();
    }

    private void refreshVerificationRequirement() {
        T101Application app = T101Application.getInstance();
        ApiSession session = app.getSessionCache().get();
        
        // With no session no request is made, but the status-changed broadcast is still sent, so
        // listeners hear about every outcome.
        if (session == null) {
            Log.w("VerificationCallback", "No session available for verification requirement refresh");
            broadcastStatusChanged();
            return;
        }

        // The request runs on the io scheduler and its callbacks run on the main thread.
        app.obtainConnector(AuthorisedConnector.class, 1)
                .getRetrofit()
                .create(IApiAccountService.class)
                .getVerificationRequirement()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    response -> this.onRequirementRefreshed(app, response),
                    throwable -> this.onRequirementRefreshError(throwable)
                );
    }

    private void onRequirementRefreshed(T101Application app, Response<ApiVerificationRequirement> response) {
        if (response.isSuccessful() && response.body() != null) {
            ApiVerificationRequirement requirement = response.body();
            // replace overwrites the cached requirement with the server's fresh copy.
            app.getVerificationRequirementCache().replace(requirement);
        } else {
            // A non-2xx response or empty body is only logged with its code, and the cache keeps
            // its old value.
            Log.w("VerificationCallback", "Failed to refresh verification requirement: " + response.code());
        }
        
        // Broadcast status changed so listeners can update state
        broadcastStatusChanged();
    }

    private void onRequirementRefreshError(Throwable throwable) {
        Log.e("VerificationCallback", "Error refreshing verification requirement", throwable);
        // Still broadcast status changed even if refresh failed
        broadcastStatusChanged();
    }

    private void broadcastStatusChanged() {
        Intent broadcastIntent = new Intent("com.t101.android3.recon.VERIFICATION_STATUS_CHANGED");
        // The broadcast carries no extras; the refreshed requirement is available only through the
        // application cache.
        sendBroadcast(broadcastIntent);
    }

    private void showSuccess(boolean fromPolling) {
        progressView.setVisibility(View.GONE);
        
        // Only the true path shows the success texts; false falls through to the failure state.
        if (fromPolling) {
            titleView.setText(getString(R.string.age_verification_success_title));
            messageView.setText(getString(R.string.age_verification_success_body));
            
            primaryButton.setText(getString(R.string.go_to_home_feed));
            primaryButton.setOnClickListener(this::onSuccessHomeClicked);
            secondaryButton.setVisibility(View.GONE);
        } else {
            showFailure();
        }
    }

    private void showFailure() {
        progressView.setVisibility(View.GONE);
        
        titleView.setText(getString(R.string.age_verification_failed_title));
        messageView.setText(getString(R.string.age_verification_failed_body));
        
        primaryButton.setText(getString(R.string.try_again));
        // Retry does not start a new verification here; it clears the polling state and goes home.
        primaryButton.setOnClickListener(this::onRetryClicked);
        // The secondary button is visible only in the failure state; every other state hides it.
        secondaryButton.setVisibility(View.VISIBLE);
        secondaryButton.setText(getString(R.string.go_to_home_feed));
        secondaryButton.setOnClickListener(this::onFailedHomeClicked);
    }

    private void showError(String errorMessage) {
        progressView.setVisibility(View.GONE);
        
        titleView.setText(getString(R.string.verification_error_title));
        messageView.setText(errorMessage);
        
        primaryButton.setText(getString(R.string.go_to_home_feed));
        primaryButton.setOnClickListener(this::onErrorHomeClicked);
        secondaryButton.setVisibility(View.GONE);
    }

    private void showProcessing() {
        titleView.setText(getString(R.string.processing_age_verification_title));
        messageView.setText(getString(R.string.processing_age_verification_body));
        // The progress bar shows only while processing; every other state hides it.
        progressView.setVisibility(View.VISIBLE);
        
        primaryButton.setText(getString(R.string.go_to_home_feed));
        // Leaving during processing finishes this screen, which unregisters the receiver in
        // onDestroy. Nothing here stops the polling service.
        primaryButton.setOnClickListener(this::onProcessingHomeClicked);
        secondaryButton.setVisibility(View.GONE);
    }

    private void showUnderage() {
        // Clear global session and cache before showing underage UI
        clearSession();
        
        progressView.setVisibility(View.GONE);
        
        titleView.setText(getString(R.string.age_verification_underage_title));
        messageView.setText(getString(R.string.age_verification_underage_body));
        
        primaryButton.setText(getString(R.string.contact_support));
        primaryButton.setOnClickListener(this::onContactSupportClicked);
        secondaryButton.setVisibility(View.GONE);
    }
    

    private void onSuccessHomeClicked(View view) {
        navigateToHome();
    }
    
    private void onErrorHomeClicked(View view) {
        navigateToHome();
    }
    
    private void onRetryClicked(View view) {
        // Clear saved polling state
        VerificationPollingState.clearState(this);
        returnToHome(); // This will navigate to home where user can retry
    }
    
    private void onFailedHomeClicked(View view) {
        navigateToHome();
    }
    
    private void onProcessingHomeClicked(View view) {
        navigateToHome();
    }
    
    private void onContactSupportClicked(View view) {
        contactSupport();
    }
    
    private void clearSession() {
        // Each cache is null-checked, and any exception is logged and swallowed so the underage
        // screen still appears.
        try {
            T101Application app = T101Application.getInstance();
            if (app.getSessionCache() != null) {
                app.getSessionCache().clear();
            }
            
            // Clear verification requirement cache
            if (app.getVerificationRequirementCache() != null) {
                app.getVerificationRequirementCache().clear();
            }
        } catch (Exception e) {
            Log.e("VerificationCallback", "Error during logout", e);
        }
    }

    private void navigateToHome() {
        Intent homeIntent = new Intent(this, T101MainActivity.class);
        // Bring home to the front, clearing activities above it
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(homeIntent);
        finish();
    }

    private void contactSupport() {
        try {
            // Get support email from string resources
            String supportEmail = getString(R.string.SupportEmailAddress);
            String subject = getString(R.string.verify_my_age_title) + " - " + getString(R.string.customer_support);
            
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            // The message/rfc822 type steers the chooser toward email apps.
            emailIntent.setType("message/rfc822");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{supportEmail});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            
            // A chooser is shown even when one app matches; a failure to start it lands in the
            // catch below.
            startActivity(Intent.createChooser(emailIntent, getString(R.string.contact_support)));
            // Close all activities in the task after opening email
            finishAffinity();
        } catch (Exception e) {
            // finishAffinity runs on both paths, so the task's activities close whether or not a
            // mail app opened.
            Log.e("VerificationCallback", "Failed to open email client", e);
            // Close all activities in the task
            finishAffinity();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering on destroy stops broadcasts from reaching a finished activity.
        unregisterStatusReceiver();
    }

    private void unregisterStatusReceiver() {
        if (statusReceiver != null) {
            try {
                // unregisterReceiver throws if the receiver is not registered, which the empty
                // catch absorbs.
                unregisterReceiver(statusReceiver);
            } catch (Exception e) {
                // Receiver was probably not registered, ignore
            }
            // Resetting to null makes any later call a no-op and lets registerStatusReceiver
            // register again.
            statusReceiver = null;
        }
    }
}
