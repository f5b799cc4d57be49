/*
 * Binds the full-screen gallery's pager and position label onto the fragment and releases them in
 * unbind(). The class does not bind any listeners.
 */
package com.t101.android3.recon.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;

public class ProfileGalleryFullScreen_ViewBinding implements Unbinder {
  private ProfileGalleryFullScreen target;

  @UiThread
  public ProfileGalleryFullScreen_ViewBinding(ProfileGalleryFullScreen target, View source) {
    this.target = target;

    // The content view must be a ViewPager; a different class or a missing id throws at bind time
    // with the field name in the message.
    target.pager = Utils.findRequiredViewAsType(source, R.id.fullscreen_content, "field 'pager'", ViewPager.class);
    target.positionText = Utils.findRequiredViewAsType(source, R.id.position_indicator, "field 'positionText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileGalleryFullScreen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.positionText = null;
  }
}
