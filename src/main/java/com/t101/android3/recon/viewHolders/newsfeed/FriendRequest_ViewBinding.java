/*
 * Binds the accept and reject buttons and the action button panel of a friend-request card after
 * the parent has bound the shared card views. unbind nulls those three fields, then defers to the
 * parent.
 */
package com.t101.android3.recon.viewHolders.newsfeed;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.t101.android3.recon.R;

public class FriendRequest_ViewBinding extends NewsfeedCard_ViewBinding {
  private FriendRequest target;

  @UiThread
  public FriendRequest_ViewBinding(FriendRequest target, View source) {
    super(target, source);

    this.target = target;

    // All three lookups are required, so a layout lacking buttonAcceptRequest, buttonRejectRequest
    // or actionButtonPanel makes construction throw, with the quoted field name in the message.
    target.acceptButton = Utils.findRequiredViewAsType(source, R.id.buttonAcceptRequest, "field 'acceptButton'", ImageView.class);
    target.rejectButton = Utils.findRequiredViewAsType(source, R.id.buttonRejectRequest, "field 'rejectButton'", ImageView.class);
    target.actionButtonPanel = Utils.findRequiredViewAsType(source, R.id.actionButtonPanel, "field 'actionButtonPanel'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FriendRequest target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.acceptButton = null;
    target.rejectButton = null;
    target.actionButtonPanel = null;

    super.unbind();
  }
}
