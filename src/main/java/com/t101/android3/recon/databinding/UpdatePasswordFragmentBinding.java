/*
 * Gives typed access to the password change form. Its ScrollView root has, among its descendants,
 * a LinearLayout content frame, a prompt text, current and confirm password edit texts with their
 * TextInputLayouts, a T101PasswordInputField for the new password, and a save button. inflate
 * builds update_password_fragment unattached, adds it to the parent only on request, and then lets
 * bind resolve the eight child views. bind checks them one at a time and throws on the first that
 * is missing, so the error names exactly one view even when several are absent.
 */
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

public final class UpdatePasswordFragmentBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The edit text and its TextInputLayout are held as separate fields, for both the confirm and
   * the current password. Each has its own ID and is looked up on its own.
   */
  @NonNull
  public final TextInputEditText confirmPasswordEditText;

  @NonNull
  public final TextInputLayout confirmPasswordLayout;

  @NonNull
  public final LinearLayout contentFrame;

  @NonNull
  public final TextInputEditText currentPasswordEditText;

  @NonNull
  public final TextInputLayout currentPasswordLayout;

  /**
   * A custom view from the app's views package, bound under the ID t101PasswordInputField. Its
   * inner views are not exposed by this binding.
   */
  @NonNull
  public final T101PasswordInputField newPasswordField;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextView updatePasswordText;

  private UpdatePasswordFragmentBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText confirmPasswordEditText,
      @NonNull TextInputLayout confirmPasswordLayout, @NonNull LinearLayout contentFrame,
      @NonNull TextInputEditText currentPasswordEditText,
      @NonNull TextInputLayout currentPasswordLayout,
      @NonNull T101PasswordInputField newPasswordField, @NonNull Button saveButton,
      @NonNull TextView updatePasswordText) {
    this.rootView = rootView;
    this.confirmPasswordEditText = confirmPasswordEditText;
    this.confirmPasswordLayout = confirmPasswordLayout;
    this.contentFrame = contentFrame;
    this.currentPasswordEditText = currentPasswordEditText;
    this.currentPasswordLayout = currentPasswordLayout;
    this.newPasswordField = newPasswordField;
    this.saveButton = saveButton;
    this.updatePasswordText = updatePasswordText;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdatePasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated ScrollView, which bind then casts. With
    // true it would return the parent, and the cast in bind would fail unless the parent were
    // itself a ScrollView.
    View root = inflater.inflate(R.layout.update_password_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdatePasswordFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order the fields are declared. For example, if content_frame and
      // updatePasswordButton were both absent, id stops at content_frame and only that name is
      // reported.
      id = R.id.confirmPasswordInputField;
      TextInputEditText confirmPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordEditText == null) {
        break missingId;
      }

      id = R.id.confirmPasswordInputLayout;
      TextInputLayout confirmPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordLayout == null) {
        break missingId;
      }

      id = R.id.content_frame;
      LinearLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.currentPasswordInputField;
      TextInputEditText currentPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordEditText == null) {
        break missingId;
      }

      id = R.id.currentPasswordInputLayout;
      TextInputLayout currentPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordLayout == null) {
        break missingId;
      }

      // findChildViewById infers its return type from the variable. A view of the wrong class
      // under this ID therefore fails with a ClassCastException, not the missing-view error.
      id = R.id.t101PasswordInputField;
      T101PasswordInputField newPasswordField = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordField == null) {
        break missingId;
      }

      id = R.id.updatePasswordButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.updatePasswordText;
      TextView updatePasswordText = ViewBindings.findChildViewById(rootView, id);
      if (updatePasswordText == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A root that is not a ScrollView but has
      // all the children fails here with a ClassCastException.
      return new UpdatePasswordFragmentBinding((ScrollView) rootView, confirmPasswordEditText,
          confirmPasswordLayout, contentFrame, currentPasswordEditText,
          currentPasswordLayout, newPasswordField, saveButton,
          updatePasswordText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
