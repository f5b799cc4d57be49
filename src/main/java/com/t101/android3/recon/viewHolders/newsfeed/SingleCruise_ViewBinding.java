/*
 * Binds the message, cruise and favourite buttons of a single-cruise card after the parent binds
 * the shared card views. unbind releases its own three fields first, then the parent's through
 * super.unbind.
 */
package com.t101.android3.recon.viewHolders.newsfeed;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.t101.android3.recon.R;

public class SingleCruise_ViewBinding extends NewsfeedCard_ViewBinding {
  private SingleCruise target;

  @UiThread
  public SingleCruise_ViewBinding(SingleCruise target, View source) {
    super(target, source);

    this.target = target;

    // The ids use a Btn suffix while the fields use Button, and all three lookups are required.
    target.messageButton = Utils.findRequiredViewAsType(source, R.id.messageBtn, "field 'messageButton'", ImageView.class);
    target.cruiseButton = Utils.findRequiredViewAsType(source, R.id.cruiseBtn, "field 'cruiseButton'", ImageView.class);
    target.favouriteButton = Utils.findRequiredViewAsType(source, R.id.favouriteBtn, "field 'favouriteButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    SingleCruise target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageButton = null;
    target.cruiseButton = null;
    target.favouriteButton = null;

    super.unbind();
  }
}
