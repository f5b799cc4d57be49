/*
 * Binds a profile title block: a relationship icon, an extra-info text, a username text and a
 * premium icon inside a ConstraintLayout root. Only bind is provided, so the caller passes an
 * existing view. It looks the four children up in order and returns them together, or throws for
 * the first one absent.
 */
package com.t101.android3.recon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;

public final class MemberProfileTitleBinding {
  private final ConstraintLayout rootView;

  public final ImageView relationshipIcon;

  public final TextView extraInfoText;

  public final TextView usernameText;

  public final ImageView premiumIcon;

  private MemberProfileTitleBinding(ConstraintLayout rootView,
      ImageView relationshipIcon, TextView extraInfoText,
      TextView usernameText, ImageView premiumIcon) {
    this.rootView = rootView;
    this.relationshipIcon = relationshipIcon;
    this.extraInfoText = extraInfoText;
    this.usernameText = usernameText;
    this.premiumIcon = premiumIcon;
  }

  public static MemberProfileTitleBinding bind(View rootView) {
    // On a missing view, break out with its id left in id.
    int id;
    // Lookups go relationship icon, extra info, username, premium icon; e.g. if the username and
    // premium icon are both absent, only the username id appears in the message.
    missingId: {
      id = R.id.relationship_icon;
      ImageView relationshipIcon = ViewBindings.findChildViewById(rootView, id);
      if (relationshipIcon == null) {
        break missingId;
      }

      id = R.id.txtExtraInfo;
      TextView extraInfoText = ViewBindings.findChildViewById(rootView, id);
      if (extraInfoText == null) {
        break missingId;
      }

      id = R.id.txtUsername;
      TextView usernameText = ViewBindings.findChildViewById(rootView, id);
      if (usernameText == null) {
        break missingId;
      }

      id = R.id.txtUsername_premium_icon;
      ImageView premiumIcon = ViewBindings.findChildViewById(rootView, id);
      if (premiumIcon == null) {
        break missingId;
      }

      // The root cast comes after all four lookups, so a wrong root type shows up as
      // ClassCastException only when the children exist.
      return new MemberProfileTitleBinding((ConstraintLayout) rootView, relationshipIcon,
          extraInfoText, usernameText, premiumIcon);
    }
    // The resource name of the id left at the break becomes part of the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
