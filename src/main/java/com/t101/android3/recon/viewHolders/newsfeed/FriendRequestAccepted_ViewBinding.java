/*
 * Adds one required view, the action button panel, on top of the shared card bindings, and nulls
 * it again before the parent's unbind clears the rest.
 */
package com.t101.android3.recon.viewHolders.newsfeed;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.t101.android3.recon.R;

public class FriendRequestAccepted_ViewBinding extends NewsfeedCard_ViewBinding {
  private FriendRequestAccepted target;

  @UiThread
  public FriendRequestAccepted_ViewBinding(FriendRequestAccepted target, View source) {
    super(target, source);

    this.target = target;

    target.actionButtonPanel = Utils.findRequiredViewAsType(source, R.id.actionButtonPanel, "field 'actionButtonPanel'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FriendRequestAccepted target = this.target;
    // Calling unbind twice throws here, before super.unbind is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionButtonPanel = null;

    super.unbind();
  }
}
