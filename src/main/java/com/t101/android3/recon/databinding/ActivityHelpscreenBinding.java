/*
 * Binds the help screen layout, rooted at a LinearLayout, to typed fields for its toolbar and its
 * two buttons for contacting support and opening help articles. inflate builds the tree and passes
 * it to bind, which finds each child by id in order and throws, naming the first missing one.
 */
package com.t101.android3.recon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;

public final class ActivityHelpscreenBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button contactSupportButton;

  @NonNull
  public final Button helpArticlesAndFaqButton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; instances come only from bind, once all three children are found.
   */
  private ActivityHelpscreenBinding(@NonNull LinearLayout rootView,
      @NonNull Button contactSupportButton, @NonNull Button helpArticlesAndFaqButton,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contactSupportButton = contactSupportButton;
    this.helpArticlesAndFaqButton = helpArticlesAndFaqButton;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpscreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is neither attached nor given layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_helpscreen, parent, false);
    // A true flag with a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpscreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contactSupportButton;
      Button contactSupportButton = ViewBindings.findChildViewById(rootView, id);
      if (contactSupportButton == null) {
        break missingId;
      }

      id = R.id.helpArticlesAndFaqButton;
      Button helpArticlesAndFaqButton = ViewBindings.findChildViewById(rootView, id);
      if (helpArticlesAndFaqButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // findChildViewById is generic, so if the view under this id is not the appcompat Toolbar,
      // the implicit cast on assignment throws a ClassCastException.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityHelpscreenBinding((LinearLayout) rootView, contactSupportButton,
          helpArticlesAndFaqButton, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
