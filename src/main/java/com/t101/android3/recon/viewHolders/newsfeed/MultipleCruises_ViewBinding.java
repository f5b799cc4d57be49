/*
 * Unlike the other card bindings, this implements Unbinder directly, so only the collection frame
 * is bound and none of the shared card fields are touched.
 */
package com.t101.android3.recon.viewHolders.newsfeed;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;

public class MultipleCruises_ViewBinding implements Unbinder {
  private MultipleCruises target;

  @UiThread
  public MultipleCruises_ViewBinding(MultipleCruises target, View source) {
    this.target = target;

    target.collectionFrame = Utils.findRequiredViewAsType(source, R.id.memberCollectionFrame, "field 'collectionFrame'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultipleCruises target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collectionFrame = null;
  }
}
