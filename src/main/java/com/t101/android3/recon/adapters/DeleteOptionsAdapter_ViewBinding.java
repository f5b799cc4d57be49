/*
 * Binds the two views of an options row, a TextView and an ImageView, into fields of a
 * DeleteOptionsAdapter, looking each up as required so a missing or mistyped view fails at
 * construction. unbind releases them and may be called only once; a second call throws
 * IllegalStateException.
 */
package com.t101.android3.recon.adapters;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;

public class DeleteOptionsAdapter_ViewBinding implements Unbinder {
  private DeleteOptionsAdapter target;

  @UiThread
  public DeleteOptionsAdapter_ViewBinding(DeleteOptionsAdapter target, View source) {
    this.target = target;

    target.description = Utils.findRequiredViewAsType(source, R.id.optionText, "field 'description'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.optionIcon, "field 'icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeleteOptionsAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.description = null;
    target.icon = null;
  }
}
