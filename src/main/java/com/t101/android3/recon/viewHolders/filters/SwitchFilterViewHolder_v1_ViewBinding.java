/*
 * Binds a SwitchFilterViewHolder_v1's title text, Switch and selected flag to views found under
 * source, and nulls all three in unbind.
 */
package com.t101.android3.recon.viewHolders.filters;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;

public class SwitchFilterViewHolder_v1_ViewBinding implements Unbinder {
  private SwitchFilterViewHolder_v1 target;

  @UiThread
  public SwitchFilterViewHolder_v1_ViewBinding(SwitchFilterViewHolder_v1 target, View source) {
    this.target = target;

    // The title is looked up under R.id.switchTexContainer, and that view must be a TextView or
    // the required lookup throws.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.switchTexContainer, "field 'titleText'", TextView.class);
    target.switchView = Utils.findRequiredViewAsType(source, R.id.switchContainer, "field 'switchView'", Switch.class);
    // selectedFlag can be any View type; only its presence is checked.
    target.selectedFlag = Utils.findRequiredView(source, R.id.selectedFlag, "field 'selectedFlag'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchFilterViewHolder_v1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.switchView = null;
    target.selectedFlag = null;
  }
}
