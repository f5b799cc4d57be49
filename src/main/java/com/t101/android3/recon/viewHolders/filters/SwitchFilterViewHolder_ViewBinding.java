/*
 * Binds a SwitchFilterViewHolder to a Switch and its surrounding container inside source, and
 * releases both references in unbind so the holder no longer points at the item views.
 */
package com.t101.android3.recon.viewHolders.filters;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;

public class SwitchFilterViewHolder_ViewBinding implements Unbinder {
  private SwitchFilterViewHolder target;

  @UiThread
  public SwitchFilterViewHolder_ViewBinding(SwitchFilterViewHolder target, View source) {
    this.target = target;

    // switchView is read from R.id.switchContainer, and that view must be a Switch or the
    // lookup fails.
    target.switchView = Utils.findRequiredViewAsType(source, R.id.switchContainer, "field 'switchView'", Switch.class);
    // filterContainer comes from R.id.switchHolder and accepts any View type, but a missing id
    // still throws.
    target.filterContainer = Utils.findRequiredView(source, R.id.switchHolder, "field 'filterContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchFilterViewHolder target = this.target;
    // Guards against unbinding the same holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchView = null;
    target.filterContainer = null;
  }
}
