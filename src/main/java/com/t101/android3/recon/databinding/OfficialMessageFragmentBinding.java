/*
 * Binds an official message layout: message text, a progress bar, an inner wrapper, a thumbnail,
 * and date and username texts under a LinearLayout root that is also exposed as rootLayout. Only
 * bind is provided, so the caller passes an existing view. It checks the children in order and
 * returns them, or throws naming the first absent id.
 */
package com.t101.android3.recon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;

public final class OfficialMessageFragmentBinding {
  private final LinearLayout rootView;

  public final TextView officialMessageView;

  /**
   * The same object as the root, exposed as a public field.
   */
  public final LinearLayout rootLayout;

  public final ProgressBar progressBar;

  /**
   * An inner LinearLayout found by id within the root's tree; it is a separate view from
   * rootLayout.
   */
  public final LinearLayout officialMessageWrapper;

  public final ImageView profileThumbnail;

  public final TextView dateText;

  public final TextView usernameText;

  private OfficialMessageFragmentBinding(LinearLayout rootView,
      TextView officialMessageView, LinearLayout rootLayout,
      ProgressBar progressBar, LinearLayout officialMessageWrapper,
      ImageView profileThumbnail, TextView dateText,
      TextView usernameText) {
    this.rootView = rootView;
    this.officialMessageView = officialMessageView;
    this.rootLayout = rootLayout;
    this.progressBar = progressBar;
    this.officialMessageWrapper = officialMessageWrapper;
    this.profileThumbnail = profileThumbnail;
    this.dateText = dateText;
    this.usernameText = usernameText;
  }

  public static OfficialMessageFragmentBinding bind(View rootView) {
    // On a missing view, break out with its id left in id.
    int id;
    missingId: {
      // The message text is looked up first, so if it is absent the root is never cast and the
      // missing-view error comes first.
      id = R.id.OfficialMessageView;
      TextView officialMessageView = ViewBindings.findChildViewById(rootView, id);
      if (officialMessageView == null) {
        break missingId;
      }

      // This cast follows the first lookup, so a non-LinearLayout root fails with
      // ClassCastException only when the message text exists.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.officialMessageProgressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.officialMessageWrapper;
      LinearLayout officialMessageWrapper = ViewBindings.findChildViewById(rootView, id);
      if (officialMessageWrapper == null) {
        break missingId;
      }

      id = R.id.profileThumbnailLeft;
      ImageView profileThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (profileThumbnail == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // The username id is searched only within this root's tree, so the same id used in another
      // layout does not interfere.
      id = R.id.txtUsername;
      TextView usernameText = ViewBindings.findChildViewById(rootView, id);
      if (usernameText == null) {
        break missingId;
      }

      return new OfficialMessageFragmentBinding((LinearLayout) rootView, officialMessageView,
          rootLayout, progressBar, officialMessageWrapper, profileThumbnail, dateText, usernameText);
    }
    // The name of the id held at the break goes into the message, e.g. the date text id if
    // everything before it was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
