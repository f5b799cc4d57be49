/*
 * Binds UpdatePasswordFragment's password form: the layout and edit text for the current and
 * confirm entries, a T101PasswordInputField for the new password, and the update button. With no
 * click bindings, no views are kept here. unbind only nulls the six fields and throws on a
 * repeated call.
 */
package com.t101.android3.recon.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;
import com.t101.android3.recon.views.T101PasswordInputField;

public class UpdatePasswordFragment_ViewBinding implements Unbinder {
    private UpdatePasswordFragment target;

    @UiThread
    public UpdatePasswordFragment_ViewBinding(UpdatePasswordFragment target, View source) {
        this.target = target;

        // The current and confirm entries are each bound as a layout plus an inner edit text,
        // while the new password is a single custom view.
        target.currentPasswordLayout = Utils.findRequiredViewAsType(source, R.id.currentPasswordInputLayout, "field 'currentPasswordLayout'", TextInputLayout.class);
        target.currentPasswordControl = Utils.findRequiredViewAsType(source, R.id.currentPasswordInputField, "field 'currentPasswordControl'", TextInputEditText.class);
        // The view at t101PasswordInputField must be a T101PasswordInputField, or the type check
        // throws and quotes newPasswordControl in its message.
        target.newPasswordControl = Utils.findRequiredViewAsType(source, R.id.t101PasswordInputField, "field 'newPasswordControl'", T101PasswordInputField.class);
        target.confirmPasswordLayout = Utils.findRequiredViewAsType(source, R.id.confirmPasswordInputLayout, "field 'confirmPasswordLayout'", TextInputLayout.class);
        target.confirmPasswordControl = Utils.findRequiredViewAsType(source, R.id.confirmPasswordInputField, "field 'confirmPasswordControl'", TextInputEditText.class);
        target.updatePasswordButton = Utils.findRequiredViewAsType(source, R.id.updatePasswordButton, "field 'updatePasswordButton'", Button.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        UpdatePasswordFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point any fragment code reading these fields gets null, so it must not use
        // them once the view is torn down.
        target.currentPasswordLayout = null;
        target.currentPasswordControl = null;
        target.newPasswordControl = null;
        target.confirmPasswordLayout = null;
        target.confirmPasswordControl = null;
        target.updatePasswordButton = null;
    }
}
