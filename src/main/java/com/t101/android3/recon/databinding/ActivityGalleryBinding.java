/*
 * Binds the gallery layout to typed fields for its title, thumbnail grid, content container and
 * progress bar. inflate builds the tree from the layout resource and hands it to bind, which finds
 * each child by id in order and throws, naming the first missing one. The root must be a
 * RelativeLayout.
 */
package com.t101.android3.recon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;

public final class ActivityGalleryBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from the view with id galleryNameField. Field names differ from the layout ids, so
   * search the layout by id, not by field name.
   */
  @NonNull
  public final TextView galleryTitle;

  /**
   * Found under the id galleryThumbGrid; contentLayout is found under galleryView.
   */
  @NonNull
  public final GridView galleryGrid;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ProgressBar progressBar;

  private ActivityGalleryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView galleryTitle, @NonNull GridView galleryGrid,
      @NonNull LinearLayout contentLayout, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.galleryTitle = galleryTitle;
    this.galleryGrid = galleryGrid;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_gallery, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGalleryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.galleryNameField;
      TextView galleryTitle = ViewBindings.findChildViewById(rootView, id);
      if (galleryTitle == null) {
        break missingId;
      }

      id = R.id.galleryThumbGrid;
      GridView galleryGrid = ViewBindings.findChildViewById(rootView, id);
      if (galleryGrid == null) {
        break missingId;
      }

      id = R.id.galleryView;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of another type throws a ClassCastException
      // here.
      return new ActivityGalleryBinding((RelativeLayout) rootView, galleryTitle,
          galleryGrid, contentLayout, progressBar);
    }
    // For example, a layout without galleryThumbGrid passes the title lookup, breaks at the grid,
    // and that id's resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
