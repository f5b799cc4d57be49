/*
 * Binds the member-details step of registration. It has name and date-of-birth fields with their
 * input layouts, privacy-notice and terms checkboxes with their link and label text, and an agree
 * button, under a NestedScrollView. inflate inflates without attaching, adds the root to the
 * parent when asked, then calls bind. bind resolves all ten children in a fixed sequence and
 * throws on the first one not found, so a returned holder never has a missing view.
 */
package com.t101.android3.recon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.t101.android3.recon.R;

public final class RegistrationMemberDetailsBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button agreeButton;

  /**
   * The date-of-birth and member-name views each come as an edit text plus a separate
   * TextInputLayout. The layouts are found under dateOfBirthInputLayout and memberNameInputLayout.
   */
  @NonNull
  public final TextInputEditText dateOfBirthInput;

  @NonNull
  public final TextInputLayout dateOfBirthLayout;

  @NonNull
  public final TextInputEditText memberNameInput;

  @NonNull
  public final TextInputLayout memberNameLayout;

  /**
   * Each agreement has a CheckBox paired with a link TextView. The terms agreement also has a
   * separate label TextView.
   */
  @NonNull
  public final CheckBox privacyNoticeAccept;

  @NonNull
  public final TextView privacyNoticeLink;

  @NonNull
  public final CheckBox termsAndConditionsAccept;

  @NonNull
  public final TextView termsAndConditionsLabel;

  @NonNull
  public final TextView termsAndConditionsLink;

  private RegistrationMemberDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull Button agreeButton, @NonNull TextInputEditText dateOfBirthInput,
      @NonNull TextInputLayout dateOfBirthLayout, @NonNull TextInputEditText memberNameInput,
      @NonNull TextInputLayout memberNameLayout, @NonNull CheckBox privacyNoticeAccept,
      @NonNull TextView privacyNoticeLink, @NonNull CheckBox termsAndConditionsAccept,
      @NonNull TextView termsAndConditionsLabel, @NonNull TextView termsAndConditionsLink) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.dateOfBirthInput = dateOfBirthInput;
    this.dateOfBirthLayout = dateOfBirthLayout;
    this.memberNameInput = memberNameInput;
    this.memberNameLayout = memberNameLayout;
    this.privacyNoticeAccept = privacyNoticeAccept;
    this.privacyNoticeLink = privacyNoticeLink;
    this.termsAndConditionsAccept = termsAndConditionsAccept;
    this.termsAndConditionsLabel = termsAndConditionsLabel;
    this.termsAndConditionsLink = termsAndConditionsLink;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationMemberDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater gets attachToRoot false so it returns the layout root, which bind needs.
    // Attaching is done by addView below, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.registration_member_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationMemberDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookup order: agree button, date-of-birth input and layout, member-name input and layout,
    // privacy checkbox and link, then the terms checkbox, label and link. If both privacy views
    // were absent, the error would name privacyNoticeAccept, because the checkbox is checked
    // before the link.
    missingId: {
      id = R.id.agreeButton;
      Button agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.dateOfBirthInput;
      TextInputEditText dateOfBirthInput = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirthInput == null) {
        break missingId;
      }

      id = R.id.dateOfBirthInputLayout;
      TextInputLayout dateOfBirthLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirthLayout == null) {
        break missingId;
      }

      id = R.id.memberNameInput;
      TextInputEditText memberNameInput = ViewBindings.findChildViewById(rootView, id);
      if (memberNameInput == null) {
        break missingId;
      }

      id = R.id.memberNameInputLayout;
      TextInputLayout memberNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (memberNameLayout == null) {
        break missingId;
      }

      id = R.id.privacyNoticeAccept;
      CheckBox privacyNoticeAccept = ViewBindings.findChildViewById(rootView, id);
      if (privacyNoticeAccept == null) {
        break missingId;
      }

      id = R.id.privacyNoticeLink;
      TextView privacyNoticeLink = ViewBindings.findChildViewById(rootView, id);
      if (privacyNoticeLink == null) {
        break missingId;
      }

      // The three terms views are checked last, so their absence is reported only once all seven
      // earlier views were found.
      id = R.id.termsAndConditionsAccept;
      CheckBox termsAndConditionsAccept = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsAccept == null) {
        break missingId;
      }

      id = R.id.termsAndConditionsLabel;
      TextView termsAndConditionsLabel = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsLabel == null) {
        break missingId;
      }

      id = R.id.termsAndConditionsLink;
      TextView termsAndConditionsLink = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsLink == null) {
        break missingId;
      }

      // Every reference passed here has been null-checked above; the root must be a
      // NestedScrollView or the cast throws ClassCastException.
      return new RegistrationMemberDetailsBinding((NestedScrollView) rootView, agreeButton,
          dateOfBirthInput, dateOfBirthLayout, memberNameInput, memberNameLayout, privacyNoticeAccept,
          privacyNoticeLink, termsAndConditionsAccept, termsAndConditionsLabel,
          termsAndConditionsLink);
    }
    // id still holds whichever lookup returned null, and getResourceName renders it as a
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
