/*
 * Binds the navigation activity's drawer layout, toolbar, tab bar, drawer icon holder, badge and
 * title after the ad banner binding in the superclass has run. unbind nulls these six fields and
 * then hands over to super.unbind. Each level in the chain clears only the fields it set.
 */
package com.t101.android3.recon;

import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.t101.android3.recon.common.T101AdBannerActivity_ViewBinding;

public class T101NavigationActivity_ViewBinding extends T101AdBannerActivity_ViewBinding {
  private T101NavigationActivity target;

  @UiThread
  public T101NavigationActivity_ViewBinding(T101NavigationActivity target, View source) {
    super(target, source);

    this.target = target;

    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    // This toolbar is looked up under the id t101Toolbar. drawerIconHolder below is bound as a
    // plain View, so any view type is accepted there.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.t101Toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.drawerIconHolder = Utils.findRequiredView(source, R.id.drawerIconHolder, "field 'drawerIconHolder'");
    target.appBarBadge = Utils.findRequiredViewAsType(source, R.id.appBarBadge, "field 'appBarBadge'", TextView.class);
    target.appBarTitle = Utils.findRequiredViewAsType(source, R.id.appBarTitle, "field 'appBarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T101NavigationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is set to null before its fields are cleared, so a repeated unbind stops at the
    // check above.
    this.target = null;

    target.drawerLayout = null;
    target.toolbar = null;
    target.tabLayout = null;
    target.drawerIconHolder = null;
    target.appBarBadge = null;
    target.appBarTitle = null;

    super.unbind();
  }
}
