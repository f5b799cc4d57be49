package com.t101.android3.recon.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.t101.android3.recon.AuthenticatedActivity;
import com.t101.android3.recon.ConnectivityActivity;
import com.t101.android3.recon.LoginActivity;
import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.T101MainActivity;
import com.t101.android3.recon.T101SettingsActivity;
import com.t101.android3.recon.components.DaggerBaseActivityComponent;
import com.t101.android3.recon.connectors.interfaces.LocalCacheProvider;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.exceptions.T101Exception;
import com.t101.android3.recon.exceptions.T101InternalException;
import com.t101.android3.recon.factories.T101FeatureFactory;
import com.t101.android3.recon.helpers.CommonHelpers;
import com.t101.android3.recon.helpers.DebugHelper;
import com.t101.android3.recon.helpers.DialogHelper;
import com.t101.android3.recon.helpers.RestApiHelper;
import com.t101.android3.recon.interfaces.IAppSettingsProvider;
import com.t101.android3.recon.interfaces.ISuccessFeedbackProvider;
import com.t101.android3.recon.model.ApiAppSettings;
import com.t101.android3.recon.model.KeyValuePair;
import com.t101.android3.recon.modules.AppSettingsModule;
import com.t101.android3.recon.modules.GeoLocationServiceModule;
import com.t101.android3.recon.presenters.viewContracts.SubscriberViewContract;
import com.t101.android3.recon.services.interfaces.IGeoLocationService;

import java.net.HttpURLConnection;

import javax.inject.Inject;

import rx.Subscription;

/**
 * The base activity which provides error handling, connectivity monitoring, window insets and
 * app settings support. It is not intended to be instantiated directly, rather used for
 * inheritance.
 */

public abstract class T101BaseActivity extends AuthenticatedActivity implements SubscriberViewContract, ISuccessFeedbackProvider, IAppSettingsProvider {
    public int lastTitleResId;
    public int currentFeatureTag;
    @Inject
    IGeoLocationService geoLocationService;
    @Inject
    LocalCacheProvider<ApiAppSettings> appSettingsCache;
    protected DrawerLayout drawerLayout;
    private View mainContentWrapper;

    /**
     * There is a single instance for the activity, and its maxima persist across every inset
     * dispatch.
     */
    private MarginObject insetsHelper = new MarginObject();

    /**
     * A helper class that keeps the largest window inset sizes seen so far
     * from the WindowInsetsCompat object and computes the insets to apply.
     */
    private class MarginObject {
        /**
         * The largest bottom insets seen so far; they only ever grow.
         */
        private int maxNavigationBarsBottom = 0;
        private int maxSystemGesturesBottom = 0;
        private int maxCaptionBarBottom = 0;

        /**
         * The sum is tripled when the caption bar's maximum exceeds the navigation bars'. Example:
         * navigation bars 48, system gestures 24 and caption bar 60 give (48 + 24) * 3 = 216.
         */
        private int computeExtraInset() {
            int factor = 1;
            if (T101BaseActivity.this.insetsHelper.maxCaptionBarBottom > T101BaseActivity.this.insetsHelper.maxNavigationBarsBottom)
                factor = 3;

            return (maxNavigationBarsBottom + maxSystemGesturesBottom) * factor;
        }

        /**
         * Helps identify if the device running is an android 11 device
         * @return True if running on an android 11 device
         */
        private boolean isAndroid11(){
            return Build.VERSION.SDK_INT == Build.VERSION_CODES.R;
        }

        /**
         * Picks which ever inset which it should use for the bottom navigation buttons. On android
         * 11 the largest insets seen so far are used for the bottom padding.
         * @param insets Compat class for inset objects
         * @return Insets object that represents the padding which the bottom navigation bar should have
         */
        public Insets computeInsets(WindowInsetsCompat insets)
        {
            Insets statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars());
            Insets navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
            Insets systemGestureWindow = insets.getInsets(WindowInsetsCompat.Type.systemGestures());
            Insets captionBar = insets.getInsets(WindowInsetsCompat.Type.captionBar());
            //Padding used for the bottom navigation
            Insets allInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars()
                    | WindowInsetsCompat.Type.navigationBars()
                    | WindowInsetsCompat.Type.ime()
                    | WindowInsetsCompat.Type.systemGestures());
            // The maxima and the derived bottom apply only on SDK level R. Every version uses
            // allInsets.top for the top and 0 for the sides.
            if(isAndroid11()){
                if (systemGestureWindow.bottom > maxSystemGesturesBottom) maxSystemGesturesBottom = systemGestureWindow.bottom;
                if (navigationBars.bottom > maxNavigationBarsBottom) maxNavigationBarsBottom = navigationBars.bottom;
                if (captionBar.bottom > maxCaptionBarBottom) maxCaptionBarBottom = captionBar.bottom;
                int bottom;
                // With statusBars.bottom of 24 and the example above, bottom is 216 + 24 = 240. When
                // statusBars.bottom is 0, bottom is maxNavigationBarsBottom alone.
                if(statusBars.bottom > 0){
                    bottom = computeExtraInset() + statusBars.bottom;
                }
                else{
                    bottom = maxNavigationBarsBottom;
                }

                return Insets.of(0,
                        allInsets.top,
                        0,
                        bottom);

            }
                return Insets.of(0,
                        allInsets.top,
                        0,
                        allInsets.bottom);

        }
    }

    /**
     * Any CONNECTIVITY_LOST broadcast opens ConnectivityActivity while the receiver is registered
     * between onResume and onPause.
     */
    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            T101BaseActivity.this.startConnectivityActivity();
        }
    };

    /**
     * Checks to see if a response contained an upgrade url, and if so, present
     * the user with a dialog allowing them to update their installation directly by clicking
     * on a button.
     */
    private boolean handleUpgradeRequired(final T101Exception ex) {
        // Returns false at once unless T101Application.isUnrestricted().
        if (!T101Application.isUnrestricted())
            return false;

        String upgradeUrl = null;
        String message = getString(R.string.GeneralError);

        // Keys are matched case-insensitively, and a later entry overrides an earlier one. The
        // message falls back to GeneralError when no error entry exists.
        if (ex.containsKey("upgradeUrl")) {
            for(KeyValuePair data : ex.getErrorList()) {
                if (data.Key.equalsIgnoreCase("upgradeUrl"))
                    upgradeUrl = data.Value;
                else if (data.Key.equalsIgnoreCase("error"))
                    message = data.Value;
            }
        }

        if (upgradeUrl == null)
            return false;

        // The dialog opens the application's upgrade URL. The URL in the error only decides
        // whether the dialog appears.
        final String finalUpgradeUrl = T101Application.getInstance().getUpgradeUrl();
        final Activity activity = this;

        // Both answers finish this activity.
        DialogInterface.OnClickListener yesListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CommonHelpers.openUrl(activity, finalUpgradeUrl);
                activity.finish();
            }
        };

        DialogInterface.OnClickListener noListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.finish();
            }
        };

        DialogHelper.showConfirmationDialog(this, getString(R.string.UpdateAvailable), message,
                R.string.Yes, R.string.No, yesListener, noListener);

        return true;
    }

    private boolean isSessionExpiredMessage(String errorMessage) {
        if (errorMessage == null)
            return false;

        // toLowerCase() uses the default locale, and only these exact phrases match. Extra spaces
        // or punctuation are not recognised.
        String normalizedMessage = errorMessage.toLowerCase();
        return normalizedMessage.equals("session expired")
                || normalizedMessage.equals("sitzung abgelaufen")
                || normalizedMessage.equals("sesión expirada")
                || normalizedMessage.equals("la session est terminée")
                || normalizedMessage.equals("sessão expirada");
    }

    private WindowInsetsCompat onApplyInsets(View rootView, WindowInsetsCompat insets) {
        applyInsets(insetsHelper.computeInsets(insets));
        // Returning the insets unconsumed lets child views still receive them.
        return insets;
    }

    private void showErrorDialog(T101Exception ex) {
        DialogHelper.showErrorWithoutExit(getContext(), ex);
    }

    private void registerConnectivityReceiver() {
        IntentFilter connectivityFilter = new IntentFilter("com.t101.android3.recon.CONNECTIVITY_LOST");
        // Android 14 refuses a receiver for the app's own broadcasts that has no export flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(this.connectivityReceiver, connectivityFilter, Context.RECEIVER_NOT_EXPORTED);
        else registerReceiver(this.connectivityReceiver, connectivityFilter);
    }

    private void unregisterConnectivityReceiver() {
        try {
            // unregisterReceiver throws if the receiver is not registered, for example when
            // onPause runs without a matching registration.
            unregisterReceiver(this.connectivityReceiver);
        } catch (Exception e) {
            // We don't care if it's not been registered yet, we can safely ignore it.
            e.printStackTrace();
        }
    }

    public void returnToLoginIfNeeded(boolean canContinue, boolean isOnline) {
        returnToLogin(canContinue, isOnline);
    }

    /**
     * A session that can't continue while offline (401, expired 403), or a screen that needs a
     * session left without one (logout), goes back to the login screen.
     */
    private void returnToLogin(boolean canContinue, boolean isOnline) {
        if ((!canContinue && !isOnline) || (!(this instanceof SessionLessActivity) && !getT101Application().isLoggedIn())) {
            onSessionChanged(true, false);
        }
    }

    /**
     * Called when a feature is shown; activities with an ad banner override it.
     */
    public void updateAdVisibility(int position, Intent intent) {}

    public boolean handleRestApiException(RestApiException restApiException) {
        return handleUpgradeRequired(restApiException);
    }

    public void showSnackbar(String message) {
        // Calls from other threads are dropped without any message.
        if(Looper.myLooper() != Looper.getMainLooper()) {
            // only show from the main thread
            return;
        }
        CommonHelpers.showSnackbar(mainContentWrapper, message, Snackbar.LENGTH_LONG);
    }


    protected void onInitState(Bundle initialState) {
        // If an activity wants to have variables initialized, they can override this.
    }

    public void returnToLoginIfSignedOut() {
        returnToLoginIfNeeded(false, true);
    }

    public void returnToLoginUnlessOnline(boolean isOnline) {
        returnToLoginIfNeeded(false, isOnline);
    }

    @Override
    public void showSuccess(String message, View Target) {
        if(TextUtils.isEmpty(message)) return;
        showSnackbar(message);
    }

    protected void setupInsetsListener() {
        final T101BaseActivity activity = this;
        ViewCompat.setOnApplyWindowInsetsListener(getRootView(),(view, insets) -> activity.onApplyInsets(view, insets));
    }

    protected abstract ViewGroup getRootView();

    protected T101Application getT101Application(){
        return T101Application.getInstance();
    }

    @Override
    public void startIntent(Intent intent) {
        // Intents for LoginActivity are never started here; returnToLoginUnlessOnline(true) runs instead.
        ComponentName component = intent.getComponent();
        if(component != null) {
            String className = component.getClassName();
            if(!TextUtils.isEmpty(className) && className.equals(LoginActivity.class.getName())) {
                returnToLoginUnlessOnline(true);
                return;
            }
        }
        startActivity(intent);
    }

    protected boolean isSubscribed(Subscription subscription) {
        return subscription != null && !subscription.isUnsubscribed();
    }

    /**
     * If an activity wants to persist its variables through application termination,
     * they can override this state.
     */
    protected void onSaveState(Bundle outState) {}

    public void startConnectivityActivity() {
        Intent intent = new Intent(this, ConnectivityActivity.class);
        intent.putExtra("noConnectivity", true);
        startActivity(intent);
    }

    @SuppressLint("InlinedApi")
    public void pickImage() {
        Intent intent;
        int requestCode;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //API builds from Kit Kat on will use this method
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            // The request codes, 1 for the openable-content intent and 0 for the chooser, tell the
            // two launch paths apart in the result.
            requestCode = 1;
        } else {
            //API builds prior to Kit Kat will use this method
            intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            //Added Upload Photo (translated) in the chooser window
            intent = Intent.createChooser(intent, getString(R.string.UploadPhoto));
            requestCode = 0;
        }

        startActivityForResult(intent, requestCode);
    }

    /**
     * Starts the passed-in Intent with the NO_ANIMATION flag, which is replaced by the
     * REORDER_TO_FRONT flag when requested.
     *
     * @param intent an Intent specifying Extras and one of: an Implicit/Explicit class
     * @param reorderToFront whether the REORDER_TO_FRONT flag is set instead
     */
    public void startActivityWithFlags(Intent intent, boolean reorderToFront)
    {
        // Flags the caller set on the intent are kept.
        if(reorderToFront)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        else
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        super.startActivity(intent);
    }

    protected void unsubscribeIfActive(Subscription subscription) {
        if(subscription != null && !subscription.isUnsubscribed())
            subscription.unsubscribe();
    }

    /**
     * Applies the insets to the proper place on the activity layout.
     * @param insets Supplied insets in Insets object
     */
    protected abstract void applyInsets(Insets insets);

    public boolean handleInternalError(T101InternalException internalError) {
        if(handleUpgradeRequired(internalError)) return true;
        return false;
    }


    @Override
    public ApiAppSettings getAppSettings() {
        return appSettingsCache == null ? null : appSettingsCache.get();
    }

    @Override
    public int getMemberProfileId(){
        return T101Application.getInstance().getProfileId();
    }


    /**
     * Returns this context, necessary for inheritance from the chained Activity-Api Contract.
     */
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showError(T101Exception e) {
        // The crash report is recorded before filtering, so internal and offline errors are
        // reported but never shown to the user.
        if(e.getMessage() != null && e.getMessage().isEmpty()) return;

        FirebaseCrashlytics.getInstance().recordException(e);

        if(e instanceof T101InternalException) {
            DebugHelper.logErrorException("Attention T101 internal error found...", e);
            return;
        }

        if (!RestApiHelper.isNetworkAvailable()) {
            DebugHelper.logErrorException("Not connected to the network...", e);
            return;
        }

        if(e.getMessage() == null)
            return;

        // If it's RestApiException and session expired
        if (e instanceof RestApiException
                && isSessionExpiredMessage(e.getMessage())
                && e.getHttpStatus() == HttpURLConnection.HTTP_FORBIDDEN) {
            returnToLoginIfNeeded(false, false);
            return;
        }

        // A 401 does the same everywhere except in LoginActivity, where it falls through to the
        // dialog.
        if(
            e instanceof RestApiException &&
            e.getHttpStatus() == HttpURLConnection.HTTP_UNAUTHORIZED &&
            !(this instanceof LoginActivity)
        ) {
            returnToLoginIfNeeded(false, false);
            return;
        }

        final T101BaseActivity activity = this;
        // The dialog is posted to the UI thread because showError may be called from a background
        // thread.
        runOnUiThread(() -> {
            activity.showErrorDialog(e);
        });

    }

    @Override
    public void onUnauthorized() {
        // The back stack is cleared before the login check.
        T101FeatureFactory.clearBackStack(this);
        returnToLoginIfNeeded(true, true);
    }

    @Override
    public void onFeatureResult(int featureId, Intent intent) {
        // The settings feature gets its own activity with the incoming extras. Other features open
        // in place in T101MainActivity, or restart it in a cleared task carrying the feature tag.
        if(featureId == getResources().getInteger(R.integer.SettingsTag)){
            Intent settingsIntent = new Intent(getContext(), T101SettingsActivity.class);
            settingsIntent.putExtras(intent);
            startActivity(settingsIntent);
        } else {
            if(this instanceof T101MainActivity) {
                T101FeatureFactory.openFeature((T101MainActivity)this, intent, featureId);
            } else {
                Intent returnToMainActivityIntent = new Intent(this, T101MainActivity.class);
                returnToMainActivityIntent.putExtra("com.t101.android3.recon.feature_tag", featureId);
                returnToMainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                returnToMainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                returnToMainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                returnToMainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(returnToMainActivityIntent);
            }
        }
    }

    @Override
    public void showInfoMessage(String message) {
        Snackbar.make(getRootView(), message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    protected void onCreate(Bundle initialState) {
        super.onCreate(initialState);

        // Falls back to the launch extras, so onInitState sees one bundle either way; it can still
        // be null.
        if(initialState == null)
            initialState = getIntent().getExtras();

        onInitState(initialState);

        // Go edge-to-edge
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

        //Request a light system bar appearance (dark icons)
        WindowInsetsControllerCompat controller = ViewCompat.getWindowInsetsController(getWindow().getDecorView());
        if (controller != null) {
            controller.setAppearanceLightStatusBars(true);
        }

        // Injection runs after onInitState, so overrides of onInitState cannot rely on injected
        // fields.
        DaggerBaseActivityComponent
                .builder()
                .appSettingsModule(new AppSettingsModule())
                .geoLocationServiceModule(new GeoLocationServiceModule())
                .build()
                .inject(this);
        // SessionLessActivity subclasses skip the frame layout, so drawerLayout and
        // mainContentWrapper stay null for them.
        if(!(this instanceof SessionLessActivity)) {
            setContentView(R.layout.activity_frame);
            this.drawerLayout = findViewById(R.id.drawer_layout);
            this.mainContentWrapper = findViewById(R.id.main_content_wrapper);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so getIntent() returns the newest one.
        setIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();

        T101Application application = T101Application.getInstance();
        application.onBackgrounded();

        //unregister as a receiver
        unregisterConnectivityReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        T101Application.getInstance().onForegrounded(this);
        T101Application.getInstance().cancelNotifications();
        // The receiver is registered before the network check, so both paths can open
        // ConnectivityActivity.
        registerConnectivityReceiver();
        if (!RestApiHelper.isNetworkAvailable()) {
            startConnectivityActivity();
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Subclass state is written before the framework saves its own.
        onSaveState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Starts an activity with the REORDER_TO_FRONT flag, with the exception of the
     * LoginActivity case, which gets the NO_ANIMATION flag instead.
     *
     * @param intent the intent to execute
     */
    @Override
    public void startActivity(Intent intent) {
        // Implicit intents have no component, so they keep reorderToFront.
        boolean reorderToFront = true;
        ComponentName component = intent.getComponent();
        if(component != null)
            reorderToFront = !component.getClassName().equals(LoginActivity.class.getName());
        startActivityWithFlags(intent, reorderToFront);
    }


}
