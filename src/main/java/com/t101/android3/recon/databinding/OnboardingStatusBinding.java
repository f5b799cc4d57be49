/*
 * Ties the views of the onboarding_status layout to typed fields so callers reach them without
 * their own lookups. A caller either calls inflate, which builds the layout and hands its root to
 * bind, or calls bind on a root it already has. bind looks up nine child views by id in a fixed
 * order and throws a NullPointerException naming the first one it cannot find. Only when all nine
 * are found does it call the private constructor, which stores the ScrollView root and the nine
 * children in final fields that are set once.
 */
package com.t101.android3.recon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;

public final class OnboardingStatusBinding {
  /**
   * Holds the view passed to bind, cast to ScrollView there, so a root of any other class throws
   * ClassCastException once all lookups have passed.
   */
  private final ScrollView rootView;

  public final TextView emailAddressDesc;

  public final ImageView emailIcon;

  public final ImageView goLiveIcon;

  public final TextView interestsDesc;

  public final ImageView interestsIcon;

  public final TextView publishProfile;

  public final TextView statusTitle;

  public final TextView uploadPhotoDesc;

  public final ImageView uploadPhotoIcon;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor itself stores them with no checks.
   */
  private OnboardingStatusBinding(@NonNull ScrollView rootView,
      @NonNull TextView emailAddressDesc, @NonNull ImageView emailIcon,
      @NonNull ImageView goLiveIcon, @NonNull TextView interestsDesc,
      @NonNull ImageView interestsIcon, @NonNull TextView publishProfile,
      @NonNull TextView statusTitle, @NonNull TextView uploadPhotoDesc,
      @NonNull ImageView uploadPhotoIcon) {
    this.rootView = rootView;
    this.emailAddressDesc = emailAddressDesc;
    this.emailIcon = emailIcon;
    this.goLiveIcon = goLiveIcon;
    this.interestsDesc = interestsDesc;
    this.interestsIcon = interestsIcon;
    this.publishProfile = publishProfile;
    this.statusTitle = statusTitle;
    this.uploadPhotoDesc = uploadPhotoDesc;
    this.uploadPhotoIcon = uploadPhotoIcon;
  }

  /**
   * Returns the root that bind received; when inflate ran with attachToParent false, the caller
   * still has to add this view to a hierarchy.
   */
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because LayoutInflater then returns
    // the layout's own root rather than the parent while parent still supplies layout params;
    // addView below does the attaching, and needs a non-null parent or it throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.onboarding_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingStatusBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // The labeled block lets any failed lookup skip the constructor call and jump to the shared
    // error path. The lookup order decides which id is reported: with both emailIcon and
    // statusTitle absent, the message names emailIcon because it is checked second.
    missingId: {
      id = R.id.emailAddressDesc;
      // findChildViewById returns null when no view under rootView has the id. The result is cast
      // to TextView on assignment, so a view of another class throws ClassCastException here
      // rather than the missing-view message.
      TextView emailAddressDesc = ViewBindings.findChildViewById(rootView, id);
      if (emailAddressDesc == null) {
        break missingId;
      }

      id = R.id.emailIcon;
      ImageView emailIcon = ViewBindings.findChildViewById(rootView, id);
      if (emailIcon == null) {
        break missingId;
      }

      id = R.id.goLiveIcon;
      ImageView goLiveIcon = ViewBindings.findChildViewById(rootView, id);
      if (goLiveIcon == null) {
        break missingId;
      }

      id = R.id.interestsDesc;
      TextView interestsDesc = ViewBindings.findChildViewById(rootView, id);
      if (interestsDesc == null) {
        break missingId;
      }

      id = R.id.interestsIcon;
      ImageView interestsIcon = ViewBindings.findChildViewById(rootView, id);
      if (interestsIcon == null) {
        break missingId;
      }

      id = R.id.publishProfile;
      TextView publishProfile = ViewBindings.findChildViewById(rootView, id);
      if (publishProfile == null) {
        break missingId;
      }

      id = R.id.statusTitle;
      TextView statusTitle = ViewBindings.findChildViewById(rootView, id);
      if (statusTitle == null) {
        break missingId;
      }

      id = R.id.uploadPhotoDesc;
      TextView uploadPhotoDesc = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoDesc == null) {
        break missingId;
      }

      id = R.id.uploadPhotoIcon;
      ImageView uploadPhotoIcon = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoIcon == null) {
        break missingId;
      }

      return new OnboardingStatusBinding((ScrollView) rootView, emailAddressDesc, emailIcon,
          goLiveIcon, interestsDesc, interestsIcon, publishProfile, statusTitle, uploadPhotoDesc,
          uploadPhotoIcon);
    }
    // Reached only through a break, so id holds the id of the lookup that failed; getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
