/*
 * Wraps the system notification body: a RelativeLayout root holding a text view and an image. bind
 * requires both children and throws with the missing one's resource name otherwise.
 * SystemNotificationTextOnlyBinding calls this bind on its included body view.
 */
package com.t101.android3.recon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;

public final class SystemNotificationBodyBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView notificationText;

  @NonNull
  public final ImageView notificationIcon;

  private SystemNotificationBodyBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView notificationText, @NonNull ImageView notificationIcon) {
    this.rootView = rootView;
    this.notificationText = notificationText;
    this.notificationIcon = notificationIcon;
  }

  @NonNull
  public static SystemNotificationBodyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // notificationText is found under notificationBodyText and notificationIcon under
      // notificationDismissImage, so the field names do not match the IDs.
      id = R.id.notificationBodyText;
      TextView notificationText = ViewBindings.findChildViewById(rootView, id);
      if (notificationText == null) {
        break missingId;
      }

      id = R.id.notificationDismissImage;
      ImageView notificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationIcon == null) {
        break missingId;
      }

      // The RelativeLayout cast runs last; an included body whose top view is another type fails
      // here with ClassCastException.
      return new SystemNotificationBodyBinding((RelativeLayout) rootView, notificationText,
          notificationIcon);
    }
    // When reached from SystemNotificationTextOnlyBinding, this exception comes from the nested
    // bind and names the body's child ID.
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
