/*
 * Holds the views of the email verification screen: a ConstraintLayout root with an email icon, an
 * instructions text, and a text view held as the continue control. inflate builds verify_email and
 * hands it to bind. bind finds each child by ID and throws a NullPointerException that names the
 * first ID not found. getRoot returns the ConstraintLayout.
 */
package com.t101.android3.recon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;

public final class VerifyEmailBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a TextView, not a Button, and filled from the view with the ID emailDidNotArrive.
   */
  @NonNull
  public final TextView verifyEmailContinueButton;

  @NonNull
  public final ImageView emailIcon;

  @NonNull
  public final TextView verifyEmailInstructions;

  private VerifyEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView verifyEmailContinueButton, @NonNull ImageView emailIcon,
      @NonNull TextView verifyEmailInstructions) {
    this.rootView = rootView;
    this.verifyEmailContinueButton = verifyEmailContinueButton;
    this.emailIcon = emailIcon;
    this.verifyEmailInstructions = verifyEmailInstructions;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifyEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the ConstraintLayout itself comes back for bind to cast. The parent
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.verify_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifyEmailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is emailDidNotArrive, then emailIcon, then verifyEmailInstructions. The first
      // null ends the block with id left on that ID.
      id = R.id.emailDidNotArrive;
      TextView verifyEmailContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyEmailContinueButton == null) {
        break missingId;
      }

      id = R.id.emailIcon;
      ImageView emailIcon = ViewBindings.findChildViewById(rootView, id);
      if (emailIcon == null) {
        break missingId;
      }

      id = R.id.verifyEmailInstructions;
      TextView verifyEmailInstructions = ViewBindings.findChildViewById(rootView, id);
      if (verifyEmailInstructions == null) {
        break missingId;
      }

      // The root cast follows all three lookups, so a root of another type fails here only when
      // every child was found.
      return new VerifyEmailBinding((ConstraintLayout) rootView, verifyEmailContinueButton, emailIcon,
          verifyEmailInstructions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
