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

/**
 * Holds the account settings views found once in bind, so callers skip repeated lookups. Every
 * field is non-null after construction.
 */
public final class AccountSettingsFragmentBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SwitchCompat switchAccountSettingsShowOnline;

  @NonNull
  public final TextView sendMeEmailsTextView;

  @NonNull
  public final TextView linearLayoutAccountSettingsEmails;

  @NonNull
  public final TextView textViewAccountSettingsDeleteLink;

  @NonNull
  public final TextView textViewAccountSettingsPrivacyLink;

  @NonNull
  public final TextView textViewAccountSettingsEmail;

  @NonNull
  public final TextView textViewAccountSettingsMembership;

  @NonNull
  public final TextView textViewAccountSettingsName;

  @NonNull
  public final TextView linearLayoutAccountSettingsPrivacy;

  @NonNull
  public final TextView linearLayoutAccountSettingsSecurity;

  @NonNull
  public final TextView linearLayoutAccountSettingsName;

  private AccountSettingsFragmentBinding(@NonNull ScrollView rootView,
      @NonNull SwitchCompat switchAccountSettingsShowOnline,
      @NonNull TextView sendMeEmailsTextView, @NonNull TextView linearLayoutAccountSettingsEmails,
      @NonNull TextView textViewAccountSettingsDeleteLink, @NonNull TextView textViewAccountSettingsPrivacyLink,
      @NonNull TextView textViewAccountSettingsEmail, @NonNull TextView textViewAccountSettingsMembership,
      @NonNull TextView textViewAccountSettingsName, @NonNull TextView linearLayoutAccountSettingsPrivacy,
      @NonNull TextView linearLayoutAccountSettingsSecurity, @NonNull TextView linearLayoutAccountSettingsName) {
    this.rootView = rootView;
    this.switchAccountSettingsShowOnline = switchAccountSettingsShowOnline;
    this.sendMeEmailsTextView = sendMeEmailsTextView;
    this.linearLayoutAccountSettingsEmails = linearLayoutAccountSettingsEmails;
    this.textViewAccountSettingsDeleteLink = textViewAccountSettingsDeleteLink;
    this.textViewAccountSettingsPrivacyLink = textViewAccountSettingsPrivacyLink;
    this.textViewAccountSettingsEmail = textViewAccountSettingsEmail;
    this.textViewAccountSettingsMembership = textViewAccountSettingsMembership;
    this.textViewAccountSettingsName = textViewAccountSettingsName;
    this.linearLayoutAccountSettingsPrivacy = linearLayoutAccountSettingsPrivacy;
    this.linearLayoutAccountSettingsSecurity = linearLayoutAccountSettingsSecurity;
    this.linearLayoutAccountSettingsName = linearLayoutAccountSettingsName;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, because attaching would make it return the parent
    // instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.account_settings_fragment, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountSettingsFragmentBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so the error below names the first view that was
    // absent.
    int id;
    missingId: {
      // The field switchAccountSettingsShowOnline is stored under R.id.sendMeReconEmailsSwitch, so renaming
      // either side means editing this lookup.
      id = R.id.sendMeReconEmailsSwitch;
      SwitchCompat switchAccountSettingsShowOnline = ViewBindings.findChildViewById(rootView, id);
      if (switchAccountSettingsShowOnline == null) {
        break missingId;
      }

      id = R.id.sendMeReconEmailsTextView;
      TextView sendMeEmailsTextView = ViewBindings.findChildViewById(rootView, id);
      if (sendMeEmailsTextView == null) {
        break missingId;
      }

      id = R.id.sendMeReconEmailsToolTip;
      TextView linearLayoutAccountSettingsEmails = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutAccountSettingsEmails == null) {
        break missingId;
      }

      id = R.id.text_account_delete;
      TextView textViewAccountSettingsDeleteLink = ViewBindings.findChildViewById(rootView, id);
      if (textViewAccountSettingsDeleteLink == null) {
        break missingId;
      }

      id = R.id.text_account_password;
      TextView textViewAccountSettingsPrivacyLink = ViewBindings.findChildViewById(rootView, id);
      if (textViewAccountSettingsPrivacyLink == null) {
        break missingId;
      }

      id = R.id.text_email_address;
      TextView textViewAccountSettingsEmail = ViewBindings.findChildViewById(rootView, id);
      if (textViewAccountSettingsEmail == null) {
        break missingId;
      }

      id = R.id.text_upgrade_to_premium;
      TextView textViewAccountSettingsMembership = ViewBindings.findChildViewById(rootView, id);
      if (textViewAccountSettingsMembership == null) {
        break missingId;
      }

      id = R.id.text_user_name;
      TextView textViewAccountSettingsName = ViewBindings.findChildViewById(rootView, id);
      if (textViewAccountSettingsName == null) {
        break missingId;
      }

      id = R.id.title_account_password;
      TextView linearLayoutAccountSettingsPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutAccountSettingsPrivacy == null) {
        break missingId;
      }

      id = R.id.title_email_address;
      TextView linearLayoutAccountSettingsSecurity = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutAccountSettingsSecurity == null) {
        break missingId;
      }

      id = R.id.title_user_name;
      TextView linearLayoutAccountSettingsName = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutAccountSettingsName == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a ScrollView.
      return new AccountSettingsFragmentBinding((ScrollView) rootView, switchAccountSettingsShowOnline,
          sendMeEmailsTextView, linearLayoutAccountSettingsEmails, textViewAccountSettingsDeleteLink,
          textViewAccountSettingsPrivacyLink, textViewAccountSettingsEmail, textViewAccountSettingsMembership, textViewAccountSettingsName,
          linearLayoutAccountSettingsPrivacy, linearLayoutAccountSettingsSecurity, linearLayoutAccountSettingsName);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, not a lookup error, so callers catching
    // it must use that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
