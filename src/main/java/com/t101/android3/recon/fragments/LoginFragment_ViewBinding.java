/*
 * Binds the login form views into the fragment and attaches debounced click handlers: the login
 * button calls login and the forgotten-details text calls showLoginHelp. Those two views are
 * stored on the fragment and are also kept in private fields here. Unbind nulls the fragment
 * fields before it removes the listeners, so it still needs these references. Binding throws
 * IllegalStateException if any id is missing or of the wrong type, and unbind throws if run a
 * second time.
 */
package com.t101.android3.recon.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment fragment;

  private View loginButtonView;

  private View forgottenDetailsView;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment fragment, View source) {
    this.fragment = fragment;

    View view;
    fragment.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // The view is found once and used both for the loginButton field, via castView, and as the
    // click target. castView throws if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.loginButton, "field 'loginButton' and method 'login'");
    fragment.loginButton = Utils.castView(view, R.id.loginButton, "field 'loginButton'", Button.class);
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // login runs on the fragment captured at bind time. The listener stays attached until
        // unbind.
        fragment.login();
      }
    });
    fragment.emailLayout = Utils.findRequiredViewAsType(source, R.id.emailInputLayout, "field 'emailLayout'", TextInputLayout.class);
    fragment.passwordLayout = Utils.findRequiredViewAsType(source, R.id.passwordInputLayout, "field 'passwordLayout'", TextInputLayout.class);
    fragment.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextInputEditText.class);
    fragment.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", TextInputEditText.class);
    fragment.loginRememberMe = Utils.findRequiredViewAsType(source, R.id.loginRememberMe, "field 'loginRememberMe'", CheckBox.class);
    // Same pattern as the login button: one lookup feeds both the forgottenDetails field, which
    // must be a TextView, and the showLoginHelp handler.
    view = Utils.findRequiredView(source, R.id.forgottenDetails, "field 'forgottenDetails' and method 'showLoginHelp'");
    fragment.forgottenDetails = Utils.castView(view, R.id.forgottenDetails, "field 'forgottenDetails'", TextView.class);
    forgottenDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.showLoginHelp();
      }
    });
    fragment.loginFormContainer = Utils.findRequiredViewAsType(source, R.id.loginFormContainer, "field 'loginFormContainer'", ConstraintLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    LoginFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.progressBar = null;
    fragment.loginButton = null;
    fragment.emailLayout = null;
    fragment.passwordLayout = null;
    fragment.email = null;
    fragment.password = null;
    fragment.loginRememberMe = null;
    fragment.forgottenDetails = null;
    fragment.loginFormContainer = null;

    // These private references still hold the views after the fragment fields above were nulled,
    // so the listeners can be removed here. Dropping the references afterwards lets the views be
    // released.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    forgottenDetailsView.setOnClickListener(null);
    forgottenDetailsView = null;
  }
}
