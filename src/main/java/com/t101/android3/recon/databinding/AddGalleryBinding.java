package com.t101.android3.recon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;

/**
 * Binds R.layout.add_gallery. This class has only the three-argument inflate, so callers must pass
 * a parent and an attach flag. contentLayout is the root object itself.
 */
public final class AddGalleryBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final EditText galleryName;

  @NonNull
  public final Button saveGallery;

  private AddGalleryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull EditText galleryName, @NonNull Button saveGallery) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.galleryName = galleryName;
    this.saveGallery = saveGallery;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the root as the returned view; a true flag needs a non-null parent
    // below.
    View root = inflater.inflate(R.layout.add_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddGalleryBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the exception below with its id.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any missing-view error can occur.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.galleryName;
      EditText galleryName = ViewBindings.findChildViewById(rootView, id);
      if (galleryName == null) {
        break missingId;
      }

      id = R.id.saveGallery;
      Button saveGallery = ViewBindings.findChildViewById(rootView, id);
      if (saveGallery == null) {
        break missingId;
      }

      return new AddGalleryBinding((LinearLayout) rootView, contentLayout, galleryName,
          saveGallery);
    }
    // Only the two lookups can break out, and each sets id first, so this names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
