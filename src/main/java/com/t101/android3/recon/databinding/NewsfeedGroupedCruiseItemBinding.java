/*
 * Binds a news feed item that groups up to five frames numbered 0 to 4 plus a member collection
 * frame, all direct holders under a LinearLayout root. Only bind is provided, so the caller passes
 * an already inflated item view. bind finds all six frames in order and returns them, or throws
 * naming the first frame it could not find.
 */
package com.t101.android3.recon.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;

public final class NewsfeedGroupedCruiseItemBinding {
  private final LinearLayout rootView;

  /**
   * The five numbered frames are separate fields rather than an array, so callers pick one by
   * name.
   */
  public final FrameLayout cruiseFrame0;

  public final FrameLayout cruiseFrame1;

  public final FrameLayout cruiseFrame2;

  public final FrameLayout cruiseFrame3;

  public final FrameLayout cruiseFrame4;

  public final FrameLayout memberCollectionFrame;

  private NewsfeedGroupedCruiseItemBinding(LinearLayout rootView,
      FrameLayout cruiseFrame0, FrameLayout cruiseFrame1,
      FrameLayout cruiseFrame2, FrameLayout cruiseFrame3,
      FrameLayout cruiseFrame4, FrameLayout memberCollectionFrame) {
    this.rootView = rootView;
    this.cruiseFrame0 = cruiseFrame0;
    this.cruiseFrame1 = cruiseFrame1;
    this.cruiseFrame2 = cruiseFrame2;
    this.cruiseFrame3 = cruiseFrame3;
    this.cruiseFrame4 = cruiseFrame4;
    this.memberCollectionFrame = memberCollectionFrame;
  }

  public static NewsfeedGroupedCruiseItemBinding bind(View rootView) {
    // On a missing view, break out with its id left in id.
    int id;
    // Frames are checked 0 through 4 and then the member frame; e.g. if frame 3 is absent, frames
    // 0 to 2 are found, the break leaves id on frame 3, and frame 4 and the member frame are never
    // searched.
    missingId: {
      id = R.id.cruiseFrame0;
      FrameLayout cruiseFrame0 = ViewBindings.findChildViewById(rootView, id);
      if (cruiseFrame0 == null) {
        break missingId;
      }

      id = R.id.cruiseFrame1;
      FrameLayout cruiseFrame1 = ViewBindings.findChildViewById(rootView, id);
      if (cruiseFrame1 == null) {
        break missingId;
      }

      id = R.id.cruiseFrame2;
      FrameLayout cruiseFrame2 = ViewBindings.findChildViewById(rootView, id);
      if (cruiseFrame2 == null) {
        break missingId;
      }

      id = R.id.cruiseFrame3;
      FrameLayout cruiseFrame3 = ViewBindings.findChildViewById(rootView, id);
      if (cruiseFrame3 == null) {
        break missingId;
      }

      id = R.id.cruiseFrame4;
      FrameLayout cruiseFrame4 = ViewBindings.findChildViewById(rootView, id);
      if (cruiseFrame4 == null) {
        break missingId;
      }

      id = R.id.memberCollectionFrame;
      FrameLayout memberCollectionFrame = ViewBindings.findChildViewById(rootView, id);
      if (memberCollectionFrame == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all six frames exist, so a wrong root type fails
      // with ClassCastException here.
      return new NewsfeedGroupedCruiseItemBinding((LinearLayout) rootView, cruiseFrame0,
          cruiseFrame1, cruiseFrame2, cruiseFrame3, cruiseFrame4, memberCollectionFrame);
    }
    // Reached only through a break, with id still set to the frame that was searched for and not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
