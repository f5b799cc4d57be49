/*
 * Shows and edits notification, email, GPS and distance-unit preferences on the settings page,
 * with a lazily built presenter doing the loading and saving. After the view is inflated,
 * onViewCreated caches the switches from the binding, loads the presenter and wires listeners;
 * onResume fills the controls from the presenter's device settings and preferences, and onPause
 * writes the current switch states and preferences back. The push switches send a full
 * DeviceSettings snapshot on every change, the email switches send single values on click, and the
 * error callbacks flip an email switch back and report the exception to Crashlytics.
 */
package com.t101.android3.recon.adapters.viewPagers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.connectors.AuthorisedConnector;
import com.t101.android3.recon.connectors.interfaces.LocalCacheProvider;
import com.t101.android3.recon.databinding.PreferencesSettingsFragmentBinding;
import com.t101.android3.recon.exceptions.T101Exception;
import com.t101.android3.recon.helpers.CommonHelpers;
import com.t101.android3.recon.interfaces.IFooterLinksProvider;
import com.t101.android3.recon.model.ApiPreferences;
import com.t101.android3.recon.model.ApiPrivacySettings;
import com.t101.android3.recon.model.DeviceSettings;
import com.t101.android3.recon.presenters.PreferencesPresenter;
import com.t101.android3.recon.presenters.presenterContracts.IPreferencesPresenter;
import com.t101.android3.recon.repositories.services.IPreferencesService;
import com.t101.android3.recon.repositories.services.IPrivacySettingsService;

import retrofit2.Retrofit;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class T101PreferencesSettingsFragment extends Fragment {
    /**
     * View references are copied from the binding in bindViews; they are null before that runs,
     * and every method that reads them must be called after onViewCreated.
     */
    TextView titleText;
    private PreferencesSettingsFragmentBinding binding;
    SwitchCompat notifyOnMessagesSwitch;
    SwitchCompat notifyOnFriendRequestsSwitch;
    SwitchCompat notifyOnCruisesSwitch;
    SwitchCompat playSoundSwitch;
    SwitchCompat vibrateSwitch;
    SwitchCompat nameOnNotificationsSwitch;
    SwitchCompat emailMessagesSwitch;
    SwitchCompat emailCruisesSwitch;
    SwitchCompat emailFriendRequestsSwitch;
    SwitchCompat emailFriendAttendingSwitch;
    SwitchCompat playSoundInAppSwitch;
    SwitchCompat useGpsSwitch;
    /**
     * Created on first use by getPresenter; the email click handlers read this field directly,
     * which relies on onViewCreated having already called getPresenter.
     */
    IPreferencesPresenter presenter;
    View metricButton;
    View imperialButton;
    View metricIndicator;
    View imperialIndicator;

    /**
     * Takes a snapshot of all twelve switches, including the email ones, read straight from the
     * views; it therefore needs bindViews to have run and reflects whatever the user currently
     * sees.
     */
    private DeviceSettings buildDeviceSettings() {
        DeviceSettings settings = new DeviceSettings();
        settings.isNotifyOnMessages = notifyOnMessagesSwitch.isChecked();
        settings.isNotifyOnFriendRequests = notifyOnFriendRequestsSwitch.isChecked();
        settings.isNotifyOnCruises = notifyOnCruisesSwitch.isChecked();
        settings.isPlaySoundOnNotification = playSoundSwitch.isChecked();
        settings.isVibrateOnNotification = vibrateSwitch.isChecked();
        settings.isNameOnNotifications = nameOnNotificationsSwitch.isChecked();
        settings.isEmailNotifyOnMessages = emailMessagesSwitch.isChecked();
        settings.isEmailNotifyOnFriendRequests =  emailFriendRequestsSwitch.isChecked();
        settings.isEmailNotifyOnCruises = emailCruisesSwitch.isChecked();
        settings.isEmailNotifyOnFriendAttending = emailFriendAttendingSwitch.isChecked();
        settings.isUseGps = useGpsSwitch.isChecked();
        settings.isPlaySoundInApp = playSoundInAppSwitch.isChecked();
        return settings;
    }
    /**
     * Returns null when there is no parent fragment or the parent does not implement
     * IFooterLinksProvider, since instanceof is false for null.
     */
    private IFooterLinksProvider getFooterLinksProvider() {
        Fragment fragment = getParentFragment();

        if (!(fragment instanceof IFooterLinksProvider)) {
            return null;
        }

        return (IFooterLinksProvider) fragment;
    }
    /**
     * Creates a new listener per call; all three push switches route to onNotificationToggled.
     */
    private CompoundButton.OnCheckedChangeListener createCheckedChangeListener() {
        return (buttonView, isChecked) ->
                onNotificationToggled(buttonView, isChecked);
    }
    /**
     * Builds the presenter once and caches it. Both service interfaces come from the same
     * authorised Retrofit instance, and the fragment itself is passed as the presenter's view,
     * along with the app's caches, the io and main-thread schedulers and the current profile id.
     */
    private IPreferencesPresenter getPresenter() {
        if (presenter == null) {
            T101Application app = T101Application.getInstance();

            Retrofit connector =
                    app.obtainConnector(AuthorisedConnector.class, 1).getRetrofit();
            LocalCacheProvider<ApiPrivacySettings> privacyCache
                    = app.getPrivacySettingsCache();
            IPrivacySettingsService privacyService
                    = connector.create(IPrivacySettingsService.class);
            presenter = new PreferencesPresenter(
                    this,
                    privacyService,
                    privacyCache,
                    app.getDeviceSettingsCache(),
                    app.getPreferencesCache(),
                    Schedulers.io(),
                    AndroidSchedulers.mainThread(),
                    connector.create(IPreferencesService.class),
                    app.getProfileId()
            );
        }

        return presenter;
    }
    /**
     * Sends the full current switch set, not only the toggled value, then enables or greys out the
     * dependent sound, vibrate and name switches according to isAllNotificationsOff.
     */
    private void onNotificationToggled(CompoundButton buttonView, boolean isChecked) {
        DeviceSettings deviceSettings = buildDeviceSettings();
        getPresenter().updateDeviceSettings(deviceSettings);
        updateNotificationSwitches(!deviceSettings.isAllNotificationsOff());
    }

    /**
     * Changes the unit flag on the preferences object from the presenter, shows the red indicator
     * under the metric option at once, then asks the presenter to save.
     */
    private void onMetricSelected(View view) {

        ApiPreferences prefs = getPresenter().getPreferences();
        prefs.IsMetric = true;

        updateUnitsBackground(true);
        getPresenter().savePreferences(prefs);
    }


    /**
     * Mirrors onMetricSelected with IsMetric false, moving the indicator to the imperial option.
     */
    private void onImperialSelected(View view) {
        ApiPreferences prefs = getPresenter().getPreferences();
        prefs.IsMetric = false;

        updateUnitsBackground(false);
        getPresenter().savePreferences(prefs);
    }
    /**
     * Device-level switches come from the DeviceSettings argument, while the four email switches
     * come from the presenter's getters. Because setChecked fires a checked-change listener
     * whenever the value changes, setting the three push switches here can reach
     * onNotificationToggled once the listeners are attached. The email switches use click
     * listeners, so setting them here sends nothing.
     */
    private void bindSettings(DeviceSettings deviceSettings, ApiPreferences userPreferences) {
        notifyOnMessagesSwitch.setChecked(deviceSettings.isNotifyOnMessages);
        notifyOnFriendRequestsSwitch.setChecked(deviceSettings.isNotifyOnFriendRequests);
        notifyOnCruisesSwitch.setChecked(deviceSettings.isNotifyOnCruises);
        playSoundSwitch.setChecked(deviceSettings.isPlaySoundOnNotification);
        vibrateSwitch.setChecked(deviceSettings.isVibrateOnNotification);
        nameOnNotificationsSwitch.setChecked(deviceSettings.isNameOnNotifications);
        emailMessagesSwitch.setChecked(getPresenter().isEmailMessagesEnabled());
        emailFriendRequestsSwitch.setChecked(getPresenter().isEmailFriendRequestsEnabled());
        emailCruisesSwitch.setChecked(getPresenter().isEmailCruisesEnabled());
        emailFriendAttendingSwitch.setChecked(getPresenter().isEmailFriendAttendingEnabled());
        playSoundInAppSwitch.setChecked(deviceSettings.isPlaySoundInApp);
        useGpsSwitch.setChecked(deviceSettings.isUseGps);

        updateUnitsBackground(userPreferences.IsMetric);
    }
    /**
     * The three dependent switches are enabled only while notifications are on. When notifications
     * are off, the heading turns the primary colour and the switch labels take the muted visited
     * colour; turning them back on restores white and normal text.
     */
    private void updateNotificationSwitches(boolean areNotificationsOn)
    {
        vibrateSwitch.setEnabled(areNotificationsOn);
        playSoundSwitch.setEnabled(areNotificationsOn);
        nameOnNotificationsSwitch.setEnabled(areNotificationsOn);
        if(!areNotificationsOn) {

            titleText.setTextColor(getResources().getColor(R.color.color_primary));
            playSoundSwitch.setTextColor(getResources().getColor(R.color.recon_member_list_visited));

        } else {
            titleText.setTextColor(getResources().getColor(R.color.recon_white));
            playSoundSwitch.setTextColor(getResources().getColor(R.color.color_text));
        }

        vibrateSwitch.setTextColor(getResources().getColor(areNotificationsOn
                ? R.color.color_text
                : R.color.recon_member_list_visited));

        nameOnNotificationsSwitch.setTextColor(getResources().getColor(areNotificationsOn
                ? R.color.color_text
                : R.color.recon_member_list_visited));

    }
    /**
     * Exactly one indicator gets the red background and the other goes transparent; for isMetric
     * true, metric is red and imperial is transparent.
     */
    private void updateUnitsBackground(boolean isMetric) {
        metricIndicator.setBackgroundColor(isMetric
                ? getResources().getColor(R.color.recon_red)
                : getResources().getColor(R.color.transparent));

        imperialIndicator.setBackgroundColor(isMetric
                ? getResources().getColor(R.color.transparent)
                : getResources().getColor(R.color.recon_red));

    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container; the binding lives only until onDestroyView.
        binding = PreferencesSettingsFragmentBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding drops its view references once the view is gone.
        binding = null;
    }
    @Override
    public void onPause() {
        super.onPause();
        // Saving the shown switch states here covers the switches that have no listener of their
        // own, such as GPS and in-app sound. Otherwise their values reach the presenter only
        // inside the snapshot sent on a push-switch toggle.
        getPresenter().saveDeviceSettings(buildDeviceSettings());
        getPresenter().applyPreferences(getPresenter().getPreferences());
    }
    @Override
    public void onResume() {
        super.onResume();

        // Footer links are bound to the root view each time the page resumes; a missing provider
        // is passed on as null.
        applyFooterLinks(getView());

        ApiPreferences prefs = getPresenter().getPreferences();
        DeviceSettings settings = getPresenter().getDeviceSettings();
        bindSettings(settings, prefs);
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindViews must run first, since every following step reads the view fields.
        bindViews();
        getPresenter().load();
        updateUnitsBackground(getPresenter().getPreferences().IsMetric);
        // Listeners are attached after the initial unit colour is drawn, and the push switches get
        // checked-change listeners so each toggle is passed to the presenter.
        metricButton.setOnClickListener( v -> onMetricSelected(v));
        imperialButton.setOnClickListener( v -> onImperialSelected(v));
        notifyOnCruisesSwitch.setOnCheckedChangeListener(createCheckedChangeListener());
        notifyOnFriendRequestsSwitch.setOnCheckedChangeListener(createCheckedChangeListener());
        notifyOnMessagesSwitch.setOnCheckedChangeListener(createCheckedChangeListener());
        updateNotificationSwitches(!getPresenter().getDeviceSettings().isAllNotificationsOff());


    }

    public void bindViews() {
        notifyOnMessagesSwitch = binding.notifyOnMessage;
        notifyOnFriendRequestsSwitch = binding.notifyOnFriendRequest;
        notifyOnCruisesSwitch = binding.notifyOnCruise;
        titleText = binding.pushNotifHeading;
        playSoundSwitch = binding.playSoundOnNotification;
        vibrateSwitch = binding.vibrateOnNotification;
        nameOnNotificationsSwitch = binding.showNameInNotifications;
        emailMessagesSwitch = binding.emailNotifyOnMessages;
        emailCruisesSwitch = binding.emailNotifyOnCruise;
        emailFriendRequestsSwitch = binding.emailNotifyOnFriendRequest;
        emailFriendAttendingSwitch = binding.emailNotifyOnFriendAttending;
        playSoundInAppSwitch = binding.playSoundInApp;
        useGpsSwitch = binding.useDeviceGps;
        metricButton = binding.textUnitSystemKm;
        imperialButton = binding.textUnitSystemMiles;
        metricIndicator = binding.unitSystemKm;
        imperialIndicator = binding.unitSystemMiles;


        // Email switches use click listeners, so only user taps reach the presenter; programmatic
        // setChecked calls in bindSettings, refreshSwitches and the error handlers do not.
        emailMessagesSwitch.setOnClickListener(this::onEmailMessagesClicked);
        emailFriendRequestsSwitch.setOnClickListener(this::onEmailFriendRequestsClicked);
        emailCruisesSwitch.setOnClickListener(this::onEmailCruisesClicked);
        emailFriendAttendingSwitch.setOnClickListener(this::onEmailFriendAttendingClicked);
    }

    public void onEmailFriendRequestsClicked(View view) {
        if (!(view instanceof SwitchCompat)) {
            return;
        }

        // By the time a click listener runs, the switch has already toggled, so isChecked is the
        // newly chosen value.
        boolean newValue = ((SwitchCompat) view).isChecked();
        presenter.setEmailFriendRequestsEnabled(newValue);
    }

    public void refreshSwitches() {

        // Does nothing until bindViews has assigned all four email switches, so a call before the
        // view is created changes nothing.
        if (this.emailMessagesSwitch != null &&
            this.emailFriendRequestsSwitch != null &&
            this.emailCruisesSwitch != null &&
            this.emailFriendAttendingSwitch != null
        ) {
            emailMessagesSwitch.setChecked(getPresenter().isEmailMessagesEnabled());
            emailFriendRequestsSwitch.setChecked(getPresenter().isEmailFriendRequestsEnabled());
            emailCruisesSwitch.setChecked(getPresenter().isEmailCruisesEnabled());
            emailFriendAttendingSwitch.setChecked(getPresenter().isEmailFriendAttendingEnabled());
        }
    }

    public void applyFooterLinks(@Nullable View footerView) {
        CommonHelpers.bindFooterLinks(
                footerView,
                this.getFooterLinksProvider()
        );
    }

    public void onEmailCruisesClicked(View view) {
        if (!(view instanceof SwitchCompat)) {
            return;
        }

        boolean newValue = ((SwitchCompat) view).isChecked();
        presenter.setEmailCruisesEnabled(newValue);
    }

    public void onEmailFriendAttendingClicked(View view) {
        if (!(view instanceof SwitchCompat)) {
            return;
        }

        boolean newValue = ((SwitchCompat) view).isChecked();
        presenter.setEmailFriendAttendingEnabled(newValue);
    }

    public void onEmailMessagesClicked(View view) {
        if (!(view instanceof SwitchCompat)) {
            return;
        }

        boolean newValue = ((SwitchCompat) view).isChecked();
        presenter.setEmailMessagesEnabled(newValue);
    }

    public void onEmailCruisesError(T101Exception exception) {
        // Flips the switch back to its state before the failed tap; setChecked fires no click
        // listener, so the reverted value is not sent again.
        this.emailCruisesSwitch.setChecked(!this.emailCruisesSwitch.isChecked());
        FirebaseCrashlytics.getInstance().recordException(exception);
    }

    public void onEmailFriendAttendingError(T101Exception exception) {
        this.emailFriendAttendingSwitch.setChecked(!this.emailFriendAttendingSwitch.isChecked());
        FirebaseCrashlytics.getInstance().recordException(exception);
    }

    public void onEmailFriendRequestsError(T101Exception exception) {
        this.emailFriendRequestsSwitch.setChecked(!this.emailFriendRequestsSwitch.isChecked());
        FirebaseCrashlytics.getInstance().recordException(exception);
    }

    public void onEmailMessagesError(T101Exception exception) {
        this.emailMessagesSwitch.setChecked(!this.emailMessagesSwitch.isChecked());
        FirebaseCrashlytics.getInstance().recordException(exception);
    }
}
