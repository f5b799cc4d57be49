package com.t101.android3.recon.viewHolders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;

/**
 * Base binding for navigation rows, shared by subclasses that add their own views.
 */
public class NavigationViewHolder_ViewBinding implements Unbinder {
  private NavigationViewHolder viewHolder;

  @UiThread
  public NavigationViewHolder_ViewBinding(NavigationViewHolder viewHolder, View source) {
    this.viewHolder = viewHolder;

    // Optional lookups leave the field null when the layout lacks the id, so code using navIcon,
    // navTitle or navBadge must check for null.
    viewHolder.navIcon = Utils.findOptionalViewAsType(source, R.id.navIcon, "field 'navIcon'", ImageView.class);
    viewHolder.navTitle = Utils.findOptionalViewAsType(source, R.id.navTitle, "field 'navTitle'", TextView.class);
    viewHolder.navBadge = Utils.findOptionalViewAsType(source, R.id.navBadge, "field 'navBadge'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;

    viewHolder.navIcon = null;
    viewHolder.navTitle = null;
    viewHolder.navBadge = null;
  }
}
