/*
 * Binds the login help screen by looking up the progress bar, help text, email input and send
 * button by id and storing them on LoginHelpActivity. Debounced clicks on the send button call
 * sendPasswordReminder. unbind reverses this once, and calling it twice throws
 * IllegalStateException.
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

public class LoginHelpActivity_ViewBinding implements Unbinder {
  private LoginHelpActivity target;

  private View helpSendView;

  @UiThread
  public LoginHelpActivity_ViewBinding(final LoginHelpActivity target, View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.helpText = Utils.findRequiredViewAsType(source, R.id.helpText, "field 'helpText'", TextView.class);
    target.helpEmailInput = Utils.findRequiredViewAsType(source, R.id.helpEmailInput, "field 'helpEmailInput'", EditText.class);
    // The layout id is helpSend while the field is helpSendButton. The view is also kept in
    // helpSendView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.helpSend, "field 'helpSendButton' and method 'sendPasswordReminder'");
    target.helpSendButton = Utils.castView(view, R.id.helpSend, "field 'helpSendButton'", Button.class);
    helpSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.sendPasswordReminder();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginHelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.helpText = null;
    target.helpEmailInput = null;
    target.helpSendButton = null;

    // This runs after the fields are nulled, so it relies on helpSendView rather than the activity
    // field.
    helpSendView.setOnClickListener(null);
    helpSendView = null;
  }
}
