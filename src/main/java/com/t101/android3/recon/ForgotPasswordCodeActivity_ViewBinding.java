/*
 * Binds the forgot-password code screen by finding the help text, code input, progress bar and
 * reset-code button in the source view and assigning them to the activity's fields. Debounced
 * clicks on the button are routed to sendResetCode. unbind nulls those fields and removes the
 * listener. It may run only once, and a second call throws IllegalStateException.
 */
package com.t101.android3.recon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ForgotPasswordCodeActivity_ViewBinding implements Unbinder {
  private ForgotPasswordCodeActivity target;

  private View resetCodeButtonView;

  @UiThread
  public ForgotPasswordCodeActivity_ViewBinding(final ForgotPasswordCodeActivity target,
      View source) {
    this.target = target;

    View view;
    target.helpText = Utils.findRequiredViewAsType(source, R.id.forgotPasswordMessage, "field 'helpText'", TextView.class);
    target.resetCodeInput = Utils.findRequiredViewAsType(source, R.id.resetCode, "field 'resetCodeInput'", EditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // The button is found once as a plain View. That same instance is cast into resetCodeButton
    // and kept in resetCodeButtonView, so its click listener can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.resetCodeButton, "field 'resetCodeButton' and method 'sendResetCode'");
    target.resetCodeButton = Utils.castView(view, R.id.resetCodeButton, "field 'resetCodeButton'", Button.class);
    resetCodeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.sendResetCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPasswordCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.helpText = null;
    target.resetCodeInput = null;
    target.progressBar = null;
    target.resetCodeButton = null;

    // The kept view is needed here because resetCodeButton was already nulled above.
    resetCodeButtonView.setOnClickListener(null);
    resetCodeButtonView = null;
  }
}
