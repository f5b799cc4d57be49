package com.t101.android3.recon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.t101.android3.recon.factories.T101FeatureFactory;
import com.t101.android3.recon.fragments.NavigationFragment;
import com.t101.android3.recon.interfaces.ISuccessFeedbackProvider;
import com.t101.android3.recon.listeners.T101BackPressedListener;
import com.t101.android3.recon.listeners.T101PushNotificationListener;
import com.t101.android3.recon.model.ApiAppSettings;
import com.t101.android3.recon.model.ApiGeoplanetLocation;
import com.t101.android3.recon.model.ApiPreferences;
import com.t101.android3.recon.model.ApiUserAppSettings;
import com.t101.android3.recon.model.T101PushNotificationCounts;
import com.t101.android3.recon.presenters.MainActivityPresenter;
import com.t101.android3.recon.presenters.viewContracts.T101MainActivityViewContract;
import com.t101.android3.recon.ui.onboarding.OnboardingStatusActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import rx.Subscription;

/**
 * The main screen. It shows the fragment that a feature tag opens in single_content_frame (the tag
 * comes with the launch intent, 1001 when there is none), hosts the side menu (NavigationFragment)
 * and passes push count changes and back presses on to the fragments that listen for them.
 */
public class T101MainActivity extends T101NavigationActivity implements T101MainActivityViewContract, ISuccessFeedbackProvider {
    /** Photos picked for a message attachment, kept until the message screen reads them. */
    public List<UUID> photoIds;
    /** Request started by a system notification card; cancelled with the activity. */
    public Subscription subscription;
    public int profileId;
    public int pendingCount;
    public int activeRequestCode;
    public boolean hasPendingRefresh;
    /** The location last picked on the change-location screen. */
    public ApiGeoplanetLocation selectedLocation;
    public int locationSelectionMode;

    private final ArrayList<T101PushNotificationListener> pushNotificationListeners = new ArrayList<>();
    private final ArrayList<T101BackPressedListener> backPressedListeners = new ArrayList<>();

    private final BroadcastReceiver countsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onPushCountsChanged();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            openFeatureScreen();
        }
    }

    @Override
    public void readArguments(Bundle intentArgs) {
        setPresenterClass(MainActivityPresenter.class);
    }

    @Override
    protected void setupViews() {
        if (getSupportFragmentManager().findFragmentById(R.id.navigation_drawer) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.navigation_drawer, new NavigationFragment(), NavigationFragment.class.getName())
                    .commit();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        openFeatureScreen();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Android 14 refuses a receiver for the app's own broadcasts that has no export flag.
        IntentFilter countsFilter = new IntentFilter("com.t101.android3.recon.actionable_counts_changed");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(countsReceiver, countsFilter, Context.RECEIVER_NOT_EXPORTED);
        else registerReceiver(countsReceiver, countsFilter);
        onPushCountsChanged();
    }

    @Override
    protected void onPause() {
        unregisterReceiver(countsReceiver);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        unsubscribeIfActive(subscription);
        super.onDestroy();
    }

    /**
     * The drawer closes first. While fragments listen for back presses they take the press over;
     * the list is emptied before they are told, so a listener may go back itself. The last screen
     * closes the activity instead of leaving an empty frame.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return;
        }

        if (!backPressedListeners.isEmpty()) {
            final ArrayList<T101BackPressedListener> listeners = new ArrayList<>(backPressedListeners);
            backPressedListeners.clear();
            for (T101BackPressedListener listener : listeners) {
                listener.onBackPressedHandled();
            }
            return;
        }

        if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            finish();
            return;
        }

        super.onBackPressed();
    }

    /**
     * Results of activities started here (photo picker, camera) go on to the shown feature.
     * Fragment-started requests carry codes from 0x10000 up and reach their fragment directly.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.single_content_frame);
        if (fragment != null && requestCode < 0x10000) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onFeatureResult(int featureId, Intent intent) {
        super.onFeatureResult(featureId, intent);
        updateAdVisibility(featureId, intent);
    }

    /**
     * Opens the feature named by the launch intent's feature tag.
     */
    public void openFeatureScreen() {
        final int tag = T101FeatureFactory.getFeatureTag(getIntent());
        onFeatureResult(tag == 0 ? 1001 : tag, new Intent(getIntent()));
    }

    //region Listeners
    public void addPushNotificationListener(T101PushNotificationListener listener) {
        if (!pushNotificationListeners.contains(listener)) pushNotificationListeners.add(listener);
    }

    public void removePushNotificationListener(T101PushNotificationListener listener) {
        pushNotificationListeners.remove(listener);
    }

    public void addBackPressedListener(T101BackPressedListener listener) {
        if (!backPressedListeners.contains(listener)) backPressedListeners.add(listener);
    }

    public void removeBackPressedListener(T101BackPressedListener listener) {
        backPressedListeners.remove(listener);
    }

    private void onPushCountsChanged() {
        final T101Application app = T101Application.getInstance();
        final T101PushNotificationCounts counts = new T101PushNotificationCounts(app.getUnreadConversationCount(),
                app.getNewVisitorCount(), app.getFriendRequestCount());
        for (T101PushNotificationListener listener : new ArrayList<>(pushNotificationListeners)) {
            listener.onPushCountsUpdated(counts);
        }
        updateBadge();
    }
    //endregion

    //region Values shared with the feature fragments
    public ApiAppSettings getImageAppSettings() {
        return getAppSettings();
    }

    public ApiGeoplanetLocation getGeoplanetLocation() {
        return selectedLocation;
    }

    public void setTravelPlanLocation(ApiGeoplanetLocation location) {
        selectedLocation = location;
    }

    /**
     * Opens the photo picker; the result goes to the shown feature.
     */
    public void openImagePicker() {
        pickImage();
    }

    public void reloadPresenterData() {
        getPresenter().refreshSession();
    }

    public void releaseDrawerToggle() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        prepareForNavigation();
    }
    //endregion

    private MainActivityPresenter getPresenter() {
        return (MainActivityPresenter) presenter;
    }

    //region T101MainActivityViewContract
    @Override
    public void refreshMenu() {
        invalidateOptionsMenu();
        updateBadge();
    }

    @Override
    public void showPreferences(ApiPreferences prefs) {
        T101Application.getInstance().onPreferencesLoaded(prefs);
    }

    /**
     * Asked for when the member must grant consent again; the consent page comes from the settings.
     */
    @Override
    public void showRePermission(ApiUserAppSettings result) {
        if (result == null) return;
        final Intent intent = new Intent(this, RePermissionActivity.class);
        intent.putExtra("com.t101.android3.recon.re_permission_url", result.rePermissionActionUrl);
        startActivity(intent);
    }

    @Override
    public void showHomeScreen() {
        if (getSupportFragmentManager().findFragmentById(R.id.single_content_frame) == null) {
            openFeatureScreen();
        }
    }

    @Override
    public void showSideMenu() {
        drawerLayout.openDrawer(GravityCompat.START);
    }

    /**
     * After a registration the onboarding steps are shown once.
     */
    @Override
    public void showTutorial() {
        if (!getIntent().getBooleanExtra("com.t101.android3.recon.registration_complete", false)) return;
        getIntent().removeExtra("com.t101.android3.recon.registration_complete");
        startActivity(new Intent(this, OnboardingStatusActivity.class));
    }

    @Override
    public ApiUserAppSettings getUserAppSettings() {
        final ApiAppSettings appSettings = getAppSettings();
        return appSettings == null ? null : appSettings.userAppSettings;
    }

    /**
     * Keeps the settings the dialog changed.
     */
    @Override
    public void saveUserAppSettings() {
        getPresenter().saveAppSettings();
    }

    @Override
    public void showErrorMessage(String message) {
        showSnackbar(message);
    }

    /** What the screens' fragments report as done (T101Fragment.showErrorMessage). */
    @Override
    public void showSuccess(String message, View container) {
        showSnackbar(message);
    }
    //endregion
}
