package com.t101.android3.recon;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RePermissionActivity_ViewBinding implements Unbinder {
  private RePermissionActivity target;

  private View submitButtonView;

  @UiThread
  public RePermissionActivity_ViewBinding(final RePermissionActivity target, View source) {
    this.target = target;

    View view;
    // The ID is submitButton but the field is continueButton. The description names both, so a failed
    // lookup shows which field and handler were affected.
    view = Utils.findRequiredView(source, R.id.submitButton, "field 'continueButton' and method 'openPermissionSettings'");
    target.continueButton = Utils.castView(view, R.id.submitButton, "field 'continueButton'", Button.class);
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openPermissionSettings();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RePermissionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.continueButton = null;

    // Removing the listener releases the activity it captured. The kept view is used because
    // continueButton is already null.
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
