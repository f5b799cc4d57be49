/*
 * Finds the email field, current-password field and save button of UpdateEmailFragment's layout by
 * id and stores them into the fragment. No click listeners are installed. unbind nulls the three
 * fields and throws if it runs a second time.
 */
package com.t101.android3.recon.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;

public class UpdateEmailFragment_ViewBinding implements Unbinder {
    private UpdateEmailFragment target;

    @UiThread
    public UpdateEmailFragment_ViewBinding(UpdateEmailFragment target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view is not of the given class. Once the
        // constructor returns, none of these fields is null.
        target.updateEmailEditText = Utils.findRequiredViewAsType(source, R.id.updateEmailAddress, "field 'updateEmailEditText'", EditText.class);
        target.currentPasswordEditText = Utils.findRequiredViewAsType(source, R.id.currentPassword, "field 'currentPasswordEditText'", EditText.class);
        target.saveEmailButton = Utils.findRequiredViewAsType(source, R.id.saveEmailButton, "field 'saveEmailButton'", Button.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        UpdateEmailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.updateEmailEditText = null;
        target.currentPasswordEditText = null;
        target.saveEmailButton = null;
    }
}
