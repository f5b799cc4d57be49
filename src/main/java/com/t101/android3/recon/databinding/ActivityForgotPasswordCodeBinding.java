/*
 * Binds the forgot-password code layout, whose root is a ConstraintLayout, to typed fields for its
 * message, progress bar, code input and button. inflate builds the tree and passes it to bind,
 * which finds each child by id in order and throws, naming the first one missing.
 */
package com.t101.android3.recon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;

public final class ActivityForgotPasswordCodeBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView forgotPasswordMessage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EditText resetCode;

  @NonNull
  public final Button resetCodeButton;

  /**
   * This is the root view itself rather than a separate child, so it and getRoot return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private ActivityForgotPasswordCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView forgotPasswordMessage, @NonNull ProgressBar progressBar,
      @NonNull EditText resetCode, @NonNull Button resetCodeButton,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.forgotPasswordMessage = forgotPasswordMessage;
    this.progressBar = progressBar;
    this.resetCode = resetCode;
    this.resetCodeButton = resetCodeButton;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent, so nothing is attached and the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_forgot_password_code, parent, false);
    // Attaching needs a non-null parent; otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.forgotPasswordMessage;
      TextView forgotPasswordMessage = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordMessage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.resetCode;
      EditText resetCode = ViewBindings.findChildViewById(rootView, id);
      if (resetCode == null) {
        break missingId;
      }

      id = R.id.resetCodeButton;
      Button resetCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (resetCodeButton == null) {
        break missingId;
      }

      // No lookup is made for rootLayout; it is the root cast, so it cannot be missing and never
      // reaches the error path.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new ActivityForgotPasswordCodeBinding((ConstraintLayout) rootView,
          forgotPasswordMessage, progressBar, resetCode, resetCodeButton, rootLayout);
    }
    // Only the four looked-up ids can reach this message, for example resetCodeButton when the
    // button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
