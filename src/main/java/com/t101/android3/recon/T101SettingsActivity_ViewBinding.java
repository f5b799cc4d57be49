/*
 * Adds the tab layout to the bindings made by T101UpNavigationActivity_ViewBinding, whose
 * constructor binds the toolbar first. unbind nulls tabLayout and then lets the superclass clear
 * the toolbar.
 */
package com.t101.android3.recon;

import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import android.view.View;

import butterknife.internal.Utils;

public class T101SettingsActivity_ViewBinding extends T101UpNavigationActivity_ViewBinding {
  private T101SettingsActivity target;

  @UiThread
  public T101SettingsActivity_ViewBinding(T101SettingsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    T101SettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;

    super.unbind();
  }
}
