/*
 * Binds the event detail views into the fragment and attaches a click handler to the share button
 * that calls shareEvent. The share button is not stored on the fragment. Only this binding keeps
 * it, so unbind can detach the listener. Unbind nulls each view field, then removes the listener,
 * and throws if called twice.
 */
package com.t101.android3.recon.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;

public class EventDetailsFragment_ViewBinding implements Unbinder {
  private EventDetailsFragment fragment;

  /**
   * Held only so unbind can clear the share button's listener. It is null after unbind.
   */
  private View shareButtonView;

  @UiThread
  public EventDetailsFragment_ViewBinding(final EventDetailsFragment fragment, View source) {
    this.fragment = fragment;

    View view;
    fragment.eventLinksWrapper = Utils.findRequiredViewAsType(source, R.id.eventLinksWrapper, "field 'eventLinksWrapper'", LinearLayout.class);
    // relatedLinks is looked up by relatedLinksTitle and cast to LinearLayout, so that id must
    // name a LinearLayout in this layout.
    fragment.relatedLinks = Utils.findRequiredViewAsType(source, R.id.relatedLinksTitle, "field 'relatedLinks'", LinearLayout.class);
    fragment.eventTitle = Utils.findRequiredViewAsType(source, R.id.txtEventTitle, "field 'eventTitle'", TextView.class);
    fragment.eventLocation = Utils.findRequiredViewAsType(source, R.id.txtEventLocation, "field 'eventLocation'", TextView.class);
    fragment.eventDate = Utils.findRequiredViewAsType(source, R.id.txtEventDate, "field 'eventDate'", TextView.class);
    fragment.eventAttending = Utils.findRequiredViewAsType(source, R.id.EventAttending, "field 'eventAttending'", CheckBox.class);
    fragment.eventDescription = Utils.findRequiredViewAsType(source, R.id.txtEventDescription, "field 'eventDescription'", TextView.class);
    fragment.eventThumbnail = Utils.findRequiredViewAsType(source, R.id.imgThumbnail, "field 'eventThumbnail'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.buttonShare, "method 'shareEvent'");
    shareButtonView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has finished handling
    // the current one, so a rapid double tap calls shareEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.shareEvent();
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    EventDetailsFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.eventLinksWrapper = null;
    fragment.relatedLinks = null;
    fragment.eventTitle = null;
    fragment.eventLocation = null;
    fragment.eventDate = null;
    fragment.eventAttending = null;
    fragment.eventDescription = null;
    fragment.eventThumbnail = null;

    // Removing the listener stops later taps from reaching a fragment whose view fields are now
    // null.
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
  }
}
