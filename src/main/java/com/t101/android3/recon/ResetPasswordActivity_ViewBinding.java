/*
 * Assigns the reset-password screen's send button, password field, confirmation input and
 * confirmation layout to ResetPasswordActivity's fields, checking each view against the given
 * type. No click handlers are bound, so unbind only nulls the four fields. It may run once, and
 * the null-target check rejects a second call.
 */
package com.t101.android3.recon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t101.android3.recon.views.T101PasswordInputField;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  private ResetPasswordActivity target;

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target, View source) {
    this.target = target;

    target.resetSendButton = Utils.findRequiredViewAsType(source, R.id.resetSendButton, "field 'resetSendButton'", Button.class);
    // newPasswordInput must be a T101PasswordInputField found under the id t101PasswordInputField.
    // A view of another type at that id makes the typed lookup fail.
    target.newPasswordInput = Utils.findRequiredViewAsType(source, R.id.t101PasswordInputField, "field 'newPasswordInput'", T101PasswordInputField.class);
    target.confirmNewPasswordInput = Utils.findRequiredViewAsType(source, R.id.confirmPasswordInputField, "field 'confirmNewPasswordInput'", TextInputEditText.class);
    target.confirmNewPasswordLayout = Utils.findRequiredViewAsType(source, R.id.confirmPasswordInputLayout, "field 'confirmNewPasswordLayout'", TextInputLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resetSendButton = null;
    target.newPasswordInput = null;
    target.confirmNewPasswordInput = null;
    target.confirmNewPasswordLayout = null;
  }
}
