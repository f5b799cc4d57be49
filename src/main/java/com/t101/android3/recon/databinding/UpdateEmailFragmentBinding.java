/*
 * Binds the email update form: a ScrollView root holding a current-password field, a new-email
 * field and a save button. inflate builds update_email_fragment, attaches it if asked, and passes
 * it to bind. bind looks up the three child views by ID in a fixed order and fails on the first
 * absent one with a NullPointerException carrying its resource name. The scrollView field and
 * getRoot refer to the same root view.
 */
package com.t101.android3.recon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;

public final class UpdateEmailFragmentBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Found under the ID currentPassword.
   */
  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final EditText emailEditText;

  private UpdateEmailFragmentBinding(@NonNull ScrollView rootView, @NonNull ScrollView scrollView,
      @NonNull EditText passwordEditText, @NonNull Button saveButton,
      @NonNull EditText emailEditText) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.passwordEditText = passwordEditText;
    this.saveButton = saveButton;
    this.emailEditText = emailEditText;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateEmailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.update_email_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateEmailFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as the scrollView field. It is cast rather than searched for, so it is
      // never reported missing.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.currentPassword;
      EditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      // Field and ID names differ in this file: saveButton comes from saveEmailButton, and
      // emailEditText from updateEmailAddress.
      id = R.id.saveEmailButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.updateEmailAddress;
      EditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      return new UpdateEmailFragmentBinding((ScrollView) rootView, scrollView, passwordEditText,
          saveButton, emailEditText);
    }
    // Reached only through a break, when id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
