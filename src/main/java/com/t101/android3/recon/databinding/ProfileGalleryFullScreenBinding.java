/*
 * Binds the profile_gallery_full_screen layout: a FrameLayout root containing a ViewPager and a
 * TextView. inflate builds the layout and passes its root to bind, which finds both children by
 * id. The root is stored twice: once as the private root that getRoot returns, and once as the
 * public layout field.
 */
package com.t101.android3.recon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.t101.android3.recon.R;

public final class ProfileGalleryFullScreenBinding {
  private final FrameLayout rootView;

  /**
   * The same object as rootView, not a child; bind sets it from the root, so no id is looked up
   * for it.
   */
  public final FrameLayout layout;

  public final ViewPager fullscreenContent;

  public final TextView positionIndicator;

  private ProfileGalleryFullScreenBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layout, @NonNull ViewPager fullscreenContent,
      @NonNull TextView positionIndicator) {
    this.rootView = rootView;
    this.layout = layout;
    this.fullscreenContent = fullscreenContent;
    this.positionIndicator = positionIndicator;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileGalleryFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the FrameLayout root is returned; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.profile_gallery_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileGalleryFullScreenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a FrameLayout throws ClassCastException
      // before either child is searched for.
      FrameLayout layout = (FrameLayout) rootView;

      id = R.id.fullscreen_content;
      ViewPager fullscreenContent = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenContent == null) {
        break missingId;
      }

      // Checked after fullscreen_content, so when both children are absent the message names
      // fullscreen_content.
      id = R.id.position_indicator;
      TextView positionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (positionIndicator == null) {
        break missingId;
      }

      return new ProfileGalleryFullScreenBinding((FrameLayout) rootView, layout, fullscreenContent,
          positionIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
