/*
 * Wires the credentials form: the email and confirm-password fields and their layouts are fetched
 * from the source view, then the create-account button, whose clicks call the fragment's
 * createAccount. Every lookup fails at once if its view is missing, and unbind clears the fields
 * before detaching the button's listener.
 */
package com.t101.android3.recon.ui.registration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;

public class RegistrationCredentialsFragment_ViewBinding implements Unbinder {
  private RegistrationCredentialsFragment fragment;

  /**
   * Held apart from the fragment's field so unbind can still reach the button after nulling
   * fragment.createAccountButton.
   */
  private View createAccountButtonView;

  @UiThread
  public RegistrationCredentialsFragment_ViewBinding(
      final RegistrationCredentialsFragment fragment, View source) {
    this.fragment = fragment;

    fragment.emailInputField = Utils.findRequiredViewAsType(source, R.id.emailInputField, "field 'emailInputField'", TextInputEditText.class);
    fragment.confirmPasswordInputField = Utils.findRequiredViewAsType(source, R.id.confirmPasswordInputField, "field 'confirmPasswordInputField'", TextInputEditText.class);
    fragment.emailInputLayout = Utils.findRequiredViewAsType(source, R.id.emailInputLayout, "field 'emailInputLayout'", TextInputLayout.class);
    fragment.confirmPasswordInputLayout = Utils.findRequiredViewAsType(source, R.id.confirmPasswordInputLayout, "field 'confirmPasswordInputLayout'", TextInputLayout.class);
    View view;
    // Fetched as a plain View first so one reference serves the cast field, the click listener and
    // the kept copy.
    view = Utils.findRequiredView(source, R.id.createAccountButton, "field 'createAccountButton' and method 'createAccount'");
    fragment.createAccountButton = Utils.castView(view, R.id.createAccountButton, "field 'createAccountButton'", Button.class);
    createAccountButtonView = view;
    // The debouncing listener ignores clicks that arrive before its posted re-enable runs, so a
    // fast double tap calls createAccount once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.createAccount();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistrationCredentialsFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    fragment.emailInputField = null;
    fragment.confirmPasswordInputField = null;
    fragment.emailInputLayout = null;
    fragment.confirmPasswordInputLayout = null;
    fragment.createAccountButton = null;

    // Removing the listener drops the anonymous class's hold on the fragment, which would
    // otherwise stay reachable through the button view.
    createAccountButtonView.setOnClickListener(null);
    createAccountButtonView = null;
  }
}
