package com.t101.android3.recon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;

/**
 * Holds the fifteen views of R.layout.fragment_onboarding_edit_profile_go_live. Each is resolved
 * once in bind and none is ever null.
 */
public final class FragmentOnboardingEditProfileGoLiveBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Spinner editProfileBodyHairSpinner;

  @NonNull
  public final Spinner editProfileBodyTypeSpinner;

  @NonNull
  public final Spinner editProfileEthnicitySpinner;

  @NonNull
  public final Spinner editProfileHairSpinner;

  @NonNull
  public final TextView editProfileHeightOnboarding;

  @NonNull
  public final SeekBar editProfileHeightSeekbar;

  @NonNull
  public final TextView editProfileRoleOnboarding;

  @NonNull
  public final SeekBar editProfileRoleSeekbar;

  @NonNull
  public final Spinner editProfileSafeSexSpinner;

  @NonNull
  public final TextView heightNoQuestionMark;

  @NonNull
  public final TextView optionalQuestionMark;

  @NonNull
  public final TextView optionalWithQuestionMark;

  /**
   * Typed TextView, so callers get only TextView methods here. The layout may use any TextView
   * subclass under this id.
   */
  @NonNull
  public final TextView publishButton;

  @NonNull
  public final TextView roleQuestionMark;

  @NonNull
  public final TextView roleWithQuestionMark;

  /**
   * Private, so instances come only from inflate or bind. Those pass every argument only after a
   * successful lookup.
   */
  private FragmentOnboardingEditProfileGoLiveBinding(@NonNull ScrollView rootView,
      @NonNull Spinner editProfileBodyHairSpinner, @NonNull Spinner editProfileBodyTypeSpinner,
      @NonNull Spinner editProfileEthnicitySpinner, @NonNull Spinner editProfileHairSpinner,
      @NonNull TextView editProfileHeightOnboarding, @NonNull SeekBar editProfileHeightSeekbar,
      @NonNull TextView editProfileRoleOnboarding, @NonNull SeekBar editProfileRoleSeekbar,
      @NonNull Spinner editProfileSafeSexSpinner, @NonNull TextView heightNoQuestionMark,
      @NonNull TextView optionalQuestionMark, @NonNull TextView optionalWithQuestionMark,
      @NonNull TextView publishButton, @NonNull TextView roleQuestionMark,
      @NonNull TextView roleWithQuestionMark) {
    this.rootView = rootView;
    this.editProfileBodyHairSpinner = editProfileBodyHairSpinner;
    this.editProfileBodyTypeSpinner = editProfileBodyTypeSpinner;
    this.editProfileEthnicitySpinner = editProfileEthnicitySpinner;
    this.editProfileHairSpinner = editProfileHairSpinner;
    this.editProfileHeightOnboarding = editProfileHeightOnboarding;
    this.editProfileHeightSeekbar = editProfileHeightSeekbar;
    this.editProfileRoleOnboarding = editProfileRoleOnboarding;
    this.editProfileRoleSeekbar = editProfileRoleSeekbar;
    this.editProfileSafeSexSpinner = editProfileSafeSexSpinner;
    this.heightNoQuestionMark = heightNoQuestionMark;
    this.optionalQuestionMark = optionalQuestionMark;
    this.optionalWithQuestionMark = optionalWithQuestionMark;
    this.publishButton = publishButton;
    this.roleQuestionMark = roleQuestionMark;
    this.roleWithQuestionMark = roleWithQuestionMark;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingEditProfileGoLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the layout root itself; parent still supplies layout
    // params. attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_onboarding_edit_profile_go_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingEditProfileGoLiveBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in field order. The first id with no match breaks out with id still set to it,
    // so a layout missing several of these views reports only the earliest one.
    missingId: {
      id = R.id.editProfileBodyHairSpinner;
      // The generic lookup is cast to the local's type on assignment. A view with this id but
      // another type throws ClassCastException rather than reaching the missing-id report.
      Spinner editProfileBodyHairSpinner = ViewBindings.findChildViewById(rootView, id);
      if (editProfileBodyHairSpinner == null) {
        break missingId;
      }

      id = R.id.editProfileBodyTypeSpinner;
      Spinner editProfileBodyTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (editProfileBodyTypeSpinner == null) {
        break missingId;
      }

      id = R.id.editProfileEthnicitySpinner;
      Spinner editProfileEthnicitySpinner = ViewBindings.findChildViewById(rootView, id);
      if (editProfileEthnicitySpinner == null) {
        break missingId;
      }

      id = R.id.editProfileHairSpinner;
      Spinner editProfileHairSpinner = ViewBindings.findChildViewById(rootView, id);
      if (editProfileHairSpinner == null) {
        break missingId;
      }

      id = R.id.editProfileHeightOnboarding;
      TextView editProfileHeightOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (editProfileHeightOnboarding == null) {
        break missingId;
      }

      id = R.id.editProfileHeightSeekbar;
      // The height and role controls are SeekBars, so any mapping from progress values lives with
      // the caller.
      SeekBar editProfileHeightSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (editProfileHeightSeekbar == null) {
        break missingId;
      }

      id = R.id.editProfileRoleOnboarding;
      TextView editProfileRoleOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (editProfileRoleOnboarding == null) {
        break missingId;
      }

      id = R.id.editProfileRoleSeekbar;
      SeekBar editProfileRoleSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (editProfileRoleSeekbar == null) {
        break missingId;
      }

      id = R.id.editProfileSafeSexSpinner;
      Spinner editProfileSafeSexSpinner = ViewBindings.findChildViewById(rootView, id);
      if (editProfileSafeSexSpinner == null) {
        break missingId;
      }

      id = R.id.heightNoQuestionMark;
      TextView heightNoQuestionMark = ViewBindings.findChildViewById(rootView, id);
      if (heightNoQuestionMark == null) {
        break missingId;
      }

      id = R.id.optionalQuestionMark;
      TextView optionalQuestionMark = ViewBindings.findChildViewById(rootView, id);
      if (optionalQuestionMark == null) {
        break missingId;
      }

      id = R.id.optionalWithQuestionMark;
      TextView optionalWithQuestionMark = ViewBindings.findChildViewById(rootView, id);
      if (optionalWithQuestionMark == null) {
        break missingId;
      }

      id = R.id.publishButton;
      TextView publishButton = ViewBindings.findChildViewById(rootView, id);
      if (publishButton == null) {
        break missingId;
      }

      id = R.id.roleQuestionMark;
      TextView roleQuestionMark = ViewBindings.findChildViewById(rootView, id);
      if (roleQuestionMark == null) {
        break missingId;
      }

      id = R.id.roleWithQuestionMark;
      TextView roleWithQuestionMark = ViewBindings.findChildViewById(rootView, id);
      if (roleWithQuestionMark == null) {
        break missingId;
      }

      // Assumes the layout root is a ScrollView. Any other root throws ClassCastException here,
      // only after all fifteen children were found.
      return new FragmentOnboardingEditProfileGoLiveBinding((ScrollView) rootView,
          editProfileBodyHairSpinner, editProfileBodyTypeSpinner, editProfileEthnicitySpinner,
          editProfileHairSpinner, editProfileHeightOnboarding, editProfileHeightSeekbar,
          editProfileRoleOnboarding, editProfileRoleSeekbar, editProfileSafeSexSpinner,
          heightNoQuestionMark, optionalQuestionMark, optionalWithQuestionMark, publishButton,
          roleQuestionMark, roleWithQuestionMark);
    }
    // Turns the int id into its resource name so the failure names the view. Callers see a
    // NullPointerException, not a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
