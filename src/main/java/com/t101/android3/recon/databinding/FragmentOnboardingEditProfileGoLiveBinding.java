/*
 * Gives typed access to an onboarding profile form inside a ScrollView. The form has five
 * spinners, height and role seek bars each paired with a value TextView, several label TextViews
 * and a submit TextView. inflate builds the tree and bind finds all fifteen child views by ID,
 * then wraps them with the root in one immutable holder. The first missing view stops binding with
 * a NullPointerException naming its resource. Many fields differ in name from their IDs, so bind
 * is the place to check which layout view each field refers to.
 */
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

public final class FragmentOnboardingEditProfileGoLiveBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Spinner bodyHairSpinner;

  @NonNull
  public final Spinner bodyTypeSpinner;

  @NonNull
  public final Spinner ethnicitySpinner;

  @NonNull
  public final Spinner hairSpinner;

  /**
   * Found under ID editProfileHeightOnboarding. bind only stores it next to heightSeekBar and does
   * not link the two, so any update of the shown value when the bar moves is left to the caller.
   */
  @NonNull
  public final TextView heightValue;

  @NonNull
  public final SeekBar heightSeekBar;

  /**
   * Found under ID editProfileRoleOnboarding. Like the height pair, it has no link to roleSeekBar
   * here.
   */
  @NonNull
  public final TextView roleValue;

  @NonNull
  public final SeekBar roleSeekBar;

  @NonNull
  public final Spinner safeSexSpinner;

  @NonNull
  public final TextView heightNoQuestionMark;

  @NonNull
  public final TextView optionalQuestionMark;

  @NonNull
  public final TextView optionalWithQuestionMark;

  /**
   * A TextView found under ID publishButton, not a Button. Callers react to taps through a
   * listener on this view.
   */
  @NonNull
  public final TextView submitButton;

  /**
   * Found under ID roleQuestionMark.
   */
  @NonNull
  public final TextView roleHelpButton;

  /**
   * Found under ID roleWithQuestionMark.
   */
  @NonNull
  public final TextView roleText;

  private FragmentOnboardingEditProfileGoLiveBinding(@NonNull ScrollView rootView,
      @NonNull Spinner bodyHairSpinner, @NonNull Spinner bodyTypeSpinner,
      @NonNull Spinner ethnicitySpinner, @NonNull Spinner hairSpinner,
      @NonNull TextView heightValue, @NonNull SeekBar heightSeekBar,
      @NonNull TextView roleValue, @NonNull SeekBar roleSeekBar,
      @NonNull Spinner safeSexSpinner, @NonNull TextView heightNoQuestionMark,
      @NonNull TextView optionalQuestionMark, @NonNull TextView optionalWithQuestionMark,
      @NonNull TextView submitButton, @NonNull TextView roleHelpButton,
      @NonNull TextView roleText) {
    this.rootView = rootView;
    this.bodyHairSpinner = bodyHairSpinner;
    this.bodyTypeSpinner = bodyTypeSpinner;
    this.ethnicitySpinner = ethnicitySpinner;
    this.hairSpinner = hairSpinner;
    this.heightValue = heightValue;
    this.heightSeekBar = heightSeekBar;
    this.roleValue = roleValue;
    this.roleSeekBar = roleSeekBar;
    this.safeSexSpinner = safeSexSpinner;
    this.heightNoQuestionMark = heightNoQuestionMark;
    this.optionalQuestionMark = optionalQuestionMark;
    this.optionalWithQuestionMark = optionalWithQuestionMark;
    this.submitButton = submitButton;
    this.roleHelpButton = roleHelpButton;
    this.roleText = roleText;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingEditProfileGoLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can apply its layout parameters. Attaching happens
    // below, and only when attachToParent is true, which then requires a non-null parent.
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
    // Each step stores its ID in id before searching, and any null result breaks straight to the
    // error code after this block. Reaching the return means all fifteen views were found.
    missingId: {
      // Lookups run in alphabetical order of ID. That puts the editProfile spinners and seek bars
      // first and roleWithQuestionMark last. If editProfileHairSpinner and publishButton are both
      // missing, the error names editProfileHairSpinner.
      id = R.id.editProfileBodyHairSpinner;
      Spinner bodyHairSpinner = ViewBindings.findChildViewById(rootView, id);
      if (bodyHairSpinner == null) {
        break missingId;
      }

      id = R.id.editProfileBodyTypeSpinner;
      Spinner bodyTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (bodyTypeSpinner == null) {
        break missingId;
      }

      id = R.id.editProfileEthnicitySpinner;
      Spinner ethnicitySpinner = ViewBindings.findChildViewById(rootView, id);
      if (ethnicitySpinner == null) {
        break missingId;
      }

      id = R.id.editProfileHairSpinner;
      Spinner hairSpinner = ViewBindings.findChildViewById(rootView, id);
      if (hairSpinner == null) {
        break missingId;
      }

      id = R.id.editProfileHeightOnboarding;
      TextView heightValue = ViewBindings.findChildViewById(rootView, id);
      if (heightValue == null) {
        break missingId;
      }

      id = R.id.editProfileHeightSeekbar;
      // The seek bar must be a SeekBar in the layout, or this assignment throws ClassCastException
      // before the null check.
      SeekBar heightSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (heightSeekBar == null) {
        break missingId;
      }

      id = R.id.editProfileRoleOnboarding;
      TextView roleValue = ViewBindings.findChildViewById(rootView, id);
      if (roleValue == null) {
        break missingId;
      }

      id = R.id.editProfileRoleSeekbar;
      SeekBar roleSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (roleSeekBar == null) {
        break missingId;
      }

      id = R.id.editProfileSafeSexSpinner;
      Spinner safeSexSpinner = ViewBindings.findChildViewById(rootView, id);
      if (safeSexSpinner == null) {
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

      // Field and ID names diverge from here on: publishButton becomes submitButton,
      // roleQuestionMark becomes roleHelpButton and roleWithQuestionMark becomes roleText.
      id = R.id.publishButton;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.roleQuestionMark;
      TextView roleHelpButton = ViewBindings.findChildViewById(rootView, id);
      if (roleHelpButton == null) {
        break missingId;
      }

      id = R.id.roleWithQuestionMark;
      TextView roleText = ViewBindings.findChildViewById(rootView, id);
      if (roleText == null) {
        break missingId;
      }

      // The root is cast to ScrollView only after every lookup succeeds. Any other root type ends
      // with ClassCastException.
      return new FragmentOnboardingEditProfileGoLiveBinding((ScrollView) rootView,
          bodyHairSpinner, bodyTypeSpinner, ethnicitySpinner,
          hairSpinner, heightValue, heightSeekBar,
          roleValue, roleSeekBar, safeSexSpinner,
          heightNoQuestionMark, optionalQuestionMark, optionalWithQuestionMark, submitButton,
          roleHelpButton, roleText);
    }
    // id still names the first lookup that came back null. getResourceName gives its full
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
