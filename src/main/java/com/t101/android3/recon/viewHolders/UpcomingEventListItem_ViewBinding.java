package com.t101.android3.recon.viewHolders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;

/**
 * Binds the thumbnail, title, location, event date and card view of an UpcomingEventListItem.
 */
public class UpcomingEventListItem_ViewBinding implements Unbinder {
  private UpcomingEventListItem target;

  @UiThread
  public UpcomingEventListItem_ViewBinding(UpcomingEventListItem target, View source) {
    this.target = target;

    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.imgThumbnail, "field 'thumbnail'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.txtEventTitle, "field 'title'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.txtEventLocation, "field 'location'", TextView.class);
    target.eventDate = Utils.findRequiredViewAsType(source, R.id.txtEventDate, "field 'eventDate'", TextView.class);
    // R.id.t101CardView must be a support CardView; any other view type there makes binding throw
    // at construction.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.t101CardView, "field 'cardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpcomingEventListItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of quietly succeeding.
    this.target = null;

    target.thumbnail = null;
    target.title = null;
    target.location = null;
    target.eventDate = null;
    target.cardView = null;
  }
}
