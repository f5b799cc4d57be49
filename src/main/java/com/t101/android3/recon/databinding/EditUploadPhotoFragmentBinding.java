/*
 * Inflates or binds the photo editing screen: a ConstraintLayout root holding mirror and rotate
 * image buttons, a FrameLayout around the photoEditor view, a next button held as text, hint and
 * guideline texts, a ProgressBar and a ConstraintLayout Group. bind walks ten ids in a fixed
 * order, each lookup nested inside the success of the one before, and builds the binding only at
 * the innermost level. Any miss unwinds to the break, and the id assigned last names the missing
 * view in the thrown exception.
 */
package com.t101.android3.recon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;
import com.t101.android3.recon.views.T101PinchAndZoomImageView;

public final class EditUploadPhotoFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton mirrorButton;

  @NonNull
  public final ImageButton rotateLeftButton;

  @NonNull
  public final ImageButton rotateRightButton;

  /**
   * Bound from the id imageViewContainer.
   */
  @NonNull
  public final FrameLayout imageContainer;

  /**
   * Held as a TextView and bound from the id onboarding_next_button1, so neither its type nor its
   * id matches the field name.
   */
  @NonNull
  public final TextView nextButton;

  /**
   * Looked up under R.id.photoEditor and typed to T101PinchAndZoomImageView; a view under that id
   * of any other type would fail inside the lookup rather than be reported missing.
   */
  @NonNull
  public final T101PinchAndZoomImageView photoEditor;

  @NonNull
  public final TextView pinchOrDragText;

  @NonNull
  public final TextView profilePictureGuidelines;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references; bind only requires
   * that it exists.
   */
  @NonNull
  public final Group uploadPhotoGroup;

  private EditUploadPhotoFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton mirrorButton,
      @NonNull ImageButton rotateLeftButton,
      @NonNull ImageButton rotateRightButton,
      @NonNull FrameLayout imageContainer, @NonNull TextView nextButton,
      @NonNull T101PinchAndZoomImageView photoEditor, @NonNull TextView pinchOrDragText,
      @NonNull TextView profilePictureGuidelines, @NonNull ProgressBar progressBar,
      @NonNull Group uploadPhotoGroup) {
    this.rootView = rootView;
    this.mirrorButton = mirrorButton;
    this.rotateLeftButton = rotateLeftButton;
    this.rotateRightButton = rotateRightButton;
    this.imageContainer = imageContainer;
    this.nextButton = nextButton;
    this.photoEditor = photoEditor;
    this.pinchOrDragText = pinchOrDragText;
    this.profilePictureGuidelines = profilePictureGuidelines;
    this.progressBar = progressBar;
    this.uploadPhotoGroup = uploadPhotoGroup;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditUploadPhotoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only shapes the layout params; attaching is left to addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.edit_upload_photo_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditUploadPhotoFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id assignment precedes its lookup so the failure path can report it; e.g. if
      // button_rotate_right is absent, id is R.id.button_rotate_right when the break is reached,
      // and the two buttons already found are dropped.
      id = R.id.button_mirror;
      ImageButton mirrorButton = ViewBindings.findChildViewById(rootView, R.id.button_mirror);
      if (mirrorButton != null) {
        id = R.id.button_rotate_left;
        ImageButton rotateLeftButton = ViewBindings.findChildViewById(rootView, R.id.button_rotate_left);
        if (rotateLeftButton != null) {
          id = R.id.button_rotate_right;
          ImageButton rotateRightButton = ViewBindings.findChildViewById(rootView, R.id.button_rotate_right);
          if (rotateRightButton != null) {
            id = R.id.imageViewContainer;
            FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, R.id.imageViewContainer);
            if (imageContainer != null) {
              id = R.id.onboarding_next_button1;
              TextView nextButton = ViewBindings.findChildViewById(rootView, R.id.onboarding_next_button1);
              if (nextButton != null) {
                id = R.id.photoEditor;
                T101PinchAndZoomImageView photoEditor = ViewBindings.findChildViewById(rootView, R.id.photoEditor);
                if (photoEditor != null) {
                  id = R.id.pinch_or_drag_text;
                  TextView pinchOrDragText = ViewBindings.findChildViewById(rootView, R.id.pinch_or_drag_text);
                  if (pinchOrDragText != null) {
                    id = R.id.profile_picture_guidelines;
                    TextView profilePictureGuidelines = ViewBindings.findChildViewById(rootView, R.id.profile_picture_guidelines);
                    if (profilePictureGuidelines != null) {
                      id = R.id.progressBar;
                      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
                      if (progressBar != null) {
                        id = R.id.uploadPhotoGroup;
                        Group uploadPhotoGroup = ViewBindings.findChildViewById(rootView, R.id.uploadPhotoGroup);
                        if (uploadPhotoGroup != null) {
                          // Reached only when all ten lookups returned non-null; the root cast
                          // throws ClassCastException if the root is not a ConstraintLayout.
                          return new EditUploadPhotoFragmentBinding((ConstraintLayout) rootView,
                              mirrorButton, rotateLeftButton,
                              rotateRightButton, imageContainer, nextButton,
                              photoEditor, pinchOrDragText, profilePictureGuidelines, progressBar,
                              uploadPhotoGroup);
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      // Every failed lookup at any depth falls through to this break, with id still set to that
      // lookup's id.
      break missingId;
    }
    // getResourceName expands the int id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
