/*
 * Binds the account-credentials step of registration: email and confirm-password fields with their
 * Material input layouts, a custom password field and a next button, inside a NestedScrollView.
 * inflate inflates the layout detached, optionally adds it to the parent, then calls bind. bind
 * fetches each child by id in sequence and either builds the holder with every reference set or
 * throws, naming the first id it could not find. Several field names differ from their layout ids,
 * so match them by the ids in bind.
 */
package com.t101.android3.recon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.t101.android3.recon.R;
import com.t101.android3.recon.views.T101PasswordInputField;

public final class RegistrationCredentialsBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Looked up by R.id.confirmPasswordInputField. The edit text and its TextInputLayout are
   * separate fields; the layout is the one that carries hint and error decoration.
   */
  @NonNull
  public final TextInputEditText confirmPasswordEditText;

  @NonNull
  public final TextInputLayout confirmPasswordInputLayout;

  /**
   * Found under R.id.createAccountButton even though the field is called nextButton.
   */
  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final TextInputLayout emailInputLayout;

  /**
   * A custom view class from the app's views package, found under R.id.t101PasswordInputField. Its
   * behaviour lies outside this class.
   */
  @NonNull
  public final T101PasswordInputField passwordInput;

  private RegistrationCredentialsBinding(@NonNull NestedScrollView rootView,
      @NonNull TextInputEditText confirmPasswordEditText,
      @NonNull TextInputLayout confirmPasswordInputLayout, @NonNull Button nextButton,
      @NonNull TextInputEditText emailEditText, @NonNull TextInputLayout emailInputLayout,
      @NonNull T101PasswordInputField passwordInput) {
    this.rootView = rootView;
    this.confirmPasswordEditText = confirmPasswordEditText;
    this.confirmPasswordInputLayout = confirmPasswordInputLayout;
    this.nextButton = nextButton;
    this.emailEditText = emailEditText;
    this.emailInputLayout = emailInputLayout;
    this.passwordInput = passwordInput;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationCredentialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, is what bind receives. Attaching
    // happens in the branch below and needs a non-null parent.
    View root = inflater.inflate(R.layout.registration_credentials, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationCredentialsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Order: confirm edit text, confirm layout, button, email edit text, email layout, password
    // field. If the layout lacked both email views, the error would name emailInputField, because
    // it is checked first.
    missingId: {
      id = R.id.confirmPasswordInputField;
      TextInputEditText confirmPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordEditText == null) {
        break missingId;
      }

      id = R.id.confirmPasswordInputLayout;
      TextInputLayout confirmPasswordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordInputLayout == null) {
        break missingId;
      }

      id = R.id.createAccountButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.emailInputField;
      TextInputEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.emailInputLayout;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      // The generic findChildViewById returns the found view typed as T101PasswordInputField; the
      // null check below stops construction if it is absent.
      id = R.id.t101PasswordInputField;
      T101PasswordInputField passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      // The root cast requires a NestedScrollView; any other root throws ClassCastException before
      // the holder exists.
      return new RegistrationCredentialsBinding((NestedScrollView) rootView, confirmPasswordEditText,
          confirmPasswordInputLayout, nextButton, emailEditText, emailInputLayout, passwordInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
