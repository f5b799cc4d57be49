/*
 * Gives the profile-stats editing screen typed access to three wrapper layouts and eight text
 * views under a ScrollView root. inflate creates the tree and calls bind. bind resolves all eleven
 * views in a fixed order, wrappers first and then the editProfile text views, and builds the
 * holder only when none is missing. The first absent id ends the search and is reported by name in
 * a NullPointerException, so later ids are not checked in that call.
 */
package com.t101.android3.recon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;

public final class FragmentEditProfileStatsBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout moreOptionsWrapper;

  @NonNull
  public final LinearLayout RoleWrapper;

  @NonNull
  public final LinearLayout SafeSexWrapper;

  @NonNull
  public final TextView bodyHairText;

  @NonNull
  public final TextView bodyTypeText;

  @NonNull
  public final TextView dateOfBirthText;

  @NonNull
  public final TextView ethnicityText;

  @NonNull
  public final TextView hairText;

  @NonNull
  public final TextView heightText;

  @NonNull
  public final TextView roleText;

  @NonNull
  public final TextView safeSexText;

  /**
   * Private, so the only way to get an instance is through bind, which passes a view in every
   * argument only after finding each one.
   */
  private FragmentEditProfileStatsBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout moreOptionsWrapper, @NonNull LinearLayout RoleWrapper,
      @NonNull LinearLayout SafeSexWrapper, @NonNull TextView bodyHairText,
      @NonNull TextView bodyTypeText, @NonNull TextView dateOfBirthText,
      @NonNull TextView ethnicityText, @NonNull TextView hairText, @NonNull TextView heightText,
      @NonNull TextView roleText, @NonNull TextView safeSexText) {
    this.rootView = rootView;
    this.moreOptionsWrapper = moreOptionsWrapper;
    this.RoleWrapper = RoleWrapper;
    this.SafeSexWrapper = SafeSexWrapper;
    this.bodyHairText = bodyHairText;
    this.bodyTypeText = bodyTypeText;
    this.dateOfBirthText = dateOfBirthText;
    this.ethnicityText = ethnicityText;
    this.hairText = hairText;
    this.heightText = heightText;
    this.roleText = roleText;
    this.safeSexText = safeSexText;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditProfileStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_edit_profile_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditProfileStatsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, which is what lets the code after the block name
    // the failing view; for example, if MoreOptionsWrapper and RoleWrapper exist but
    // SafeSexWrapper does not, the break leaves id at R.id.SafeSexWrapper.
    missingId: {
      id = R.id.MoreOptionsWrapper;
      // Assigning to LinearLayout fixes the expected type; a view with this id of another class
      // throws ClassCastException here instead of reaching the missing-id message.
      LinearLayout moreOptionsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (moreOptionsWrapper == null) {
        break missingId;
      }

      id = R.id.RoleWrapper;
      LinearLayout RoleWrapper = ViewBindings.findChildViewById(rootView, id);
      if (RoleWrapper == null) {
        break missingId;
      }

      id = R.id.SafeSexWrapper;
      LinearLayout SafeSexWrapper = ViewBindings.findChildViewById(rootView, id);
      if (SafeSexWrapper == null) {
        break missingId;
      }

      // The text views are searched under rootView, not inside the wrappers found above, so each
      // only has to be some descendant of the root.
      id = R.id.editProfileBodyHair;
      TextView bodyHairText = ViewBindings.findChildViewById(rootView, id);
      if (bodyHairText == null) {
        break missingId;
      }

      id = R.id.editProfileBodyType;
      TextView bodyTypeText = ViewBindings.findChildViewById(rootView, id);
      if (bodyTypeText == null) {
        break missingId;
      }

      id = R.id.editProfileDateOfBirth;
      TextView dateOfBirthText = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirthText == null) {
        break missingId;
      }

      id = R.id.editProfileEthnicity;
      TextView ethnicityText = ViewBindings.findChildViewById(rootView, id);
      if (ethnicityText == null) {
        break missingId;
      }

      id = R.id.editProfileHair;
      TextView hairText = ViewBindings.findChildViewById(rootView, id);
      if (hairText == null) {
        break missingId;
      }

      id = R.id.editProfileHeight;
      TextView heightText = ViewBindings.findChildViewById(rootView, id);
      if (heightText == null) {
        break missingId;
      }

      id = R.id.editProfileRole;
      TextView roleText = ViewBindings.findChildViewById(rootView, id);
      if (roleText == null) {
        break missingId;
      }

      id = R.id.editProfileSafeSex;
      TextView safeSexText = ViewBindings.findChildViewById(rootView, id);
      if (safeSexText == null) {
        break missingId;
      }

      // All eleven lookups have succeeded by this point; the ScrollView cast is the last check and
      // fails with ClassCastException if the root is another kind of view.
      return new FragmentEditProfileStatsBinding((ScrollView) rootView, moreOptionsWrapper,
          RoleWrapper, SafeSexWrapper, bodyHairText, bodyTypeText, dateOfBirthText, ethnicityText,
          hairText, heightText, roleText, safeSexText);
    }
    // Reached only through a break, when id still holds the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
