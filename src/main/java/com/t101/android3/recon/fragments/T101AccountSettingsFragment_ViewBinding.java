/*
 * Connects the account settings fragment to its layout: five views become fields that also take
 * clicks, and five more views take clicks only. Several handlers are shared, so the user name,
 * email and password rows each react to a tap on both the title and the value. Every clickable
 * view is kept in a binder field so unbind can remove its listener. Unbind then clears the
 * fragment's five fields, and calling it twice throws.
 */
package com.t101.android3.recon.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;

public class T101AccountSettingsFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private T101AccountSettingsFragment target;

  /**
   * The view fields below match the clickable views one to one and exist only so unbind can detach
   * their listeners.
   */
  private View viewSendMeReconEmailsSwitch;

  private View viewTextUserName;

  private View viewTextEmailAddress;

  private View viewTextUpgradeToPremium;

  private View viewSendMeReconEmailsToolTip;

  private View viewTitleUserName;

  private View viewTitleEmailAddress;

  private View viewTitleAccountPassword;

  private View viewTextAccountPassword;

  private View viewTextAccountDelete;

  @UiThread
  public T101AccountSettingsFragment_ViewBinding(final T101AccountSettingsFragment target,
      View source) {
    this.target = target;

    // One local is reused for each lookup in turn. Each listener captures the fragment, not this
    // variable, so reassigning it does not change an earlier listener.
    View view;
    // The switch gets a click listener rather than a checked-change listener, and the tapped view
    // is passed through to the handler.
    view = Utils.findRequiredView(source, R.id.sendMeReconEmailsSwitch, "field 'sendMeReconEmailsSwitch' and method 'toggleSendMeReconEmail'");
    target.sendMeReconEmailsSwitch = Utils.castView(view, R.id.sendMeReconEmailsSwitch, "field 'sendMeReconEmailsSwitch'", SwitchCompat.class);
    viewSendMeReconEmailsSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toggleSendMeReconEmail(clickedView);
      }
    });
    // The user name value and its title view further down both call showChangeUsernameFragment.
    view = Utils.findRequiredView(source, R.id.text_user_name, "field 'userNameText' and method 'showChangeUsernameFragment'");
    target.userNameText = Utils.castView(view, R.id.text_user_name, "field 'userNameText'", TextView.class);
    viewTextUserName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showChangeUsernameFragment();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_email_address, "field 'emailAddress' and method 'showUpdateEmailFragment'");
    target.emailAddress = Utils.castView(view, R.id.text_email_address, "field 'emailAddress'", TextView.class);
    viewTextEmailAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showUpdateEmailFragment();
      }
    });
    // Bound to the fragment's membership text field; a tap calls showMembershipPage.
    view = Utils.findRequiredView(source, R.id.text_upgrade_to_premium, "field 'membershipText' and method 'showMembershipPage'");
    target.membershipText = Utils.castView(view, R.id.text_upgrade_to_premium, "field 'membershipText'", TextView.class);
    viewTextUpgradeToPremium = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showMembershipPage();
      }
    });
    // The tooltip is a TextView field and also a click target for showToolTipDialog.
    view = Utils.findRequiredView(source, R.id.sendMeReconEmailsToolTip, "field 'sendMeReconEmailsToolTip' and method 'showToolTipDialog'");
    target.sendMeReconEmailsToolTip = Utils.castView(view, R.id.sendMeReconEmailsToolTip, "field 'sendMeReconEmailsToolTip'", TextView.class);
    viewSendMeReconEmailsToolTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showToolTipDialog();
      }
    });
    // Title views from here on have no fragment field. The binder's own reference is the only one
    // kept, and it is used only to clear the listener.
    view = Utils.findRequiredView(source, R.id.title_user_name, "method 'showChangeUsernameFragment'");
    viewTitleUserName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showChangeUsernameFragment();
      }
    });
    view = Utils.findRequiredView(source, R.id.title_email_address, "method 'showUpdateEmailFragment'");
    viewTitleEmailAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showUpdateEmailFragment();
      }
    });
    // The password title and value share showUpdatePasswordFragment, just as the email title and
    // value share showUpdateEmailFragment.
    view = Utils.findRequiredView(source, R.id.title_account_password, "method 'showUpdatePasswordFragment'");
    viewTitleAccountPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showUpdatePasswordFragment();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_account_password, "method 'showUpdatePasswordFragment'");
    viewTextAccountPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showUpdatePasswordFragment();
      }
    });
    // The delete row takes clicks only and forwards them to showDeleteAccountOptions.
    view = Utils.findRequiredView(source, R.id.text_account_delete, "method 'showDeleteAccountOptions'");
    viewTextAccountDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showDeleteAccountOptions();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T101AccountSettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated call fails at the check above instead of
    // touching nulled fields.
    this.target = null;

    // Only the five views that became fragment fields are nulled here; title-only views never had
    // a field.
    target.sendMeReconEmailsSwitch = null;
    target.userNameText = null;
    target.emailAddress = null;
    target.membershipText = null;
    target.sendMeReconEmailsToolTip = null;

    // All ten listeners are removed, including the title-only ones, so no view keeps a listener
    // that holds the fragment.
    viewSendMeReconEmailsSwitch.setOnClickListener(null);
    viewSendMeReconEmailsSwitch = null;
    viewTextUserName.setOnClickListener(null);
    viewTextUserName = null;
    viewTextEmailAddress.setOnClickListener(null);
    viewTextEmailAddress = null;
    viewTextUpgradeToPremium.setOnClickListener(null);
    viewTextUpgradeToPremium = null;
    viewSendMeReconEmailsToolTip.setOnClickListener(null);
    viewSendMeReconEmailsToolTip = null;
    viewTitleUserName.setOnClickListener(null);
    viewTitleUserName = null;
    viewTitleEmailAddress.setOnClickListener(null);
    viewTitleEmailAddress = null;
    viewTitleAccountPassword.setOnClickListener(null);
    viewTitleAccountPassword = null;
    viewTextAccountPassword.setOnClickListener(null);
    viewTextAccountPassword = null;
    viewTextAccountDelete.setOnClickListener(null);
    viewTextAccountDelete = null;
  }
}
