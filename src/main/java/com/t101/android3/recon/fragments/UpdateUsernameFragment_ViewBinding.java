/*
 * Binds UpdateUsernameFragment's username edit text and save button. A debounced click on the
 * button goes to onSaveClicked with the button as argument. The button is also kept in
 * saveUsernameButtonView, so unbind can remove its listener after nulling the two fragment fields.
 * A second unbind throws.
 */
package com.t101.android3.recon.fragments;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;

public class UpdateUsernameFragment_ViewBinding implements Unbinder {
    private UpdateUsernameFragment target;

    private View saveUsernameButtonView;

    @UiThread
    public UpdateUsernameFragment_ViewBinding(final UpdateUsernameFragment target, View source) {
        this.target = target;

        View view;
        target.usernameEditText = Utils.findRequiredViewAsType(source, R.id.updateUsername, "field 'usernameEditText'", EditText.class);
        // The description covers both the field and the method, so a missing saveUsernameButton
        // reports both in the exception.
        view = Utils.findRequiredView(source, R.id.saveUsernameButton, "field 'saveUsernameButton' and method 'onSaveClicked'");
        target.saveUsernameButton = Utils.castView(view, R.id.saveUsernameButton, "field 'saveUsernameButton'", Button.class);
        saveUsernameButtonView = view;
        // Debounced, so a quick double tap calls onSaveClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSaveClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        UpdateUsernameFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.usernameEditText = null;
        target.saveUsernameButton = null;

        // The listener holds the fragment through the captured target, so it is detached before
        // the stored view reference is dropped.
        saveUsernameButtonView.setOnClickListener(null);
        saveUsernameButtonView = null;
    }
}
