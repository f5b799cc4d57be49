/*
 * Base binding for up-navigation screens, which stores the view with id toolbar into the
 * activity's toolbar field. Subclasses call this constructor first and this unbind last.
 */
package com.t101.android3.recon;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class T101UpNavigationActivity_ViewBinding implements Unbinder {
  private T101UpNavigationActivity target;

  @UiThread
  public T101UpNavigationActivity_ViewBinding(T101UpNavigationActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T101UpNavigationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
