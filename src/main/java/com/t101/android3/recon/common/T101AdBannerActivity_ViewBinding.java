/*
 * Binds the single ad banner container of a T101AdBannerActivity as a required view, so a layout
 * without it throws when binding. unbind clears the field and throws IllegalStateException if
 * called a second time.
 */
package com.t101.android3.recon.common;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;

public class T101AdBannerActivity_ViewBinding implements Unbinder {
  private T101AdBannerActivity target;

  @UiThread
  public T101AdBannerActivity_ViewBinding(T101AdBannerActivity target,
      View source) {
    this.target = target;

    target.adBannerView = Utils.findRequiredView(source, R.id.adBannerView, "field 'adBannerView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T101AdBannerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adBannerView = null;
  }
}
