/*
 * Binds the thumbnail, title, location, date and card views of an UpcomingEventListItem holder,
 * each found by id under source. unbind nulls all five fields plus the target, and a repeated call
 * throws.
 */
package com.t101.android3.recon.viewHolders;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;

public class UpcomingEventListItem_ViewBinding implements Unbinder {
  private UpcomingEventListItem target;

  @UiThread
  public UpcomingEventListItem_ViewBinding(UpcomingEventListItem target, View source) {
    this.target = target;

    // Each required lookup throws an IllegalStateException naming the quoted field when its id is
    // absent from source.
    target.thumbnailImage = Utils.findRequiredViewAsType(source, R.id.imgThumbnail, "field 'thumbnailImage'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.txtEventTitle, "field 'titleText'", TextView.class);
    target.locationText = Utils.findRequiredViewAsType(source, R.id.txtEventLocation, "field 'locationText'", TextView.class);
    target.dateText = Utils.findRequiredViewAsType(source, R.id.txtEventDate, "field 'dateText'", TextView.class);
    // R.id.t101CardView must be a CardView; any other view type there makes binding throw
    // at construction.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.t101CardView, "field 'cardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read into a local and the field is cleared first, so a second call finds null and
    // throws.
    UpcomingEventListItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumbnailImage = null;
    target.titleText = null;
    target.locationText = null;
    target.dateText = null;
    target.cardView = null;
  }
}
