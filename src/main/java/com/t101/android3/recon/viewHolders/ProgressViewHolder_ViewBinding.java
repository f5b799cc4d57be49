/*
 * Binds the one ProgressBar of a ProgressViewHolder, found by id in source, and releases it on
 * unbind.
 */
package com.t101.android3.recon.viewHolders;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;

public class ProgressViewHolder_ViewBinding implements Unbinder {
  private ProgressViewHolder target;

  @UiThread
  public ProgressViewHolder_ViewBinding(ProgressViewHolder target, View source) {
    this.target = target;

    // Throws if the progress bar id is missing from source or does not hold a ProgressBar.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.recyclerViewProgressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgressViewHolder target = this.target;
    // unbind works only once; after the first call the target is null, so any later call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
