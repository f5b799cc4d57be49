/*
 * Inflates or binds the profile bio layout, a LinearLayout root with headline and bio text views.
 * inflate hands the new view to bind, which looks up aboutBio and then aboutHeadline and throws
 * naming the first one missing. Only the three-argument inflate exists, so callers always choose a
 * parent and whether to attach.
 */
package com.t101.android3.recon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;

public final class EditProfileBioBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aboutBio;

  @NonNull
  public final TextView aboutHeadline;

  private EditProfileBioBinding(@NonNull LinearLayout rootView, @NonNull TextView aboutBio,
      @NonNull TextView aboutHeadline) {
    this.rootView = rootView;
    this.aboutBio = aboutBio;
    this.aboutHeadline = aboutHeadline;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditProfileBioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies only layout params here; attaching is done by addView
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.edit_profile_bio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditProfileBioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Assigned before the lookup so that a failure reports aboutBio; if aboutBio is found but
      // aboutHeadline is not, the next assignment makes the message name aboutHeadline.
      id = R.id.aboutBio;
      TextView aboutBio = ViewBindings.findChildViewById(rootView, R.id.aboutBio);
      if (aboutBio != null) {
        id = R.id.aboutHeadline;
        TextView aboutHeadline = ViewBindings.findChildViewById(rootView, R.id.aboutHeadline);
        if (aboutHeadline != null) {
          return new EditProfileBioBinding((LinearLayout) rootView, aboutBio, aboutHeadline);
        }
      }
      // Reached when either lookup returned null, with id naming the one that failed.
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
