/*
 * Attaches the title text, selected value text and selected flag views of an item view to a
 * BasicMemberFilterViewHolder_v1, and clears all three on unbind.
 */
package com.t101.android3.recon.viewHolders.filters;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;

public class BasicMemberFilterViewHolder_v1_ViewBinding implements Unbinder {
  private BasicMemberFilterViewHolder_v1 target;

  @UiThread
  public BasicMemberFilterViewHolder_v1_ViewBinding(BasicMemberFilterViewHolder_v1 target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is missing under source or the view is not a TextView;
    // the quoted field name appears in that error.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.filterText, "field 'titleText'", TextView.class);
    target.selectedValueText = Utils.findRequiredViewAsType(source, R.id.selectedFilterText, "field 'selectedValueText'", TextView.class);
    // This uses R.id.selectedFlag, not the filterSelectedFlag id bound by the other basic holder
    // binding.
    target.selectedFlagView = Utils.findRequiredView(source, R.id.selectedFlag, "field 'selectedFlagView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BasicMemberFilterViewHolder_v1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.selectedValueText = null;
    target.selectedFlagView = null;
  }
}
