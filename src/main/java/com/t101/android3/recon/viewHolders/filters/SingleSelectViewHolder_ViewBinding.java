package com.t101.android3.recon.viewHolders.filters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;

/**
 * Reuses the ids filterText, filterOptionTitleContainer and filterSelectedFlag, but binds them to
 * different field names.
 */
public class SingleSelectViewHolder_ViewBinding implements Unbinder {
  private SingleSelectViewHolder target;

  @UiThread
  public SingleSelectViewHolder_ViewBinding(SingleSelectViewHolder target, View source) {
    this.target = target;

    target.optionText = Utils.findRequiredViewAsType(source, R.id.filterText, "field 'optionText'", TextView.class);
    target.optionContainer = Utils.findRequiredView(source, R.id.filterOptionTitleContainer, "field 'optionContainer'");
    target.filterSelectedFlag = Utils.findRequiredView(source, R.id.filterSelectedFlag, "field 'filterSelectedFlag'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleSelectViewHolder target = this.target;
    // Unbinding a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder drop its view references.
    target.optionText = null;
    target.optionContainer = null;
    target.filterSelectedFlag = null;
  }
}
