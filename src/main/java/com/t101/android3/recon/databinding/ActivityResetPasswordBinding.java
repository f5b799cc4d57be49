package com.t101.android3.recon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.t101.android3.recon.R;
import com.t101.android3.recon.views.T101PasswordInputField;

/**
 * Binds R.layout.activity_reset_password. contentLayout and getRoot() return the same LinearLayout
 * object.
 */
public final class ActivityResetPasswordBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText confirmPasswordInputField;

  @NonNull
  public final TextInputLayout confirmPasswordInputLayout;

  @NonNull
  public final Button resetSendButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final T101PasswordInputField t101PasswordInputField;

  private ActivityResetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText confirmPasswordInputField,
      @NonNull TextInputLayout confirmPasswordInputLayout, @NonNull Button resetSendButton,
      @NonNull LinearLayout contentLayout, @NonNull T101PasswordInputField t101PasswordInputField) {
    this.rootView = rootView;
    this.confirmPasswordInputField = confirmPasswordInputField;
    this.confirmPasswordInputLayout = confirmPasswordInputLayout;
    this.resetSendButton = resetSendButton;
    this.contentLayout = contentLayout;
    this.t101PasswordInputField = t101PasswordInputField;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the root as the returned view; the parent only lends layout params
    // unless the flag attaches it below.
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the exception below with its id.
    int id;
    missingId: {
      id = R.id.confirmPasswordInputField;
      // The result is cast to the declared type at assignment. A view with this id but of another
      // class throws ClassCastException instead of reaching the null check.
      TextInputEditText confirmPasswordInputField = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordInputField == null) {
        break missingId;
      }

      id = R.id.confirmPasswordInputLayout;
      TextInputLayout confirmPasswordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordInputLayout == null) {
        break missingId;
      }

      id = R.id.resetSendButton;
      Button resetSendButton = ViewBindings.findChildViewById(rootView, id);
      if (resetSendButton == null) {
        break missingId;
      }

      // contentLayout is the root itself, not a lookup, so it can never be reported missing. A
      // root that is not a LinearLayout throws ClassCastException here, before the last lookup
      // runs.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.t101PasswordInputField;
      // The view with this id must be a T101PasswordInputField or a subclass of it.
      T101PasswordInputField t101PasswordInputField = ViewBindings.findChildViewById(rootView, id);
      if (t101PasswordInputField == null) {
        break missingId;
      }

      return new ActivityResetPasswordBinding((LinearLayout) rootView, confirmPasswordInputField,
          confirmPasswordInputLayout, resetSendButton, contentLayout, t101PasswordInputField);
    }
    // id is set before every break, so this names exactly the view that was not found, in
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
