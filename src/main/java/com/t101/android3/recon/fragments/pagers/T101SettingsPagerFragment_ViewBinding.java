/*
 * Attaches the settings pager fragment's view pager from its layout and releases it again on
 * unbind.
 */
package com.t101.android3.recon.fragments.pagers;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;

public class T101SettingsPagerFragment_ViewBinding implements Unbinder {
  private T101SettingsPagerFragment target;

  @UiThread
  public T101SettingsPagerFragment_ViewBinding(T101SettingsPagerFragment target, View source) {
    this.target = target;

    // The pager is looked up by id and cast; the lookup is required, so a layout without this id
    // fails at bind time rather than later.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.root_view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T101SettingsPagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
