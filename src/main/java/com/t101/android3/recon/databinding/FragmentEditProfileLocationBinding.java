/*
 * Binds the location-editing screen: a LinearLayout root with one button and two text views, each
 * required. Callers get an instance from inflate or bind. inflate only creates the tree,
 * optionally adds it to parent and passes it to bind. bind looks the three views up in the order
 * button, location text, postcode text and stops at the first absent one, so at most one id is
 * ever reported.
 */
package com.t101.android3.recon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;

public final class FragmentEditProfileLocationBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button changeLocationButton;

  @NonNull
  public final TextView myLocationText;

  @NonNull
  public final TextView postCodeText;

  private FragmentEditProfileLocationBinding(@NonNull LinearLayout rootView,
      @NonNull Button changeLocationButton, @NonNull TextView myLocationText,
      @NonNull TextView postCodeText) {
    this.rootView = rootView;
    this.changeLocationButton = changeLocationButton;
    this.myLocationText = myLocationText;
    this.postCodeText = postCodeText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditProfileLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attachToParent is true, because the view is added with
    // addView afterwards; inflating with true would return parent rather than the new root, and
    // bind would then receive the wrong view.
    View root = inflater.inflate(R.layout.fragment_edit_profile_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditProfileLocationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.changeMyLocationButton;
      Button changeLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (changeLocationButton == null) {
        break missingId;
      }

      id = R.id.editProfileMyLocation;
      TextView myLocationText = ViewBindings.findChildViewById(rootView, id);
      if (myLocationText == null) {
        break missingId;
      }

      id = R.id.editProfilePostCode;
      TextView postCodeText = ViewBindings.findChildViewById(rootView, id);
      if (postCodeText == null) {
        break missingId;
      }

      // The LinearLayout cast is made last, so a wrong root type surfaces only once all three
      // children exist.
      return new FragmentEditProfileLocationBinding((LinearLayout) rootView, changeLocationButton,
          myLocationText, postCodeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
