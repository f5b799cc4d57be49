/*
 * Fills the thumbnail, user name and stats fields of a profile row holder from its row view, each
 * lookup failing at once if the view is absent or of another type; unbind clears them and may run
 * only once.
 */
package com.t101.android3.recon.viewHolders;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;

public class BaseProfileListItemViewHolder_ViewBinding implements Unbinder {
  private BaseProfileListItemViewHolder viewHolder;

  @UiThread
  public BaseProfileListItemViewHolder_ViewBinding(BaseProfileListItemViewHolder viewHolder,
      View source) {
    this.viewHolder = viewHolder;

    viewHolder.imageThumbnail = Utils.findRequiredViewAsType(source, R.id.imgThumbnail, "field 'imageThumbnail'", ImageView.class);
    viewHolder.username = Utils.findRequiredViewAsType(source, R.id.txtUsername, "field 'username'", TextView.class);
    viewHolder.statistics = Utils.findRequiredViewAsType(source, R.id.txtStats, "field 'statistics'", TextView.class);
  }

  /**
   * Marked so that bindings for subclasses must call this unbind too, or these three fields stay
   * set.
   */
  @Override
  @CallSuper
  public void unbind() {
    BaseProfileListItemViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;

    viewHolder.imageThumbnail = null;
    viewHolder.username = null;
    viewHolder.statistics = null;
  }
}
