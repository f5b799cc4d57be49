/*
 * Binds the pager fragment's view pager from the root_view_pager id and clears it on unbind. A
 * missing or non-ViewPager view fails construction, and a second unbind throws.
 */
package com.t101.android3.recon.fragments;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;

public class T101PagerFragment_ViewBinding implements Unbinder {
  private T101PagerFragment target;

  @UiThread
  public T101PagerFragment_ViewBinding(T101PagerFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.root_view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T101PagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first is what lets the guard above catch a repeated call.
    this.target = null;

    target.viewPager = null;
  }
}
