/*
 * Binds the login layout to typed fields for its frame, title image, online count, logo, register
 * button and strapline. inflate builds the tree from the layout resource and hands it to bind,
 * which checks each child by id in order and throws, naming the first missing one. The root is a
 * LinearLayout and also serves as rootLayout.
 */
package com.t101.android3.recon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;

public final class ActivityLoginBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the private root, exposed here as a public field.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final FrameLayout loginFrame;

  @NonNull
  public final ImageView loginProfileTitle;

  @NonNull
  public final TextView onlineNumber;

  /**
   * Filled from the view with id reconLogo.
   */
  @NonNull
  public final ImageView appLogo;

  @NonNull
  public final Button registerButton;

  @NonNull
  public final TextView strapline;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout,
      @NonNull FrameLayout loginFrame, @NonNull ImageView loginProfileTitle,
      @NonNull TextView onlineNumber, @NonNull ImageView appLogo, @NonNull Button registerButton,
      @NonNull TextView strapline) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.loginFrame = loginFrame;
    this.loginProfileTitle = loginProfileTitle;
    this.onlineNumber = onlineNumber;
    this.appLogo = appLogo;
    this.registerButton = registerButton;
    this.strapline = strapline;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload for callers with no parent: the root gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // Requires a non-null parent when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout fails with a
      // ClassCastException before any missing child is reported.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.loginFrame;
      FrameLayout loginFrame = ViewBindings.findChildViewById(rootView, id);
      if (loginFrame == null) {
        break missingId;
      }

      id = R.id.loginProfileTitle;
      ImageView loginProfileTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginProfileTitle == null) {
        break missingId;
      }

      id = R.id.onlineNumber;
      TextView onlineNumber = ViewBindings.findChildViewById(rootView, id);
      if (onlineNumber == null) {
        break missingId;
      }

      // The id differs from the field name appLogo, so renaming the layout id means changing this
      // lookup.
      id = R.id.reconLogo;
      ImageView appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.registerButton;
      Button registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.strapline;
      TextView strapline = ViewBindings.findChildViewById(rootView, id);
      if (strapline == null) {
        break missingId;
      }

      return new ActivityLoginBinding((LinearLayout) rootView, rootLayout, loginFrame,
          loginProfileTitle, onlineNumber, appLogo, registerButton, strapline);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
