/*
 * Adds the profile image container, a FlowLayout, to the shared card bindings, and nulls it on
 * unbind before the parent clears its own fields.
 */
package com.t101.android3.recon.viewHolders.newsfeed;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.t101.android3.recon.R;
import com.t101.android3.recon.layouts.FlowLayout;

public class NewsfeedMemberCollection_ViewBinding extends NewsfeedCard_ViewBinding {
  private NewsfeedMemberCollection target;

  @UiThread
  public NewsfeedMemberCollection_ViewBinding(NewsfeedMemberCollection target, View source) {
    super(target, source);

    this.target = target;

    // This lookup is required: a layout without profileImageContainer, or with a view there that
    // is not a FlowLayout, makes construction throw.
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.profileImageContainer, "field 'flowLayout'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    NewsfeedMemberCollection target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowLayout = null;

    super.unbind();
  }
}
