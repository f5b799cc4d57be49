/*
 * Base fragment that hands most view-contract calls to its host activity, checking the host's type
 * before each cast and doing nothing, or returning -1, when the host does not match. Each onResume
 * runs the subclass's setupView, caches app settings taken from the host, locks the screen to
 * portrait and asks a navigation host to refresh its title. App settings are the one piece of
 * shared state: they are fetched once from an IAppSettingsProvider host and then reused. Errors
 * are recorded with Crashlytics before being passed to an IErrorFeedbackProvider host, and info
 * messages appear as a Snackbar on the fragment's own view.
 */
package com.t101.android3.recon.common;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.t101.android3.recon.T101MainActivity;
import com.t101.android3.recon.T101NavigationActivity;
import com.t101.android3.recon.exceptions.T101Exception;
import com.t101.android3.recon.fragments.T101BaseFragment;
import com.t101.android3.recon.interfaces.IAppSettingsProvider;
import com.t101.android3.recon.interfaces.IErrorFeedbackProvider;
import com.t101.android3.recon.interfaces.ISuccessFeedbackProvider;
import com.t101.android3.recon.model.ApiAppSettings;
import com.t101.android3.recon.presenters.viewContracts.SubscriberViewContract;
import com.t101.android3.recon.ui.onboarding.OnboardingStatusActivity;

import rx.Subscription;

public abstract class T101Fragment extends T101BaseFragment implements SubscriberViewContract{

    //region Member Variables
    private ApiAppSettings appSettings;
    //endregion

    //region Overrides
    @Override
    public void startIntent(Intent intent){
        startActivity (intent);
    }

    @Override
    public void onResume() {
        super.onResume();

        // setupView runs on every resume, not only the first, so subclasses must tolerate repeated
        // calls.
        setupView();

        // The field check skips the host lookup once a value is cached; getAppSettings fills the
        // field on its first non-null result.
        if (appSettings == null)
            appSettings = getAppSettings();

        // lockPortrait uses getActivity() without its own check, so it relies on getActivity() being non-null
        // whenever onResume runs.
        lockPortrait();

        FragmentActivity activity = getActivity();

        if (activity != null && activity instanceof T101NavigationActivity){
            ((T101NavigationActivity)activity).refreshTitle();
        }
    }

    /**
     * Lets a fragment that has finished its own back handling pass the press on to the host;
     * nothing happens while detached.
     */
    public void onBackPressedHandled(){
        ComponentActivity activity = getActivity();
        if (activity != null){
            activity.onBackPressed();
        }
    }

    /**
     * Only a T101MainActivity host opens the feature screen; any other host, or none, ignores the
     * call.
     */
    public void navigateMainActivity() {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof T101MainActivity) {
            ((T101MainActivity) activity).openFeatureScreen();
        }
    }

    public void restoreState(Bundle savedState){
    }

    @Override
    public ApiAppSettings getAppSettings() {
        // The first non-null result is cached. While getActivity() is null this returns null and tries
        // again on the next call. getActivity() must implement IAppSettingsProvider, or the cast throws
        // ClassCastException.
        if (appSettings == null && getActivity() != null)
            appSettings = ((IAppSettingsProvider)getActivity()).getAppSettings();

        return appSettings;
    }

    //endregion

    //region Protected Methods
    protected abstract void setupView();

    protected void setScreenTitle (int titleResId){
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof T101NavigationActivity){
            ((T101NavigationActivity)activity).setAppNameResId(titleResId);
        }
    }

    /**
     * True only for a non-null subscription that has not yet been unsubscribed.
     */
    protected boolean isSubscriptionActive(Subscription subscription){
        return (subscription != null && !subscription.isUnsubscribed());
    }

    /**
     * Null and already-unsubscribed subscriptions are skipped, so teardown code can call this
     * repeatedly.
     */
    protected void unsubscribeSafely(Subscription subscription){
        if (subscription  != null && !subscription.isUnsubscribed()){
            subscription.unsubscribe();
        }
    }

    protected void lockPortrait(){
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
    //endregion

    @Override
    public int getMemberProfileId(){
        FragmentActivity activity = getActivity();

        // instanceof is false for null, so a detached fragment also gets -1, the same as a host
        // that is not a T101MainActivity.
        if (!(activity instanceof T101MainActivity)){
            return -1;
        }

        return ((T101MainActivity)activity).getMemberProfileId();
    }

    // region SubscriberViewContract
    @Override
    public void showError(T101Exception exception){
        // The exception is recorded even when no host can display it.
        FirebaseCrashlytics.getInstance().recordException(exception);
        FragmentActivity activity = getActivity();
        if (!(activity instanceof IErrorFeedbackProvider)) return;
        ((IErrorFeedbackProvider)activity).showError(exception);
    }

    @Override
    public void onUnauthorized() {
        FragmentActivity activity = getActivity();
        // Only T101BaseActivity hosts handle an unauthorized response; other hosts drop it.
        if (activity != null && activity instanceof T101BaseActivity){
            ((T101BaseActivity)activity).onUnauthorized();
        }
    }

    @Override
    public void onFeatureResult(int requestCode, Intent returnData) {
        //Pass the result straight back to the main activity,
        //unless the onboarding status screen is requested
        if (getActivity() == null)
            return;

        if (getActivity() instanceof T101MainActivity) {
            T101MainActivity activity = (T101MainActivity) getActivity();
            // Request code 908 is intercepted: it starts OnboardingStatusActivity and the main
            // activity never receives the code or returnData. Other codes are forwarded, and hosts
            // that are not T101MainActivity drop the result.
            if (requestCode == 908) {
                Intent newIntent = new Intent(getContext(), OnboardingStatusActivity.class);
                startActivity(newIntent);
            } else {
                activity.onFeatureResult(requestCode, returnData);
            }
        }
    }

    @Override
    public void showInfoMessage(String message){
        // Snackbar needs getView() as its anchor, so the message is dropped while getView() is null.
        if(getView() == null) {
            return;
        }
        Snackbar.make(getView(), message, Snackbar.LENGTH_LONG).show();
    }
    // endregion

    @Override
    public void showErrorMessage(String message){
        FragmentActivity activity = getActivity();

        // The message goes to the host's showSuccess together with getView(), which may be null;
        // hosts without ISuccessFeedbackProvider ignore it.
        if (!(activity instanceof ISuccessFeedbackProvider)) return;

        ((ISuccessFeedbackProvider)activity).showSuccess(message, getView());
    }

}
