package com.t101.android3.recon.viewHolders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;

/**
 * Binds the thumbnail, title, location and date of a ProfileCalendar holder, using the same ids as
 * UpcomingEventListItem_ViewBinding.
 */
public class ProfileCalendar_ViewBinding implements Unbinder {
  private ProfileCalendar target;

  @UiThread
  public ProfileCalendar_ViewBinding(ProfileCalendar target, View source) {
    this.target = target;

    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.imgThumbnail, "field 'thumbnail'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.txtEventTitle, "field 'title'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.txtEventLocation, "field 'location'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.txtEventDate, "field 'date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileCalendar target = this.target;
    // A null target means unbind already ran, so a second call is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumbnail = null;
    target.title = null;
    target.location = null;
    target.date = null;
  }
}
