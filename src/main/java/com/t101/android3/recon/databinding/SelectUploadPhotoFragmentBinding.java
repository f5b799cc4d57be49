/*
 * Wraps the photo upload picker fragment layout. inflate creates the layout without attaching it,
 * adds it to the parent if asked, and then calls bind. bind requires five child views: the camera
 * image, the choose-photo text, the privacy notice text, the upload text and the upload wrapper. A
 * missing one makes bind throw with that view's resource name, so callers either get every
 * reference or none.
 */
package com.t101.android3.recon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;

public final class SelectUploadPhotoFragmentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cameraSelect;

  @NonNull
  public final TextView choosePhotoText;

  @NonNull
  public final TextView privacyNoticeLink;

  @NonNull
  public final TextView uploadPhotoText;

  /**
   * Typed as a plain View, so only View methods such as visibility and click listeners are
   * available without a cast.
   */
  @NonNull
  public final View uploadPhotoWrapper;

  private SelectUploadPhotoFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cameraSelect, @NonNull TextView choosePhotoText,
      @NonNull TextView privacyNoticeLink, @NonNull TextView uploadPhotoText,
      @NonNull View uploadPhotoWrapper) {
    this.rootView = rootView;
    this.cameraSelect = cameraSelect;
    this.choosePhotoText = choosePhotoText;
    this.privacyNoticeLink = privacyNoticeLink;
    this.uploadPhotoText = uploadPhotoText;
    this.uploadPhotoWrapper = uploadPhotoWrapper;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectUploadPhotoFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order sets which ID is reported when several are missing. If both camera_select
      // and uploadPhotoText are absent, the message names camera_select.
      id = R.id.camera_select;
      ImageView cameraSelect = ViewBindings.findChildViewById(rootView, id);
      if (cameraSelect == null) {
        break missingId;
      }

      id = R.id.choose_photo_text;
      TextView choosePhotoText = ViewBindings.findChildViewById(rootView, id);
      if (choosePhotoText == null) {
        break missingId;
      }

      id = R.id.privacy_notice_link;
      TextView privacyNoticeLink = ViewBindings.findChildViewById(rootView, id);
      if (privacyNoticeLink == null) {
        break missingId;
      }

      // The last two IDs are camelCase while the first three are snake_case; each must match the
      // layout exactly.
      id = R.id.uploadPhotoText;
      TextView uploadPhotoText = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoText == null) {
        break missingId;
      }

      id = R.id.uploadPhotoWrapper;
      View uploadPhotoWrapper = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoWrapper == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, so a wrong root type surfaces as
      // ClassCastException only after all five children were found.
      return new SelectUploadPhotoFragmentBinding((LinearLayout) rootView, cameraSelect,
          choosePhotoText, privacyNoticeLink, uploadPhotoText, uploadPhotoWrapper);
    }
    // The message is built from id, which still holds the ID of the lookup that broke out of the
    // block.
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }

  @NonNull
  public static SelectUploadPhotoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_upload_photo_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
