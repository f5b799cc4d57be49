/*
 * Binds the privacy_settings_fragment layout, a ScrollView root with fifteen required children:
 * nine TextViews, five SwitchCompat toggles and one ImageView. inflate builds the layout and
 * passes its root to bind. bind searches for the children one by one in a fixed order and throws a
 * NullPointerException naming the first absent id. If all are present it hands them, with the cast
 * root, to the private constructor, whose final fields then never change. There is no shared
 * state, so separate bind calls on separate roots give independent objects.
 */
package com.t101.android3.recon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;

public final class PrivacySettingsFragmentBinding {
  private final ScrollView rootView;

  /**
   * Field names here match their layout ids one for one, so bind looks up each field by the id of
   * the same name.
   */
  public final TextView downloadMyReconData;

  public final SwitchCompat enableMyPublicProfileSwitch;

  public final TextView enableMyPublicProfileTextView;

  public final TextView enableMyPublicProfileToolTip;

  public final TextView hiddenProfileMessage;

  public final SwitchCompat hideMyProfileSwitch;

  public final SwitchCompat personaliseMyAdsSwitch;

  public final TextView personaliseMyAdsTextView;

  public final TextView personaliseMyAdsToolTip;

  public final TextView publicProfileTextView;

  public final ImageView shareMyPublicProfileShareIcon;

  public final SwitchCompat turnOffCruisesSwitch;

  public final SwitchCompat turnOffFriendRequestsSwitch;

  public final TextView turnOffTextView;

  public final TextView viewPrivacyNotice;

  /**
   * Private, so every instance passes through bind's null checks first; arguments are stored in
   * the order bind supplies them.
   */
  private PrivacySettingsFragmentBinding(@NonNull ScrollView rootView,
      @NonNull TextView downloadMyReconData, @NonNull SwitchCompat enableMyPublicProfileSwitch,
      @NonNull TextView enableMyPublicProfileTextView,
      @NonNull TextView enableMyPublicProfileToolTip, @NonNull TextView hiddenProfileMessage,
      @NonNull SwitchCompat hideMyProfileSwitch,
      @NonNull SwitchCompat personaliseMyAdsSwitch,
      @NonNull TextView personaliseMyAdsTextView, @NonNull TextView personaliseMyAdsToolTip,
      @NonNull TextView publicProfileTextView,
      @NonNull ImageView shareMyPublicProfileShareIcon,
      @NonNull SwitchCompat turnOffCruisesSwitch,
      @NonNull SwitchCompat turnOffFriendRequestsSwitch, @NonNull TextView turnOffTextView,
      @NonNull TextView viewPrivacyNotice) {
    this.rootView = rootView;
    this.downloadMyReconData = downloadMyReconData;
    this.enableMyPublicProfileSwitch = enableMyPublicProfileSwitch;
    this.enableMyPublicProfileTextView = enableMyPublicProfileTextView;
    this.enableMyPublicProfileToolTip = enableMyPublicProfileToolTip;
    this.hiddenProfileMessage = hiddenProfileMessage;
    this.hideMyProfileSwitch = hideMyProfileSwitch;
    this.personaliseMyAdsSwitch = personaliseMyAdsSwitch;
    this.personaliseMyAdsTextView = personaliseMyAdsTextView;
    this.personaliseMyAdsToolTip = personaliseMyAdsToolTip;
    this.publicProfileTextView = publicProfileTextView;
    this.shareMyPublicProfileShareIcon = shareMyPublicProfileShareIcon;
    this.turnOffCruisesSwitch = turnOffCruisesSwitch;
    this.turnOffFriendRequestsSwitch = turnOffFriendRequestsSwitch;
    this.turnOffTextView = turnOffTextView;
    this.viewPrivacyNotice = viewPrivacyNotice;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacySettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout's own root is returned; attaching is left to addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.privacy_settings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacySettingsFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // The block is left at the first failed lookup, skipping the constructor. For example, if
    // hideMyProfileSwitch and viewPrivacyNotice are both absent, the message names
    // hideMyProfileSwitch, the sixth lookup, and viewPrivacyNotice, the last, is never searched
    // for.
    missingId: {
      id = R.id.downloadMyReconData;
      TextView downloadMyReconData = ViewBindings.findChildViewById(rootView, id);
      if (downloadMyReconData == null) {
        break missingId;
      }

      id = R.id.enableMyPublicProfileSwitch;
      // Declared as SwitchCompat, so a view with this id of another class throws
      // ClassCastException on assignment rather than reaching the missing-view path.
      SwitchCompat enableMyPublicProfileSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enableMyPublicProfileSwitch == null) {
        break missingId;
      }

      id = R.id.enableMyPublicProfileTextView;
      TextView enableMyPublicProfileTextView = ViewBindings.findChildViewById(rootView, id);
      if (enableMyPublicProfileTextView == null) {
        break missingId;
      }

      id = R.id.enableMyPublicProfileToolTip;
      TextView enableMyPublicProfileToolTip = ViewBindings.findChildViewById(rootView, id);
      if (enableMyPublicProfileToolTip == null) {
        break missingId;
      }

      id = R.id.hiddenProfileMessage;
      TextView hiddenProfileMessage = ViewBindings.findChildViewById(rootView, id);
      if (hiddenProfileMessage == null) {
        break missingId;
      }

      id = R.id.hideMyProfileSwitch;
      SwitchCompat hideMyProfileSwitch = ViewBindings.findChildViewById(rootView, id);
      if (hideMyProfileSwitch == null) {
        break missingId;
      }

      id = R.id.personaliseMyAdsSwitch;
      SwitchCompat personaliseMyAdsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (personaliseMyAdsSwitch == null) {
        break missingId;
      }

      id = R.id.personaliseMyAdsTextView;
      TextView personaliseMyAdsTextView = ViewBindings.findChildViewById(rootView, id);
      if (personaliseMyAdsTextView == null) {
        break missingId;
      }

      id = R.id.personaliseMyAdsToolTip;
      TextView personaliseMyAdsToolTip = ViewBindings.findChildViewById(rootView, id);
      if (personaliseMyAdsToolTip == null) {
        break missingId;
      }

      id = R.id.publicProfileTextView;
      TextView publicProfileTextView = ViewBindings.findChildViewById(rootView, id);
      if (publicProfileTextView == null) {
        break missingId;
      }

      id = R.id.shareMyPublicProfileShareIcon;
      // The only ImageView here, and as required as the rest: a layout without it cannot be bound
      // at all.
      ImageView shareMyPublicProfileShareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareMyPublicProfileShareIcon == null) {
        break missingId;
      }

      id = R.id.turnOffCruisesSwitch;
      SwitchCompat turnOffCruisesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (turnOffCruisesSwitch == null) {
        break missingId;
      }

      id = R.id.turnOffFriendRequestsSwitch;
      SwitchCompat turnOffFriendRequestsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (turnOffFriendRequestsSwitch == null) {
        break missingId;
      }

      id = R.id.turnOffTextView;
      TextView turnOffTextView = ViewBindings.findChildViewById(rootView, id);
      if (turnOffTextView == null) {
        break missingId;
      }

      id = R.id.viewPrivacyNotice;
      TextView viewPrivacyNotice = ViewBindings.findChildViewById(rootView, id);
      if (viewPrivacyNotice == null) {
        break missingId;
      }

      // The cast to ScrollView is applied only here, after all fifteen lookups pass, so a root of
      // another class throws ClassCastException at this point.
      return new PrivacySettingsFragmentBinding((ScrollView) rootView, downloadMyReconData,
          enableMyPublicProfileSwitch, enableMyPublicProfileTextView,
          enableMyPublicProfileToolTip, hiddenProfileMessage, hideMyProfileSwitch,
          personaliseMyAdsSwitch, personaliseMyAdsTextView, personaliseMyAdsToolTip,
          publicProfileTextView, shareMyPublicProfileShareIcon, turnOffCruisesSwitch,
          turnOffFriendRequestsSwitch, turnOffTextView, viewPrivacyNotice);
    }
    // Reached only through a break, so id names the lookup that failed; getResourceName turns it
    // into the full resource name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
