/*
 * Binds the photo selection layout to typed fields: a ConstraintLayout root holding a header, a
 * photo grid and a footer. inflate builds the tree and passes it to bind, which looks up the
 * children by id in order, fails with the first missing id and builds the binding through the
 * private constructor. rootLayout is not a child but the root itself, so it and getRoot return the
 * same object.
 */
package com.t101.android3.recon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;

public final class FragmentSelectPhotoBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView currentGalleryName;

  @NonNull
  public final ImageButton leftActionButton;

  @NonNull
  public final TextView mainPhotosCaption;

  /**
   * Same object as rootView. bind fills it by casting the root rather than searching for a child,
   * so no id lookup can fail for it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView photoGrid;

  @NonNull
  public final ConstraintLayout photoManagerFooter;

  @NonNull
  public final CheckBox randomisePhotos;

  @NonNull
  public final ImageButton rightActionButton;

  @NonNull
  public final RelativeLayout selectPhotoHeader;

  private FragmentSelectPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView currentGalleryName, @NonNull ImageButton leftActionButton,
      @NonNull TextView mainPhotosCaption, @NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView photoGrid, @NonNull ConstraintLayout photoManagerFooter,
      @NonNull CheckBox randomisePhotos, @NonNull ImageButton rightActionButton,
      @NonNull RelativeLayout selectPhotoHeader) {
    this.rootView = rootView;
    this.currentGalleryName = currentGalleryName;
    this.leftActionButton = leftActionButton;
    this.mainPhotosCaption = mainPhotosCaption;
    this.rootLayout = rootLayout;
    this.photoGrid = photoGrid;
    this.photoManagerFooter = photoManagerFooter;
    this.randomisePhotos = randomisePhotos;
    this.rightActionButton = rightActionButton;
    this.selectPhotoHeader = selectPhotoHeader;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; addView below attaches the view. With
    // attachToParent true, a null parent would throw at that call.
    View root = inflater.inflate(R.layout.fragment_select_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectPhotoBinding bind(@NonNull View rootView) {
    // Looks up every required child; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.currentGalleryName;
      TextView currentGalleryName = ViewBindings.findChildViewById(rootView, id);
      if (currentGalleryName == null) {
        break missingId;
      }

      id = R.id.leftActionButton;
      ImageButton leftActionButton = ViewBindings.findChildViewById(rootView, id);
      if (leftActionButton == null) {
        break missingId;
      }

      id = R.id.mainPhotosCaption;
      TextView mainPhotosCaption = ViewBindings.findChildViewById(rootView, id);
      if (mainPhotosCaption == null) {
        break missingId;
      }

      // The cast happens partway through the sequence, before photoGrid and the later children are
      // found. A root of the wrong type therefore throws ClassCastException here even if a later
      // child is also missing. id still holds mainPhotosCaption at this point, but it is not read
      // on this path.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.photoGrid;
      RecyclerView photoGrid = ViewBindings.findChildViewById(rootView, id);
      if (photoGrid == null) {
        break missingId;
      }

      id = R.id.photoManagerFooter;
      // photoManagerFooter is a ConstraintLayout found below the root, separate from rootLayout
      // even though both have the same type.
      ConstraintLayout photoManagerFooter = ViewBindings.findChildViewById(rootView, id);
      if (photoManagerFooter == null) {
        break missingId;
      }

      id = R.id.randomisePhotos;
      CheckBox randomisePhotos = ViewBindings.findChildViewById(rootView, id);
      if (randomisePhotos == null) {
        break missingId;
      }

      id = R.id.rightActionButton;
      ImageButton rightActionButton = ViewBindings.findChildViewById(rootView, id);
      if (rightActionButton == null) {
        break missingId;
      }

      id = R.id.selectPhotoHeader;
      RelativeLayout selectPhotoHeader = ViewBindings.findChildViewById(rootView, id);
      if (selectPhotoHeader == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView parameter. Both casts give the same
      // reference, so rootView and rootLayout point to one view.
      return new FragmentSelectPhotoBinding((ConstraintLayout) rootView, currentGalleryName,
          leftActionButton, mainPhotosCaption, rootLayout, photoGrid, photoManagerFooter,
          randomisePhotos, rightActionButton, selectPhotoHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
