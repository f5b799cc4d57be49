/*
 * Looks up three views of the registration screen in the given root view and stores them in the
 * activity's fields; unbind sets them back to null and drops the activity, after which a second
 * unbind throws.
 */
package com.t101.android3.recon.ui.registration;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;

public class RegistrationActivity_ViewBinding implements Unbinder {
  private RegistrationActivity activity;

  @UiThread
  public RegistrationActivity_ViewBinding(RegistrationActivity activity, View source) {
    this.activity = activity;

    // The snackbar anchor is kept as a plain View, so any view type at parentPanel is accepted;
    // the other two lookups cast and fail if the type differs.
    activity.snackbarAnchor = Utils.findRequiredView(source, R.id.parentPanel, "field 'snackbarAnchor'");
    activity.contentGroup = Utils.findRequiredViewAsType(source, R.id.formGroup, "field 'contentGroup'", Group.class);
    activity.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistrationActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.snackbarAnchor = null;
    activity.contentGroup = null;
    activity.progressBar = null;
  }
}
