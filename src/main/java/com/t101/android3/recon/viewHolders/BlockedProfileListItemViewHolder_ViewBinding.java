/*
 * Adds the blocked-state views of a blocked member row on top of what the member list binding
 * sets: the parent constructor runs first, then this one fetches the blocked label, the unblock
 * icon and two containers. Unbind reverses the order, clearing these four fields before handing
 * over to the parent's unbind.
 */
package com.t101.android3.recon.viewHolders;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.t101.android3.recon.R;
import com.t101.android3.recon.viewHolders.memberLists.MemberListViewHolder_ViewBinding;

public class BlockedProfileListItemViewHolder_ViewBinding extends MemberListViewHolder_ViewBinding {
  private BlockedProfileListItemViewHolder viewHolder;

  @UiThread
  public BlockedProfileListItemViewHolder_ViewBinding(BlockedProfileListItemViewHolder viewHolder,
      View source) {
    super(viewHolder, source);

    this.viewHolder = viewHolder;

    viewHolder.blocked = Utils.findRequiredViewAsType(source, R.id.txtBlocked, "field 'blocked'", TextView.class);
    // No listener is attached to the unblock icon here; only the field is set.
    viewHolder.unblockUserIcon = Utils.findRequiredViewAsType(source, R.id.unblockImage, "field 'unblockUserIcon'", ImageView.class);
    viewHolder.blockedContainer = Utils.findRequiredViewAsType(source, R.id.blockedContainer, "field 'blockedContainer'", LinearLayout.class);
    viewHolder.memberListBlockedModuleContainer = Utils.findRequiredViewAsType(source, R.id.memberListBlockedModuleContainer, "field 'memberListBlockedModuleContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BlockedProfileListItemViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling this before super.unbind means a second call throws here, before the parent's own
    // check is reached.
    this.viewHolder = null;

    viewHolder.blocked = null;
    viewHolder.unblockUserIcon = null;
    viewHolder.blockedContainer = null;
    viewHolder.memberListBlockedModuleContainer = null;

    super.unbind();
  }
}
