/*
 * Starts an age verification flow from an activity. It reads the cached session, requires an
 * account id and a non-blank verification token, and takes the verification type from the
 * application. A `None` type ends the flow silently. Otherwise it asks the verification API for a
 * session off the main thread and handles the reply on the main thread. A successful reply stores
 * the status URL and token in `VerificationPollingState` and opens the intro screen. Any failure
 * shows a toast and reports through the optional callback.
 */
package com.t101.android3.recon.services;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.activities.AgeVerificationIntroActivity;
import com.t101.android3.recon.connectors.VerificationHttpConnector;
import com.t101.android3.recon.enums.V3VerificationStatus;
import com.t101.android3.recon.model.ApiSession;
import com.t101.android3.recon.model.ApiVerificationResponse;
import com.t101.android3.recon.repositories.services.IVerificationService;
import com.t101.android3.recon.repositories.services.VerificationTokenRequest;

import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Service for handling AgeID age verification requests.
 */
public class AgeVerificationService {
    
    /**
     * Callback interface for verification requests.
     */
    public interface AgeVerificationCallback {
        /**
         * Called just before the verification request is sent.
         */
        void onStarted();
        
        /**
         * Called when verification fails with an error.
         *
         * @param error The error message
         */
        void onError(String error);
        
        /**
         * Called when session or required fields are missing.
         */
        void onSessionMissing();
    }
    
    /**
     * Starts the AgeID verification process with standard error handling.
     * Shows appropriate toasts for various failure cases.
     *
     * @param activity The activity context to show UI feedback
     * @param callback Callback to handle verification result
     */
    public static void startVerification(Activity activity, AgeVerificationCallback callback) {
        // With no activity there is nothing to show a toast on or launch from, so the method
        // returns before any callback fires.
        if (activity == null) {
            return;
        }
        
        T101Application app = T101Application.getInstance();
        ApiSession session = app.getSessionCache().get();
        
        // Check session and required fields
        if (session == null || session.v3AccountId == null || session.verificationAuthToken == null || session.verificationAuthToken.trim().isEmpty()) {
            Log.e("AgeVerificationService", "Missing or empty session data - cannot start verification");
            // A token made only of whitespace counts as missing, the same as null. The toast is
            // shown before the callback runs, so a callback that finishes the activity still lets
            // the toast appear.
            Toast.makeText(activity, "Error: Verification token missing. Please log out and log back in.", Toast.LENGTH_LONG).show();
            if (callback != null) {
                callback.onSessionMissing();
            }
            return;
        }
        
        V3VerificationStatus verificationType = app.getVerificationStatus();
        
        // A `None` status ends the flow with only a log line: no toast, no `onStarted` and no
        // other callback, so callers get no signal in this case.
        if (verificationType == V3VerificationStatus.None) {
            Log.w("AgeVerificationService", "No verification required");
            return;
        }
        
        // Call the API to get the AgeID verification URL
        VerificationTokenRequest request = new VerificationTokenRequest(session.verificationAuthToken);

        VerificationHttpConnector connector = app.obtainConnector(VerificationHttpConnector.class, 3);
        IVerificationService verificationService = connector.getRetrofit().create(IVerificationService.class);
        
        // `onStarted` fires only after every precondition has passed, just before the request is
        // subscribed, so a caller that shows progress here is always answered later by either the
        // intro screen or `onError`.
        if (callback != null) {
            callback.onStarted();
        }
        
        // The request runs on the io scheduler, while both handlers are observed on the main
        // thread, because they show toasts and launch an activity.
        verificationService.createVerification(session.v3AccountId, verificationType.getCode(), "app", request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                response -> handleResponse(activity, callback, response),
                error -> handleFailure(activity, callback, error)
            );
    }
    
    private static void handleResponse(Activity activity, AgeVerificationCallback callback, Response<ApiVerificationResponse> response) {
        processVerificationResponse(activity, response, callback);
    }
    
    private static void handleFailure(Activity activity, AgeVerificationCallback callback, Throwable error) {
        reportError(activity, error, callback);
    }
    
    /**
     * Used for transport-level failures such as exceptions thrown by the call. A Throwable with no
     * message produces the text "Error: null".
     */
    private static void reportError(Activity activity, Throwable error, AgeVerificationCallback callback) {
        Log.e("AgeVerificationService", "=== Verification API Error ===");
        Log.e("AgeVerificationService", "Error type: " + error.getClass().getSimpleName());
        Log.e("AgeVerificationService", "Error message: " + error.getMessage());
        Log.e("AgeVerificationService", "Error calling verification API", error);
        
        String errorMessage = "Error: " + error.getMessage();
        Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
        
        if (callback != null) {
            callback.onError(errorMessage);
        }
    }
    
    private static void processVerificationResponse(Activity activity, Response<ApiVerificationResponse> response, AgeVerificationCallback callback) {
        // Success needs both a 2xx status and a parsed body. A 2xx response with an empty body
        // falls into the failure branch with the generic message.
        if (response.isSuccessful() && response.body() != null) {
            ApiVerificationResponse verificationResponse = response.body();
            
            // Save status URL and auth token for polling
            VerificationPollingState.saveStatusUrl(activity, verificationResponse.verificationStatusUrl);

            // Save verification auth token
            ApiSession currentSession = T101Application.getInstance().getSessionCache().get();
            // The session is read again at response time rather than captured at the start, so the
            // token saved is whatever the cache holds now. If the session has been cleared
            // meanwhile, no token is saved but the intro screen still opens.
            if (currentSession != null) {
                VerificationPollingState.saveAuthToken(activity, currentSession.verificationAuthToken);
            }

            // Launch intro screen
            // url = AgeID portal URL
            // statusUrl = status check URL for polling
            AgeVerificationIntroActivity.launch(
                activity,
                verificationResponse.url,
                verificationResponse.verificationStatusUrl,
                verificationResponse.version
            );
        } else {
            Log.e("AgeVerificationService", "Verification API failed");
            // This default message is kept unless the error body is read successfully and mentions
            // authorization.
            String errorMessage = "Failed to start verification. Please try again.";
            
            if (response.errorBody() != null) {
                try {
                    // Reading the error body can throw. The catch keeps the default message, so
                    // the toast and `onError` still happen.
                    String errorBody = response.errorBody().string();
                    Log.e("AgeVerificationService", "Error body: " + errorBody);
                    // This is a plain substring test on the body text. For example, a body
                    // containing "401" anywhere, even inside another number, switches to the
                    // log-out message.
                    if (errorBody.contains("401") || errorBody.contains("Unauthorized")) {
                        errorMessage = "Authentication failed. Please log out and log back in.";
                    }
                } catch (Exception e) {
                    Log.e("AgeVerificationService", "Error reading error body", e);
                }
            }
            
            Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
            
            if (callback != null) {
                callback.onError(errorMessage);
            }
        }
    }
}
