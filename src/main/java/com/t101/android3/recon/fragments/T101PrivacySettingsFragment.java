/*
 * Shows the member's privacy options as switches and sends each change to a privacy-settings
 * presenter. The presenter is built lazily by getPresenter from an authorised Retrofit connector,
 * the application's settings caches, IO and main-thread schedulers and the profile id.
 * loadSettings copies the presenter's current values into the switches, and the click handlers
 * send the new switch states back. The presenter answers through the on...Error and
 * onHideProfileUpdated callbacks. Hiding the profile dims and disables the public-profile, share,
 * friend-request and third-party-data controls, and updateShareState runs after each such change
 * so the share button also follows the public-profile switch.
 */
package com.t101.android3.recon.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.t101.android3.recon.DownloadReconDataActivity;
import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.T101SettingsActivity;
import com.t101.android3.recon.connectors.AuthorisedConnector;
import com.t101.android3.recon.connectors.interfaces.LocalCacheProvider;
import com.t101.android3.recon.databinding.PrivacySettingsFragmentBinding;
import com.t101.android3.recon.exceptions.T101Exception;
import com.t101.android3.recon.helpers.CommonHelpers;
import com.t101.android3.recon.interfaces.IFooterLinksProvider;
import com.t101.android3.recon.model.ApiAppSettings;
import com.t101.android3.recon.model.ApiPrivacySettings;
import com.t101.android3.recon.presenters.PrivacySettingsPresenter;
import com.t101.android3.recon.presenters.settings.IPrivacySettingsPresenter;
import com.t101.android3.recon.repositories.services.IPreferencesService;
import com.t101.android3.recon.repositories.services.IPrivacySettingsService;

import retrofit2.Retrofit;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class T101PrivacySettingsFragment
    extends Fragment
{
    /**
     * These view references are copied from the binding in onViewCreated, and every method that
     * touches them expects that copy to have happened.
     */
    TextView adsLabel;
    TextView adsPreferencesLabel;
    TextView descriptionLabel;
    TextView downloadDataLink;
    SwitchCompat findableSwitch;
    TextView hiddenMemberLabel;
    SwitchCompat hideProfileSwitch;
    SwitchCompat personalisedAdsSwitch;
    TextView privacyNoticeLink;
    TextView publicProfileLabel;
    SwitchCompat publicProfileSwitch;
    TextView publicProfileUrlText;
    ImageView shareProfileButton;
    SwitchCompat thirdPartyDataSwitch;
    TextView visibilityLabel;
    /**
     * Built on demand by getPresenter, but the click handlers read this field directly, so they
     * depend on it already existing; loadSettings is one caller that creates it.
     */
    IPrivacySettingsPresenter presenter;
    private PrivacySettingsFragmentBinding binding;

    /**
     * Returns null when there is no parent fragment or the parent does not implement
     * IFooterLinksProvider; the result goes straight to CommonHelpers.bindFooterLinks.
     */
    private IFooterLinksProvider getFooterLinksProvider() {
        Fragment fragment = getParentFragment();
        if (!(fragment instanceof IFooterLinksProvider)) {
            return null;
        }
        return (IFooterLinksProvider) fragment;
    }

    /**
     * Creates the presenter once and caches it in the field. One Retrofit instance supplies both
     * the privacy-settings service and the preferences service, and the presenter receives the IO
     * and Android main-thread schedulers.
     */
    private IPrivacySettingsPresenter getPresenter() {
        if (presenter == null) {
            T101Application app = T101Application.getInstance();
            Retrofit retrofit = app.obtainConnector(AuthorisedConnector.class, 1).getRetrofit();
            LocalCacheProvider<ApiPrivacySettings> cache = app.getPrivacySettingsCache();
            IPrivacySettingsService service = retrofit.create(IPrivacySettingsService.class);
            presenter = new PrivacySettingsPresenter(
                this,
                service,
                cache,
                app.getDeviceSettingsCache(),
                app.getPreferencesCache(),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                retrofit.create(IPreferencesService.class),
                app.getProfileId());
        }
        return presenter;
    }

    /**
     * Does nothing while the switch is still null, as it is before onViewCreated binds the views;
     * otherwise it recomputes the share button state.
     */
    private void refreshShareState(
        final SwitchCompat swPublicProfile)
    {
        if (swPublicProfile == null) {
            return;
        }

        updateShareState();
    }

    /**
     * Disabling dims the labels and the URL, sets the share icon's alpha to 128 of 255 and turns
     * off the four controls. Enabling restores the normal colours and re-reads the three dependent
     * switches from the presenter. Enabling also leaves the share button enabled even when the
     * public profile is off, so callers follow this method with updateShareState.
     */
    private void setControlsEnabled(
        final boolean enabled)
    {
        publicProfileSwitch.setEnabled(enabled);
        shareProfileButton.setEnabled(enabled);
        findableSwitch.setEnabled(enabled);
        thirdPartyDataSwitch.setEnabled(enabled);

        if (!enabled) {
            visibilityLabel.setTextColor(getResources().getColor(R.color.color_primary));
            publicProfileUrlText.setTextColor(getResources().getColor(R.color.recon_member_list_visited));
            shareProfileButton.setImageAlpha(128);
            adsLabel.setTextColor(getResources().getColor(R.color.color_primary));
            findableSwitch.setTextColor(getResources().getColor(R.color.recon_member_list_visited));
            thirdPartyDataSwitch.setTextColor(getResources().getColor(R.color.recon_member_list_visited));
        } else {
            visibilityLabel.setTextColor(getResources().getColor(R.color.recon_white));
            publicProfileUrlText.setTextColor(getResources().getColor(R.color.color_text));
            shareProfileButton.setImageAlpha(255);
            adsLabel.setTextColor(getResources().getColor(R.color.recon_white));
            findableSwitch.setTextColor(getResources().getColor(R.color.color_text));
            thirdPartyDataSwitch.setTextColor(getResources().getColor(R.color.color_text));

            // The friend-request switch is a turn-off switch, so it is checked when requests are
            // not allowed. The third-party-data switch below is inverted against isCruiseAllowed
            // in the same way.
            boolean isFindable = getPresenter().isFriendRequestsAllowed();
            findableSwitch.setChecked(!isFindable);

            boolean isImprovedDataAllowed = getPresenter().isCruiseAllowed();
            thirdPartyDataSwitch.setChecked(!isImprovedDataAllowed);

            boolean searchable = getPresenter().isProfilePublic();
            publicProfileSwitch.setChecked(searchable);
        }
    }

    /**
     * The parameter serves only as a null check; the hideProfileSwitch field is what gets read.
     * When the profile is hidden, the hidden-member message appears, the switch text changes to
     * the hidden wording and the other controls are disabled.
     */
    private void updateHideProfileState(
        final SwitchCompat swHide)
    {
        if (swHide == null) {
            return;
        }

        boolean isChecked = hideProfileSwitch.isChecked();

        hiddenMemberLabel.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        hideProfileSwitch.setText(isChecked ? R.string.HiddenMember : R.string.HideMyProfile);
        setControlsEnabled(!hideProfileSwitch.isChecked());

        // This must come after setControlsEnabled, which would otherwise leave the share button
        // enabled while the public profile is switched off.
        updateShareState();
    }

    /**
     * The share button and URL are usable only while the public profile switch is on and the
     * profile is not hidden. This runs after setControlsEnabled(true) has re-enabled the button.
     */
    private void updateShareState() {
        if (!publicProfileSwitch.isChecked() || hideProfileSwitch.isChecked()) {
            publicProfileUrlText.setTextColor(getResources().getColor(R.color.recon_member_list_visited));
            shareProfileButton.setImageAlpha(128);
            shareProfileButton.setEnabled(false);
        } else {
            publicProfileUrlText.setTextColor(getResources().getColor(R.color.color_text));
            shareProfileButton.setImageAlpha(255);
            shareProfileButton.setEnabled(true);
        }
    }

    @Override
    public View onCreateView(
        final LayoutInflater inflater,
        final ViewGroup container,
        final Bundle savedInstanceState)
    {
        // The binding lives only between this call and onDestroyView, and onViewCreated copies its
        // views into the fields.
        binding = PrivacySettingsFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(
        final boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        // Settings are reloaded only when the visibility hint changes while the fragment is
        // resumed. onResume itself never calls loadSettings; it only binds the footer links.
        if (isResumed()) {
            loadSettings();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setupFooterLinks(getView());
    }

    @Override
    public void onViewCreated(
        final View view,
        final Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        hideProfileSwitch = binding.hideMyProfileSwitch;
        hiddenMemberLabel = binding.hiddenProfileMessage;
        visibilityLabel = binding.enableMyPublicProfileTextView;
        publicProfileUrlText = binding.publicProfileTextView;
        shareProfileButton = binding.shareMyPublicProfileShareIcon;
        publicProfileLabel = binding.enableMyPublicProfileToolTip;
        publicProfileSwitch = binding.enableMyPublicProfileSwitch;
        adsLabel = binding.turnOffTextView;
        findableSwitch = binding.turnOffFriendRequestsSwitch;
        thirdPartyDataSwitch = binding.turnOffCruisesSwitch;
        descriptionLabel = binding.personaliseMyAdsTextView;
        adsPreferencesLabel = binding.personaliseMyAdsToolTip;
        personalisedAdsSwitch = binding.personaliseMyAdsSwitch;
        downloadDataLink = binding.downloadMyReconData;
        privacyNoticeLink = binding.viewPrivacyNotice;

        // These are click listeners, so they fire only on user taps and not when loadSettings or
        // the error callbacks call setChecked.
        hideProfileSwitch.setOnClickListener(this::onHideProfileClick);
        publicProfileSwitch.setOnClickListener(this::onPublicProfileSwitchClick);
        shareProfileButton.setOnClickListener(this::onShareProfileClick);
        findableSwitch.setOnClickListener(this::onFindableClick);
        thirdPartyDataSwitch.setOnClickListener(this::onThirdPartyDataClick);
        personalisedAdsSwitch.setOnClickListener(this::onPersonalisedAdsClick);
        downloadDataLink.setOnClickListener(this::onDownloadDataClick);
        privacyNoticeLink.setOnClickListener(this::onPrivacyNoticeClick);
        publicProfileLabel.setOnClickListener(this::onPublicProfileClick);
        adsPreferencesLabel.setOnClickListener(this::onPersonaliseAdsClick);
    }

    public void setupFooterLinks(
        View view)
    {
        IFooterLinksProvider provider = getFooterLinksProvider();
        CommonHelpers.bindFooterLinks(view, provider);
    }

    public void onDownloadDataClick(View v) {
        Intent intent = new Intent(getContext(), DownloadReconDataActivity.class);
        startActivity(intent);
    }

    /**
     * Shares the public profile URL from the cached app settings, which is the same value
     * loadSettings puts in the URL text.
     */
    public void onShareProfileClick(View v) {
        T101Application app = T101Application.getInstance();
        ApiAppSettings appSettings = app.getAppSettingsCache().get();
        String sharedText = appSettings.userAppSettings.publicProfileUrl;
        CommonHelpers.share(getActivity(), sharedText, "");
    }

    public void onPrivacyNoticeClick(View v) {
        T101Application app = T101Application.getInstance();
        ApiAppSettings apiAppSettings = app.getAppSettingsCache().get();
        // Opens the privacy notice URL from the cached app settings with an ACTION_VIEW intent,
        // which lets the system choose the handler.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(apiAppSettings.privacyNoticeUrl));
        startActivity(intent);
    }

    public void onPersonaliseAdsClick(View view) {
        // The tooltip labels show an explanatory dialog only when the host is
        // T101SettingsActivity; under any other activity the tap is ignored.
        if (!(getActivity() instanceof T101SettingsActivity)) { return; }

        ((T101SettingsActivity) getActivity()).showConfirmationDialog(
            R.string.PersonaliseMyAds,
            R.string.UseSomeOfMyPersonalData);

    }

    public void onPublicProfileClick(View view) {
        if (!(getActivity() instanceof T101SettingsActivity)) { return; }
        ((T101SettingsActivity) getActivity()).showConfirmationDialog(
            R.string.PublicProfile,
            R.string.APublicProfileAllows);
    }

    public void refreshPublicProfileState() {
        // Returns without effect if the views are not bound yet.
        refreshShareState(publicProfileSwitch);
    }

    public void onPublicProfileSwitchClick(View v) {
        if (!(v instanceof SwitchCompat)) { return; }

        SwitchCompat switchCompat = (SwitchCompat) v;
        // The switch has already toggled by the time the click arrives, so isChecked is the new
        // value. If the update fails, onPublicProfileError flips the switch back.
        boolean checked = switchCompat.isChecked();

        presenter.setProfilePublic(checked);
    }

    public void onHideProfileClick(View v) {
        if (!(v instanceof SwitchCompat)) { return; }

        SwitchCompat toggle = (SwitchCompat) v;
        // The hide switch is the inverse of visibility, so a checked (hidden) switch sends
        // setVisible(false). The dependent controls change only later, in onHideProfileUpdated or
        // onHideProfileError.
        boolean visible = !toggle.isChecked();

        presenter.setVisible(visible);
    }

    public void onPersonalisedAdsError(
        T101Exception exception)
    {
        // Reset toggle switch.
        personalisedAdsSwitch.setChecked(!personalisedAdsSwitch.isChecked());
    }

    /**
     * Unlike the turn-off switches, this switch is not inverted: checked means allowed, both here
     * and in loadSettings.
     */
    public void onPersonalisedAdsClick(View v) {
        if (!(v instanceof SwitchCompat)) { return; }

        SwitchCompat personalisedAds = (SwitchCompat)v;
        boolean checked = personalisedAds.isChecked();

        // The personalised ads switch drives the presenter's online-status setting. loadSettings
        // reads it back from isTargetedAdsAllowed.
        presenter.setTargetedAdsAllowed(checked);
    }

    public void onHideProfileError(
        T101Exception exception)
    {
        // Reset toggle switch.
        hideProfileSwitch.setChecked(!hideProfileSwitch.isChecked());
        // Besides restoring the switch, this re-applies the hidden or visible state so the
        // dependent controls match the switch again.
        updateHideProfileState(hideProfileSwitch);
    }

    public void onHideProfileUpdated() {
        // Called once the presenter has applied a hide change, and only at this point are the
        // other controls enabled or disabled.
        updateHideProfileState(hideProfileSwitch);
    }

    public void onPublicProfileError(
        T101Exception exception)
    {
        // Reset toggle switch.
        publicProfileSwitch.setChecked(!publicProfileSwitch.isChecked());
    }

    public void onThirdPartyDataClick(View v) {
        if (!(v instanceof SwitchCompat)) { return; }

        SwitchCompat thirdParty = (SwitchCompat)v;
        boolean checked = thirdParty.isChecked();

        // The switch is inverted, so turning it on (checked true) sends setCruiseAllowed(false).
        // This matches how setControlsEnabled and loadSettings display isCruiseAllowed.
        checked = !checked;

        presenter.setCruiseAllowed(checked);
    }

    public void onFindableClick(View v) {
        if (!(v instanceof SwitchCompat)) { return; }

        SwitchCompat swFindable = (SwitchCompat)v;
        boolean checked = swFindable.isChecked();

        // The same inversion applies to friend requests: a checked switch sends
        // setFriendRequestsAllowed(false).
        checked = !checked;

        presenter.setFriendRequestsAllowed (checked);
    }

    public void onThirdPartyDataError(
        T101Exception exception)
    {
        // Reset toggle switch.
        thirdPartyDataSwitch.setChecked(!thirdPartyDataSwitch.isChecked());
    }

    public void onFindableError(
        T101Exception exception)
    {
        // Reset toggle switch.
        findableSwitch.setChecked(!findableSwitch.isChecked());
    }

    /**
     * Reads each setting through getPresenter, which also creates the presenter field that the
     * click handlers use. Example: if isVisible is false, the hide switch is checked,
     * updateHideProfileState disables the dependent controls and the three switches keep their
     * earlier values. If isVisible is true, the three switches are copied from the presenter, with
     * the friend-request and third-party switches inverted.
     */
    public void loadSettings() {
        boolean visible = getPresenter().isVisible();
        hideProfileSwitch.setChecked(!visible);
        updateHideProfileState(hideProfileSwitch);

        if (visible) {
            boolean searchable = getPresenter().isProfilePublic();
            publicProfileSwitch.setChecked(searchable);

            boolean isFindable = getPresenter().isFriendRequestsAllowed();
            findableSwitch.setChecked(!isFindable);

            boolean isImprovedDataAllowed = getPresenter().isCruiseAllowed();
            thirdPartyDataSwitch.setChecked(!isImprovedDataAllowed);
        }
        else {
            setControlsEnabled(false);
        }

        // Runs after all the switch updates so the share button reflects the final public-profile
        // and hide states.
        updateShareState();

        // The URL and the personalised-ads switch are set whether or not the profile is hidden.
        // The URL comes from the cached app settings rather than from the presenter.
        T101Application app = T101Application.getInstance();
        ApiAppSettings appSettings = app.getAppSettingsCache().get();
        publicProfileUrlText.setText(appSettings.userAppSettings.publicProfileUrl);

        boolean improvedAds = getPresenter().isTargetedAdsAllowed();
        personalisedAdsSwitch.setChecked(improvedAds);
    }
}
