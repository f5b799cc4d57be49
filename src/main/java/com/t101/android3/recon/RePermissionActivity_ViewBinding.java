package com.t101.android3.recon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
    // The ID is submitButton but the field is startFlow. The description names both, so a failed
    // lookup shows which field and handler were affected.
    view = Utils.findRequiredView(source, R.id.submitButton, "field 'startFlow' and method 'startRepermissionFlow'");
    target.startFlow = Utils.castView(view, R.id.submitButton, "field 'startFlow'", Button.class);
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.startRepermissionFlow();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RePermissionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startFlow = null;

    // Removing the listener releases the activity it captured. The kept view is used because
    // startFlow is already null.
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
