/*
 * Fills LoginActivity's view fields from the inflated layout and sends debounced clicks on the
 * register button to presentRegistration, passing the clicked view along. reconLogo and loginFrame
 * are bound as plain View with no type check. The other views must match the named widget types.
 * unbind clears every field and detaches the listener, and it throws if called again.
 */
package com.t101.android3.recon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View registerButtonView;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.reconLogo = Utils.findRequiredView(source, R.id.reconLogo, "field 'reconLogo'");
    // The description names the field regButton, while the id is registerButton. If the view is
    // missing, ButterKnife's required lookup fails with an exception that quotes this text.
    view = Utils.findRequiredView(source, R.id.registerButton, "field 'regButton' and method 'presentRegistration'");
    target.regButton = Utils.castView(view, R.id.registerButton, "field 'regButton'", Button.class);
    registerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.presentRegistration(clicked);
      }
    });
    target.backgroundImageContainer = Utils.findRequiredViewAsType(source, R.id.backgroundImageContainer, "field 'backgroundImageContainer'", LinearLayout.class);
    target.loginProfileTitle = Utils.findRequiredViewAsType(source, R.id.loginProfileTitle, "field 'loginProfileTitle'", ImageView.class);
    target.strapLine = Utils.findRequiredViewAsType(source, R.id.strapline, "field 'strapLine'", TextView.class);
    target.onlineNumber = Utils.findRequiredViewAsType(source, R.id.onlineNumber, "field 'onlineNumber'", TextView.class);
    target.loginFrame = Utils.findRequiredView(source, R.id.loginFrame, "field 'loginFrame'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reconLogo = null;
    target.regButton = null;
    target.backgroundImageContainer = null;
    target.loginProfileTitle = null;
    target.strapLine = null;
    target.onlineNumber = null;
    target.loginFrame = null;

    // Detaching the listener frees the anonymous class, which holds the final target. regButton
    // itself is already null at this point.
    registerButtonView.setOnClickListener(null);
    registerButtonView = null;
  }
}
