/*
 * Keeps a typed holder reference next to the parent's so it can set headerView, and unbinds in
 * reverse order: its own field first, then the parent's optional views.
 */
package com.t101.android3.recon.viewHolders;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.t101.android3.recon.R;

/**
 * Adds the section title on top of the optional navigation views. Unlike those, headerView is
 * required.
 */
public class NavigationHeaderViewHolder_ViewBinding extends NavigationViewHolder_ViewBinding {
  private NavigationHeaderViewHolder viewHolder;

  @UiThread
  public NavigationHeaderViewHolder_ViewBinding(NavigationHeaderViewHolder viewHolder,
      View source) {
    super(viewHolder, source);

    this.viewHolder = viewHolder;

    viewHolder.headerView = Utils.findRequiredViewAsType(source, R.id.sectionTitle, "field 'headerView'", TextView.class);
  }

  @Override
  public void unbind() {
    NavigationHeaderViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;

    viewHolder.headerView = null;

    // Required because the parent's unbind is marked to be called by overrides; skipping it leaves
    // icon, title and badge attached.
    super.unbind();
  }
}
