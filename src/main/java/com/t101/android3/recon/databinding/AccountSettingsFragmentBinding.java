/*
 * Binds the account settings layout to typed fields, so callers reach its switch and text views
 * without repeated lookups. inflate builds the view tree from the layout resource and hands it to
 * bind. bind looks up each required child by id in a fixed order and either constructs the binding
 * or throws, naming the first id it could not find. The root is cast to ScrollView, so the
 * layout's top view must be one.
 */
package com.t101.android3.recon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;

public final class AccountSettingsFragmentBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SwitchCompat sendMeReconEmailsSwitch;

  @NonNull
  public final TextView sendMeReconEmailsTextView;

  @NonNull
  public final TextView sendMeReconEmailsToolTip;

  @NonNull
  public final TextView textAccountDelete;

  @NonNull
  public final TextView textAccountPassword;

  @NonNull
  public final TextView textEmailAddress;

  @NonNull
  public final TextView textUpgradeToPremium;

  @NonNull
  public final TextView textUserName;

  @NonNull
  public final TextView titleAccountPassword;

  @NonNull
  public final TextView titleEmailAddress;

  @NonNull
  public final TextView titleUserName;

  /**
   * Private, so instances come only from bind, after every child has been found non-null.
   */
  private AccountSettingsFragmentBinding(@NonNull ScrollView rootView,
      @NonNull SwitchCompat sendMeReconEmailsSwitch,
      @NonNull TextView sendMeReconEmailsTextView, @NonNull TextView sendMeReconEmailsToolTip,
      @NonNull TextView textAccountDelete, @NonNull TextView textAccountPassword,
      @NonNull TextView textEmailAddress, @NonNull TextView textUpgradeToPremium,
      @NonNull TextView textUserName, @NonNull TextView titleAccountPassword,
      @NonNull TextView titleEmailAddress, @NonNull TextView titleUserName) {
    this.rootView = rootView;
    this.sendMeReconEmailsSwitch = sendMeReconEmailsSwitch;
    this.sendMeReconEmailsTextView = sendMeReconEmailsTextView;
    this.sendMeReconEmailsToolTip = sendMeReconEmailsToolTip;
    this.textAccountDelete = textAccountDelete;
    this.textAccountPassword = textAccountPassword;
    this.textEmailAddress = textEmailAddress;
    this.textUpgradeToPremium = textUpgradeToPremium;
    this.textUserName = textUserName;
    this.titleAccountPassword = titleAccountPassword;
    this.titleEmailAddress = titleEmailAddress;
    this.titleUserName = titleUserName;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so the parent still supplies layout
    // params but the view is added separately below.
    View root = inflater.inflate(R.layout.account_settings_fragment, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing child throws only after the view has already
    // been added to the parent.
    return bind(root);
  }

  @NonNull
  public static AccountSettingsFragmentBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so the code after the block can report whichever
    // lookup failed.
    int id;
    // A labelled block serves as an early exit: each failed lookup breaks out to the error path,
    // and only a full set of children reaches the return inside it.
    missingId: {
      id = R.id.sendMeReconEmailsSwitch;
      // findChildViewById yields null when no descendant has the id. The lookups run in field
      // order, so when two ids are missing only the first is reported.
      SwitchCompat sendMeReconEmailsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sendMeReconEmailsSwitch == null) {
        break missingId;
      }

      id = R.id.sendMeReconEmailsTextView;
      TextView sendMeReconEmailsTextView = ViewBindings.findChildViewById(rootView, id);
      if (sendMeReconEmailsTextView == null) {
        break missingId;
      }

      id = R.id.sendMeReconEmailsToolTip;
      TextView sendMeReconEmailsToolTip = ViewBindings.findChildViewById(rootView, id);
      if (sendMeReconEmailsToolTip == null) {
        break missingId;
      }

      id = R.id.text_account_delete;
      TextView textAccountDelete = ViewBindings.findChildViewById(rootView, id);
      if (textAccountDelete == null) {
        break missingId;
      }

      id = R.id.text_account_password;
      TextView textAccountPassword = ViewBindings.findChildViewById(rootView, id);
      if (textAccountPassword == null) {
        break missingId;
      }

      id = R.id.text_email_address;
      TextView textEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (textEmailAddress == null) {
        break missingId;
      }

      id = R.id.text_upgrade_to_premium;
      TextView textUpgradeToPremium = ViewBindings.findChildViewById(rootView, id);
      if (textUpgradeToPremium == null) {
        break missingId;
      }

      id = R.id.text_user_name;
      TextView textUserName = ViewBindings.findChildViewById(rootView, id);
      if (textUserName == null) {
        break missingId;
      }

      id = R.id.title_account_password;
      TextView titleAccountPassword = ViewBindings.findChildViewById(rootView, id);
      if (titleAccountPassword == null) {
        break missingId;
      }

      id = R.id.title_email_address;
      TextView titleEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (titleEmailAddress == null) {
        break missingId;
      }

      id = R.id.title_user_name;
      TextView titleUserName = ViewBindings.findChildViewById(rootView, id);
      if (titleUserName == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose top view is not a ScrollView fails
      // here with a ClassCastException.
      return new AccountSettingsFragmentBinding((ScrollView) rootView, sendMeReconEmailsSwitch,
          sendMeReconEmailsTextView, sendMeReconEmailsToolTip, textAccountDelete,
          textAccountPassword, textEmailAddress, textUpgradeToPremium, textUserName,
          titleAccountPassword, titleEmailAddress, titleUserName);
    }
    // Reached only after a break. getResourceName turns the int id into its full name for the
    // message, ending in something like id/text_user_name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
