/*
 * Wraps the text-only system notification card. The CardView root is exposed as cardView, and the
 * included body view is wrapped by SystemNotificationBodyBinding. The inner LinearLayout is found
 * under systemNotificationContainer. bind checks the include, binds it, and only then looks up the
 * container.
 */
package com.t101.android3.recon.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;

public final class SystemNotificationTextOnlyBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  /**
   * A nested binding rather than a view, so the body's text and image are reached through its
   * fields.
   */
  @NonNull
  public final SystemNotificationBodyBinding notificationBody;

  @NonNull
  public final LinearLayout notificationContainer;

  private SystemNotificationTextOnlyBinding(@NonNull CardView rootView,
      @NonNull CardView cardView, @NonNull SystemNotificationBodyBinding notificationBody,
      @NonNull LinearLayout notificationContainer) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.notificationBody = notificationBody;
    this.notificationContainer = notificationContainer;
  }

  @NonNull
  public static SystemNotificationTextOnlyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a CardView fails with
      // ClassCastException before the missing-view checks.
      CardView cardView = (CardView) rootView;

      // The include's ID identifies the top view of the included layout, so the found view is
      // passed to the nested bind as that layout's root.
      id = R.id.systemNotificationBodyInclude;
      View notificationBody = ViewBindings.findChildViewById(rootView, id);
      if (notificationBody == null) {
        break missingId;
      }
      // If the body lacks its own children, this nested call throws with the child's ID, and the
      // container lookup below never runs.
      SystemNotificationBodyBinding binding_body = SystemNotificationBodyBinding.bind(notificationBody);

      id = R.id.systemNotificationContainer;
      LinearLayout notificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationContainer == null) {
        break missingId;
      }

      // cardView fills both the private root and the public cardView field, so the two are the
      // same object.
      return new SystemNotificationTextOnlyBinding(cardView, cardView, binding_body,
          notificationContainer);
    }
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
