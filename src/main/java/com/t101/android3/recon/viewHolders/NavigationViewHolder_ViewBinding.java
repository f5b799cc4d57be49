/*
 * Base binding for navigation entries that attaches the optional icon, title and badge views from
 * the entry's view and clears them in unbind; the header, search and upgrade bindings build on it
 * by calling its constructor first and its unbind last.
 */
package com.t101.android3.recon.viewHolders;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;

public class NavigationViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and checked first there, so a second call ends in an exception.
   */
  private NavigationViewHolder viewHolder;

  @UiThread
  public NavigationViewHolder_ViewBinding(NavigationViewHolder viewHolder, View source) {
    this.viewHolder = viewHolder;

    // Optional lookups leave the field null when the layout lacks the id, so code using iconView,
    // titleView or badgeView must check for null.
    viewHolder.iconView = Utils.findOptionalViewAsType(source, R.id.navIcon, "field 'iconView'", ImageView.class);
    viewHolder.titleView = Utils.findOptionalViewAsType(source, R.id.navTitle, "field 'titleView'", TextView.class);
    viewHolder.badgeView = Utils.findOptionalViewAsType(source, R.id.navBadge, "field 'badgeView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;

    viewHolder.iconView = null;
    viewHolder.titleView = null;
    viewHolder.badgeView = null;
  }
}
