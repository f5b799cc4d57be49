/*
 * Gives typed access to a layout showing a past event's name, date, location and synopsis above a
 * RecyclerView of photos, with a text view for when there are no photos. inflate builds the tree
 * and passes the root to bind. bind looks up the six children by ID in alphabetical ID order and,
 * once all are present, casts the root to LinearLayout. A missing child ends binding with a
 * NullPointerException naming the first absent ID.
 */
package com.t101.android3.recon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;

public final class FragmentPastEventPhotosBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under ID galleryThumbGrid.
   */
  @NonNull
  public final RecyclerView photosRecycler;

  /**
   * Found under ID txtEmptyMessage, the same constant another layout uses. The search stays within
   * this root, so only this layout's view is matched.
   */
  @NonNull
  public final TextView noPhotosText;

  @NonNull
  public final TextView photosEventDate;

  @NonNull
  public final TextView photosEventLocation;

  @NonNull
  public final TextView photosEventName;

  @NonNull
  public final TextView photosEventSynopsis;

  private FragmentPastEventPhotosBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView photosRecycler, @NonNull TextView noPhotosText,
      @NonNull TextView photosEventDate, @NonNull TextView photosEventLocation,
      @NonNull TextView photosEventName, @NonNull TextView photosEventSynopsis) {
    this.rootView = rootView;
    this.photosRecycler = photosRecycler;
    this.noPhotosText = noPhotosText;
    this.photosEventDate = photosEventDate;
    this.photosEventLocation = photosEventLocation;
    this.photosEventName = photosEventName;
    this.photosEventSynopsis = photosEventSynopsis;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPastEventPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout parameters. addView runs separately when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_past_event_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPastEventPhotosBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // A null lookup breaks out with its ID still in id. The return inside the block is reached
    // only when all six views exist.
    missingId: {
      id = R.id.galleryThumbGrid;
      RecyclerView photosRecycler = ViewBindings.findChildViewById(rootView, id);
      if (photosRecycler == null) {
        break missingId;
      }

      id = R.id.txtEmptyMessage;
      TextView noPhotosText = ViewBindings.findChildViewById(rootView, id);
      if (noPhotosText == null) {
        break missingId;
      }

      id = R.id.txtEventDate;
      TextView photosEventDate = ViewBindings.findChildViewById(rootView, id);
      if (photosEventDate == null) {
        break missingId;
      }

      id = R.id.txtEventLocation;
      TextView photosEventLocation = ViewBindings.findChildViewById(rootView, id);
      if (photosEventLocation == null) {
        break missingId;
      }

      // The event name comes from ID txtEventTitle, and the synopsis below from
      // txtPostEventSynopsis.
      id = R.id.txtEventTitle;
      TextView photosEventName = ViewBindings.findChildViewById(rootView, id);
      if (photosEventName == null) {
        break missingId;
      }

      id = R.id.txtPostEventSynopsis;
      TextView photosEventSynopsis = ViewBindings.findChildViewById(rootView, id);
      if (photosEventSynopsis == null) {
        break missingId;
      }

      // The root cast comes after the lookups, so a non-LinearLayout root fails here with
      // ClassCastException.
      return new FragmentPastEventPhotosBinding((LinearLayout) rootView, photosRecycler,
          noPhotosText, photosEventDate, photosEventLocation, photosEventName, photosEventSynopsis);
    }
    // getResourceName turns the ID left in id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
