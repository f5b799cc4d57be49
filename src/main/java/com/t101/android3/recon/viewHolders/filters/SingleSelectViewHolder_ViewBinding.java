/*
 * Binds a SingleSelectViewHolder's title text, title container and selected flag to views found
 * under source, and nulls them again in unbind.
 */
package com.t101.android3.recon.viewHolders.filters;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;

/**
 * Reuses the ids filterText, filterOptionTitleContainer and filterSelectedFlag, and binds them to
 * the holder's filterText, titleContainer and selectedFlag fields.
 */
public class SingleSelectViewHolder_ViewBinding implements Unbinder {
  private SingleSelectViewHolder target;

  @UiThread
  public SingleSelectViewHolder_ViewBinding(SingleSelectViewHolder target, View source) {
    this.target = target;

    // Only filterText must be a TextView; the other two lookups accept any View type but still
    // throw if the id is missing.
    target.filterText = Utils.findRequiredViewAsType(source, R.id.filterText, "field 'filterText'", TextView.class);
    target.titleContainer = Utils.findRequiredView(source, R.id.filterOptionTitleContainer, "field 'titleContainer'");
    target.selectedFlag = Utils.findRequiredView(source, R.id.filterSelectedFlag, "field 'selectedFlag'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleSelectViewHolder target = this.target;
    // A second unbind reaches this throw because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterText = null;
    target.titleContainer = null;
    target.selectedFlag = null;
  }
}
