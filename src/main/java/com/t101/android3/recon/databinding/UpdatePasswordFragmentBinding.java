package com.t101.android3.recon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.t101.android3.recon.R;
import com.t101.android3.recon.views.T101PasswordInputField;

/**
 * Binds the update password screen under a ScrollView root. The constructor takes its eight views
 * in the same order bind looks them up.
 */
public final class UpdatePasswordFragmentBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText confirmPasswordInputField;

  @NonNull
  public final TextInputLayout confirmPasswordInputLayout;

  @NonNull
  public final LinearLayout contentFrame;

  @NonNull
  public final TextInputEditText currentPasswordInputField;

  @NonNull
  public final TextInputLayout currentPasswordInputLayout;

  @NonNull
  public final T101PasswordInputField t101PasswordInputField;

  @NonNull
  public final Button updatePasswordButton;

  @NonNull
  public final TextView updatePasswordText;

  private UpdatePasswordFragmentBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText confirmPasswordInputField,
      @NonNull TextInputLayout confirmPasswordInputLayout, @NonNull LinearLayout contentFrame,
      @NonNull TextInputEditText currentPasswordInputField,
      @NonNull TextInputLayout currentPasswordInputLayout,
      @NonNull T101PasswordInputField t101PasswordInputField, @NonNull Button updatePasswordButton,
      @NonNull TextView updatePasswordText) {
    this.rootView = rootView;
    this.confirmPasswordInputField = confirmPasswordInputField;
    this.confirmPasswordInputLayout = confirmPasswordInputLayout;
    this.contentFrame = contentFrame;
    this.currentPasswordInputField = currentPasswordInputField;
    this.currentPasswordInputLayout = currentPasswordInputLayout;
    this.t101PasswordInputField = t101PasswordInputField;
    this.updatePasswordButton = updatePasswordButton;
    this.updatePasswordText = updatePasswordText;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdatePasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the inflater returns this layout's root, not the parent. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.update_password_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdatePasswordFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Every step sets id before findChildViewById. A break therefore reports the first view
    // missing in this order, even if later ones are also absent.
    missingId: {
      id = R.id.confirmPasswordInputField;
      TextInputEditText confirmPasswordInputField = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordInputField == null) {
        break missingId;
      }

      id = R.id.confirmPasswordInputLayout;
      TextInputLayout confirmPasswordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordInputLayout == null) {
        break missingId;
      }

      // This id is snake_case while the field is contentFrame, so renaming the id in the layout
      // means changing this reference, not the field.
      id = R.id.content_frame;
      LinearLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.currentPasswordInputField;
      TextInputEditText currentPasswordInputField = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordInputField == null) {
        break missingId;
      }

      id = R.id.currentPasswordInputLayout;
      TextInputLayout currentPasswordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordInputLayout == null) {
        break missingId;
      }

      id = R.id.t101PasswordInputField;
      // The result type is inferred from the variable. A view with this id that is not a
      // T101PasswordInputField throws ClassCastException here rather than the missing-view error.
      T101PasswordInputField t101PasswordInputField = ViewBindings.findChildViewById(rootView, id);
      if (t101PasswordInputField == null) {
        break missingId;
      }

      id = R.id.updatePasswordButton;
      Button updatePasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (updatePasswordButton == null) {
        break missingId;
      }

      id = R.id.updatePasswordText;
      TextView updatePasswordText = ViewBindings.findChildViewById(rootView, id);
      if (updatePasswordText == null) {
        break missingId;
      }

      return new UpdatePasswordFragmentBinding((ScrollView) rootView, confirmPasswordInputField,
          confirmPasswordInputLayout, contentFrame, currentPasswordInputField,
          currentPasswordInputLayout, t101PasswordInputField, updatePasswordButton,
          updatePasswordText);
    }
    // Only reached via a break. The message carries the full resource name of the first view not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
