/*
 * Attaches three child views of an item view to a BasicMemberFilterViewHolder and detaches them
 * again: the constructor finds each id under source and stores the view in the holder, and unbind
 * nulls those holder fields.
 */
package com.t101.android3.recon.viewHolders.filters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;

public class BasicMemberFilterViewHolder_ViewBinding implements Unbinder {
  private BasicMemberFilterViewHolder target;

  @UiThread
  public BasicMemberFilterViewHolder_ViewBinding(BasicMemberFilterViewHolder target,
      View source) {
    this.target = target;

    target.selectedFlag = Utils.findRequiredView(source, R.id.filterSelectedFlag, "field 'selectedFlag'");
    target.filterTitle = Utils.findRequiredViewAsType(source, R.id.filterText, "field 'filterTitle'", TextView.class);
    target.selectedFilterText = Utils.findRequiredViewAsType(source, R.id.selectedFilterText, "field 'selectedFilterText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasicMemberFilterViewHolder target = this.target;
    // Nulling target first means a second unbind throws rather than clearing the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectedFlag = null;
    target.filterTitle = null;
    target.selectedFilterText = null;
  }
}
