/*
 * Attaches the landing screen's pager, container view and online-count label to the activity and
 * clears them on unbind.
 */
package com.t101.android3.recon.ui.landing;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;

public class LandingActivity_ViewBinding implements Unbinder {
  private LandingActivity target;

  @UiThread
  public LandingActivity_ViewBinding(LandingActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.landingViewPager, "field 'viewPager'", ViewPager.class);
    // The container is bound as a plain View with no cast, so any view type under this id is
    // accepted.
    target.placeholderView = Utils.findRequiredView(source, R.id.landingViewContainer, "field 'placeholderView'");
    target.statusText = Utils.findRequiredViewAsType(source, R.id.onlineCount, "field 'statusText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LandingActivity target = this.target;
    // A second unbind call throws here, since the target is dropped right after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.placeholderView = null;
    target.statusText = null;
  }
}
