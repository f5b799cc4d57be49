/*
 * Inflates or binds the email issues screen, a ConstraintLayout root with title and description
 * texts and change-email, contact-support and resend-email buttons. inflate passes the new view to
 * bind, which checks five ids in a fixed order, nesting each lookup inside the success of the one
 * before. Either every field is filled or a NullPointerException names the first id that was not
 * found.
 */
package com.t101.android3.recon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;

public final class EmailIssuesBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from the id changeEmail, so the field name adds a Button suffix the layout id lacks.
   */
  @NonNull
  public final Button changeEmailButton;

  /**
   * Bound from the id contactSupport.
   */
  @NonNull
  public final Button contactSupportButton;

  @NonNull
  public final TextView emailIssuesDescription;

  @NonNull
  public final TextView emailIssuesTitle;

  /**
   * Bound from the id resendEmail.
   */
  @NonNull
  public final Button resendEmailButton;

  private EmailIssuesBinding(@NonNull ConstraintLayout rootView, @NonNull Button changeEmailButton,
      @NonNull Button contactSupportButton, @NonNull TextView emailIssuesDescription,
      @NonNull TextView emailIssuesTitle, @NonNull Button resendEmailButton) {
    this.rootView = rootView;
    this.changeEmailButton = changeEmailButton;
    this.contactSupportButton = contactSupportButton;
    this.emailIssuesDescription = emailIssuesDescription;
    this.emailIssuesTitle = emailIssuesTitle;
    this.resendEmailButton = resendEmailButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailIssuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, if given, supplies only layout params; addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.email_issues, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailIssuesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each lookup means that, for example, a missing emailIssuesTitle leaves
      // id at R.id.emailIssuesTitle when control reaches the throw.
      id = R.id.changeEmail;
      Button changeEmailButton = ViewBindings.findChildViewById(rootView, R.id.changeEmail);
      if (changeEmailButton != null) {
        id = R.id.contactSupport;
        Button contactSupportButton = ViewBindings.findChildViewById(rootView, R.id.contactSupport);
        if (contactSupportButton != null) {
          id = R.id.emailIssuesDescription;
          TextView emailIssuesDescription = ViewBindings.findChildViewById(rootView, R.id.emailIssuesDescription);
          if (emailIssuesDescription != null) {
            id = R.id.emailIssuesTitle;
            TextView emailIssuesTitle = ViewBindings.findChildViewById(rootView, R.id.emailIssuesTitle);
            if (emailIssuesTitle != null) {
              id = R.id.resendEmail;
              Button resendEmailButton = ViewBindings.findChildViewById(rootView, R.id.resendEmail);
              if (resendEmailButton != null) {
                // Built only after all five lookups succeed; a root that is not a ConstraintLayout
                // throws ClassCastException here.
                return new EmailIssuesBinding((ConstraintLayout) rootView, changeEmailButton,
                    contactSupportButton, emailIssuesDescription, emailIssuesTitle, resendEmailButton);
              }
            }
          }
        }
      }
      // Every null result at any nesting level ends here, with id naming the failed lookup.
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
