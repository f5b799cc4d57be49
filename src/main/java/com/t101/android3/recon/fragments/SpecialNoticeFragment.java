/*
 * Shows a notice screen whose title, message and primary button text come from a
 * SpecialNoticePresenter. A second button leaves the screen and reports a feature result to the
 * host activity. Two flags, a message and a key read from the arguments drive it: onCreate passes
 * the flags and key to the presenter, and the forbidden flag hides both buttons. Views are bound
 * in onViewCreated and filled in onResume, which then pops the back stack when the session's email
 * is verified or there is no session.
 */
package com.t101.android3.recon.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.common.T101BaseActivity;
import com.t101.android3.recon.common.T101ViewFragment;
import com.t101.android3.recon.databinding.FragmentSpecialNoticeBinding;
import com.t101.android3.recon.factories.T101FeatureFactory;
import com.t101.android3.recon.helpers.CommonHelpers;
import com.t101.android3.recon.model.ApiSession;
import com.t101.android3.recon.presenters.SpecialNoticePresenter;
import com.t101.android3.recon.presenters.presenterContracts.ISpecialNoticePresenter;
import com.t101.android3.recon.presenters.viewContracts.SpecialNoticeViewContract;

public class SpecialNoticeFragment extends T101ViewFragment implements SpecialNoticeViewContract {

  /**
   * Copied from the binding in onViewCreated and used by setupViews, so they hold views only once
   * the view exists.
   */
  Button primaryButton;
  Button secondaryButton;
  TextView messageView;
  private FragmentSpecialNoticeBinding binding;
  /**
   * Filled by readArguments, each defaulting to false or an empty string when its key is absent;
   * they stay null or false if no bundle was read.
   */
  private String forbiddenKey;
  private boolean registrationComplete;
  private boolean forbiddenResponse;
  private String forbiddenMessage;

  /**
   * Fragment.instantiate builds the fragment by class name, so fragmentName must name
   * SpecialNoticeFragment or a subclass, or the cast throws ClassCastException.
   */
  public static SpecialNoticeFragment newInstance(Context context, String fragmentName, Bundle arguments) {
    SpecialNoticeFragment fragment = (SpecialNoticeFragment) Fragment.instantiate(context, fragmentName);
    fragment.setArguments(arguments);
    return fragment;
  }

  /**
   * A missing session counts the same as a verified email.
   */
  private boolean isEmailVerifiedOrNoSession() {
    ApiSession session = T101Application.getInstance().getSession();
    return session == null || session.emailStatus == ApiSession.VERIFIED;
  }

  private void launchFeature() {
    // The back stack is popped before the result is delivered, and the host is cast, so it must be
    // a T101BaseActivity.
    T101FeatureFactory.popBackStack((T101BaseActivity) getActivity());
    Bundle arguments = getArguments();
    // Falls back to 101 both when there are no arguments and when the key is missing; a bundle
    // holding only the forbidden flags yields tag 101, and the result Intent is empty.
    int tag = arguments != null && arguments.containsKey("com.t101.android3.recon.feature_tag")
      ? arguments.getInt("com.t101.android3.recon.feature_tag", 101)
      : 101;
    ((T101BaseActivity) getActivity()).onFeatureResult(
      tag,
      new Intent()
    );
  }

  private void setupViews() {
    CommonHelpers.hideKeyboardFromActivity(getActivity());
    setupView();
    // LinkMovementMethod lets links in the presenter's message text respond to taps.
    messageView.setMovementMethod(LinkMovementMethod.getInstance());
    messageView.setText(((ISpecialNoticePresenter) presenter).getNoticeMessage());

    // This local copies the field; when it is true both buttons are GONE, leaving only the title
    // and message.
    boolean forbiddenResponse = isForbiddenResponse();
    primaryButton.setVisibility(forbiddenResponse ? View.GONE : View.VISIBLE);

    primaryButton.setText(((ISpecialNoticePresenter) presenter).getPrimaryButtonText());
    primaryButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ((ISpecialNoticePresenter) presenter).onPrimaryButtonClicked();
      }
    });

    secondaryButton.setVisibility(forbiddenResponse ? View.GONE : View.VISIBLE);
    secondaryButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        launchFeature();
      }
    });
  }

  private boolean isForbiddenResponse() {
    return forbiddenResponse;
  }

  private boolean isRegistrationComplete() {
    return registrationComplete;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = FragmentSpecialNoticeBinding.inflate(inflater, container, false);
    View root = binding.getRoot();

    return root;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    binding = null;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    primaryButton = binding.primaryButton;
    messageView = binding.textViewSpecialNoticeMessage;
    secondaryButton = binding.secondaryButton;
  }

  @Override
  public void onResume() {
    super.onResume();

    setupViews();
    // setupViews runs first, so the screen is filled even when it is about to be popped; only a
    // session whose email status is not VERIFIED keeps it showing.
    if (isEmailVerifiedOrNoSession()) {
      T101FeatureFactory.popBackStack((T101BaseActivity) getActivity());
    }
  }

  @Override
  protected void setupView() {
    setScreenTitle(((ISpecialNoticePresenter) presenter).getScreenTitle());
  }

  @Override
  public void readArguments(Bundle arguments) {
    // A null bundle leaves all four fields as they were instead of resetting them.
    if (arguments == null) {
      return;
    }

    registrationComplete = arguments.getBoolean(
      "com.t101.android3.recon.registration_complete",
      false
    );
    forbiddenResponse = arguments.getBoolean(
      "com.t101.android3.recon.forbidden_response",
      false
    );
    forbiddenMessage = arguments.getString(
      "com.t101.android3.recon.forbidden_message",
      ""
    );
    forbiddenKey = arguments.getString(
      "com.t101.android3.recon.forbidden_key",
      ""
    );
  }

  @Override
  protected void setupViews(Bundle savedInstanceState) {
    // Writes the same four keys that readArguments reads, so the bundle can be read back by it;
    // the message comes from getNoticeText, which returns the stored forbidden message. The bundle
    // must not be null.
    savedInstanceState.putBoolean("com.t101.android3.recon.registration_complete", isRegistrationComplete());
    savedInstanceState.putBoolean("com.t101.android3.recon.forbidden_response", isForbiddenResponse());
    savedInstanceState.putString("com.t101.android3.recon.forbidden_message", getNoticeText());
    savedInstanceState.putString("com.t101.android3.recon.forbidden_key", getForbiddenKey());
  }

  @Override
  protected void setupPresenters() {
    setPresenterClass(SpecialNoticePresenter.class);
  }

  @Override
  public String getNoticeText() {
    return forbiddenMessage;
  }

  @Override
  public void setNoticeText(String messageText) {
    // The text only appears in a long Snackbar on this fragment's view; it is not stored, so
    // getNoticeText keeps returning the argument message.
    CommonHelpers.showSnackbar(
      getView(),
      messageText,
      Snackbar.LENGTH_LONG
    );
  }

  public String getForbiddenKey() {
    return forbiddenKey;
  }

  protected SpecialNoticePresenter getPresenter() {
    return (SpecialNoticePresenter) presenter;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Passes whatever the fields hold once super.onCreate returns; any that readArguments has not
    // set by then go as false or null.
    getPresenter().updateNoticeType(
      isForbiddenResponse(),
      isRegistrationComplete(),
      getForbiddenKey()
    );
  }
}
