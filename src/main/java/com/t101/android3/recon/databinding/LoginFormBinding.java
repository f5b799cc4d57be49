/*
 * Binds the login form: email and password inputs with their wrapping layouts, a remember-me
 * checkbox, login and forgotten-details buttons and a progress bar, all under a ConstraintLayout
 * root. inflate creates the tree from its layout and calls bind. bind looks up the children in a
 * fixed order and returns them all, or throws naming the first one missing.
 */
package com.t101.android3.recon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.t101.android3.recon.R;

public final class LoginFormBinding {
  private final ConstraintLayout rootView;

  /**
   * Each input and its layout are separate fields; the edit text carries the entered value, while
   * the layout is the separate wrapping view around it.
   */
  public final TextInputEditText emailInput;

  public final TextInputLayout emailInputLayout;

  public final Button forgottenDetailsButton;

  public final Button loginButton;

  /**
   * The root itself under a second name; it refers to the same object as rootView.
   */
  public final ConstraintLayout rootLayout;

  public final CheckBox rememberMeCheckBox;

  public final TextInputEditText passwordInput;

  public final TextInputLayout passwordInputLayout;

  public final ProgressBar progressBar;

  private LoginFormBinding(ConstraintLayout rootView,
      TextInputEditText emailInput, TextInputLayout emailInputLayout,
      Button forgottenDetailsButton, Button loginButton,
      ConstraintLayout rootLayout, CheckBox rememberMeCheckBox,
      TextInputEditText passwordInput, TextInputLayout passwordInputLayout,
      ProgressBar progressBar) {
    this.rootView = rootView;
    this.emailInput = emailInput;
    this.emailInputLayout = emailInputLayout;
    this.forgottenDetailsButton = forgottenDetailsButton;
    this.loginButton = loginButton;
    this.rootLayout = rootLayout;
    this.rememberMeCheckBox = rememberMeCheckBox;
    this.passwordInput = passwordInput;
    this.passwordInputLayout = passwordInputLayout;
    this.progressBar = progressBar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LoginFormBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach off so the form's own root is returned; attaching by hand afterwards
    // needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.login_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoginFormBinding bind(View rootView) {
    // On a missing view, break out with its id left in id.
    int id;
    // Order is email, email layout, forgotten details, login button, root cast, remember me,
    // password, password layout, progress bar; only the first absent view is reported.
    missingId: {
      id = R.id.email;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.emailInputLayout;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.forgottenDetails;
      Button forgottenDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (forgottenDetailsButton == null) {
        break missingId;
      }

      id = R.id.loginButton;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      // This cast sits after four lookups, so a root of the wrong type fails with
      // ClassCastException only if those four children are found; otherwise the missing-view error
      // comes first.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.loginRememberMe;
      CheckBox rememberMeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (rememberMeCheckBox == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.passwordInputLayout;
      TextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      // This is the last check, so a missing progress bar is reported only when every other child
      // was found.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new LoginFormBinding((ConstraintLayout) rootView, emailInput, emailInputLayout,
          forgottenDetailsButton, loginButton, rootLayout, rememberMeCheckBox, passwordInput,
          passwordInputLayout, progressBar);
    }
    // On a break, id still holds the absent child's id, which is turned into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
