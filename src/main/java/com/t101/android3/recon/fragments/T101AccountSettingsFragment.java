/*
 * Runs the account settings screen: it shows the user name, email address, an offers switch and
 * membership text, and forwards taps to the host activity. An AccountSettingsPresenter is built on
 * first use from three Retrofit services, the privacy settings cache, main-thread and io
 * schedulers and the current session, and is stored in onViewCreated after the views are bound.
 * Each onResume binds the footer, sets the switch, asks the presenter to load the account and
 * profile, and sets the membership text. The presenter reports back through showEmail,
 * showProfileName and showError, and actions needing T101SettingsActivity do nothing under any
 * other host.
 */
package com.t101.android3.recon.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.T101SettingsActivity;
import com.t101.android3.recon.connectors.AuthorisedConnector;
import com.t101.android3.recon.connectors.interfaces.LocalCacheProvider;
import com.t101.android3.recon.databinding.AccountSettingsFragmentBinding;
import com.t101.android3.recon.exceptions.T101Exception;
import com.t101.android3.recon.helpers.CommonHelpers;
import com.t101.android3.recon.interfaces.DeleteOptionsProvider;
import com.t101.android3.recon.interfaces.IErrorFeedbackProvider;
import com.t101.android3.recon.interfaces.IFooterLinksProvider;
import com.t101.android3.recon.interfaces.ISuccessFeedbackProvider;
import com.t101.android3.recon.presenters.AccountSettingsPresenter;
import com.t101.android3.recon.presenters.settings.IAccountSettingsPresenter;
import com.t101.android3.recon.presenters.viewContracts.AccountSettingsFragmentViewContract;
import com.t101.android3.recon.repositories.services.IApiAccountService;
import com.t101.android3.recon.repositories.services.IPrivacySettingsService;
import com.t101.android3.recon.repositories.services.IProfileService;

import retrofit2.Retrofit;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressWarnings("WeakerAccess")
public class T101AccountSettingsFragment
  extends Fragment
  implements AccountSettingsFragmentViewContract, ISuccessFeedbackProvider, IErrorFeedbackProvider {

  /**
   * Bound in onViewCreated; until then they are null, which showEmail, showProfileName and
   * updateMembershipText check for.
   */
  SwitchCompat toggleSwitch;
  TextView nameView;
  TextView emailView;
  TextView membershipView;
  /**
   * Set in onViewCreated through getOrCreatePresenter; onResume uses it directly, so it relies on
   * onViewCreated having run first.
   */
  IAccountSettingsPresenter presenter;
  private AccountSettingsFragmentBinding binding;

  private DeleteOptionsProvider getDeleteOptionsProvider() {
    // Null when detached; a host that does not implement DeleteOptionsProvider makes the cast
    // throw ClassCastException.
    return (DeleteOptionsProvider) getActivity();
  }

  private IFooterLinksProvider getFooterLinksProvider() {
    Fragment parent = getParentFragment();
    // A null parent also fails instanceof, so this returns null both without a parent and with one
    // that does not provide footer links.
    if (!(parent instanceof IFooterLinksProvider)) {
      return null;
    }
    return (IFooterLinksProvider) parent;
  }

  private IAccountSettingsPresenter getOrCreatePresenter() {
    // Built only while the field is null; later calls, including after the view is recreated,
    // return the same presenter with the session taken when it was built.
    if (presenter == null) {
      T101Application app = T101Application.getInstance();
      LocalCacheProvider cache = app.getPrivacySettingsCache();
      // One Retrofit instance from the authorised connector creates all three service interfaces.
      Retrofit retrofit = app.getConnector(AuthorisedConnector.class, 1, 60).getRetrofit();

      IPrivacySettingsService privacySettingsService = retrofit.create(IPrivacySettingsService.class);
      IApiAccountService apiAccountService = retrofit.create(IApiAccountService.class);
      IProfileService profileService = retrofit.create(IProfileService.class);

      presenter = new AccountSettingsPresenter<>(
        this,
        cache,
        AndroidSchedulers.mainThread(),
        Schedulers.io(),
        privacySettingsService,
        apiAccountService,
        profileService,
        app.getSession()
      );
    }
    return presenter;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = AccountSettingsFragmentBinding.inflate(inflater, container, false);
    View root = binding.getRoot();

    return root;
  }

  @Override
  public void showSuccess(String successMessage, View snackbarHost) {
    FragmentActivity host = getActivity();
    // A null host or one that does not implement the interface drops the message silently;
    // showError follows the same rule.
    if (!(host instanceof ISuccessFeedbackProvider)) {
      return;
    }
    ((ISuccessFeedbackProvider) host).showSuccess(
      successMessage,
      snackbarHost
    );
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    binding = null;
  }

  @Override
  public void onResume() {
    super.onResume();

    setupFooter(getView());

    // The switch is set from the presenter's state before the account and profile load, so it
    // shows the value as it was before this call.
    updateSwitchState();
    presenter.loadAccount();
    presenter.loadProfile();

    // Reads isSaving just after the loads are started, so it reflects the presenter's state at
    // that moment: true gives ManageMembership, false gives UpgradeToPremium.
    updateMembershipText();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    toggleSwitch = binding.sendMeReconEmailsSwitch;
    nameView = binding.textUserName;
    emailView = binding.textEmailAddress;
    membershipView = binding.textUpgradeToPremium;

    // Each title and its value text trigger the same action, so tapping either works.
    binding.titleUserName.setOnClickListener(this::onNameClicked);
    binding.textUserName.setOnClickListener(this::onNameLabelClicked);

    binding.titleEmailAddress.setOnClickListener(this::onEmailAddressClicked);
    binding.textEmailAddress.setOnClickListener(this::onEmailAddressLabelClicked);

    binding.titleAccountPassword.setOnClickListener(this::onPasswordClicked);
    binding.textAccountPassword.setOnClickListener(this::onPasswordLabelClicked);

    binding.sendMeReconEmailsToolTip.setOnClickListener(this::onEmailClicked);
    binding.textUpgradeToPremium.setOnClickListener(this::onMembershipClicked);
    binding.textAccountDelete.setOnClickListener(this::onDeleteClicked);

    // Runs after every view field is bound; on a second view creation it keeps the presenter
    // already built.
    setPresenter(getOrCreatePresenter());
  }

  private void onNameClicked(View view) {
    onNameChangeRequested();
  }

  private void onNameLabelClicked(View view) {
    onNameChangeRequested();
  }

  private void onEmailAddressClicked(View view) {
    openUpdateEmail();
  }

  private void onEmailAddressLabelClicked(View view) {
    openUpdateEmail();
  }

  private void onPasswordClicked(View view) {
    openUpdatePassword();
  }

  private void onPasswordLabelClicked(View view) {
    openUpdatePassword();
  }

  private void onEmailClicked(View view) {
    openEmailSettings();
  }

  private void onMembershipClicked(View view) {
    openMembershipSettings();
  }

  private void onDeleteClicked(View view) {
    requestAccountDeletion();
  }

  @Override
  public void showEmail(String message) {
    // Guards against calls before onViewCreated; the text is only displayed, not kept anywhere
    // else.
    if (emailView == null) {
      return;
    }

    emailView.setText(message);
  }

  private void updateMembershipText() {
    if (membershipView == null) {
      return;
    }

    membershipView.setText(
      getOrCreatePresenter().isSaving()
        ? R.string.ManageMembership
        : R.string.UpgradeToPremium
    );
  }

  @Override
  public void showProfileName(String message) {
    if (nameView == null) {
      return;
    }

    nameView.setText(message);
  }

  @Override
  public void showError(T101Exception e) {
    FragmentActivity host = getActivity();
    if (!(host instanceof IErrorFeedbackProvider)) {
      return;
    }
    ((IErrorFeedbackProvider) host).showError(e);
  }

  public void setupFooter(View root) {
    CommonHelpers.bindFooterLinks(root, getFooterLinksProvider());
  }

  /**
   * Sets the switch to the presenter's current state
   */
  public void updateSwitchState() {
    // Must be called after onViewCreated, otherwise toggleSwitch is null.
    boolean state = getOrCreatePresenter().isOffersAllowed();
    toggleSwitch.setChecked(state);
  }

  public void setPresenter(IAccountSettingsPresenter presenter) {
    this.presenter = presenter;
  }

  public void onNameChangeRequested() {
    // Passes the name currently shown in nameView to the host.
    if (!(getActivity() instanceof T101SettingsActivity)) {
      return;
    }
    ((T101SettingsActivity) getActivity()).openUpdateUsername(
      nameView.getText().toString()
    );
  }

  public void requestAccountDeletion() {
    if (getDeleteOptionsProvider() == null) {
      return;
    }
    getDeleteOptionsProvider().showDeleteOptions();
  }

  public void openMembershipSettings() {
    // Asks the host to open its main activity.
    if (!(getActivity() instanceof T101SettingsActivity)) {
      return;
    }
    ((T101SettingsActivity) getActivity()).openMainActivity();
  }

  public void openEmailSettings() {
    // Asks the host to show a confirmation dialog with the ReconEmails and StayConnectedTo string
    // resources.
    if (!(getActivity() instanceof T101SettingsActivity)) {
      return;
    }
    ((T101SettingsActivity) getActivity()).showConfirmationDialog(
      R.string.ReconEmails,
      R.string.StayConnectedTo
    );
  }

  public void openUpdateEmail() {
    if (!(getActivity() instanceof T101SettingsActivity)) {
      return;
    }
    ((T101SettingsActivity) getActivity()).openUpdateEmail();
  }

  public void openUpdatePassword() {
    if (!(getActivity() instanceof T101SettingsActivity)) {
      return;
    }
    ((T101SettingsActivity) getActivity()).openUpdatePassword();
  }
}
