/*
 * Binds an event card's extra views after the parent constructor has filled the shared card
 * fields: the action and loading panels, the add and attendance buttons, and the RSVP status text.
 * unbind nulls these five fields, then hands off to the parent, which clears the shared ones.
 */
package com.t101.android3.recon.viewHolders.newsfeed;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.t101.android3.recon.R;

public class EventCard_ViewBinding extends NewsfeedCard_ViewBinding {
  private EventCard target;

  @UiThread
  public EventCard_ViewBinding(EventCard target, View source) {
    // This must come first, so the shared fields are set before the event-specific lookups, and a
    // missing shared id fails before anything below runs.
    super(target, source);

    this.target = target;

    target.actionButtonPanel = Utils.findRequiredViewAsType(source, R.id.actionButtonPanel, "field 'actionButtonPanel'", LinearLayout.class);
    target.loadingPanel = Utils.findRequiredViewAsType(source, R.id.loadingPanel, "field 'loadingPanel'", LinearLayout.class);
    target.addButton = Utils.findRequiredViewAsType(source, R.id.buttonAdd, "field 'addButton'", ImageView.class);
    target.attendanceButton = Utils.findRequiredViewAsType(source, R.id.buttonAttending, "field 'attendanceButton'", ImageView.class);
    target.rsvpStatus = Utils.findRequiredViewAsType(source, R.id.rsvpStatus, "field 'rsvpStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    EventCard target = this.target;
    // A second unbind throws here and never reaches super.unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionButtonPanel = null;
    target.loadingPanel = null;
    target.addButton = null;
    target.attendanceButton = null;
    target.rsvpStatus = null;

    super.unbind();
  }
}
