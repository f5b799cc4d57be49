/*
 * Binds the login help layout, rooted at a ConstraintLayout, to typed fields for its email input,
 * send button, help text and progress bar. inflate builds the tree and hands it to bind, which
 * finds each child by id in order and throws, naming the first missing one.
 */
package com.t101.android3.recon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;

public final class ActivityLoginHelpBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText helpEmailInput;

  @NonNull
  public final Button helpSend;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Refers to the root itself, the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private ActivityLoginHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText helpEmailInput, @NonNull Button helpSend, @NonNull TextView helpText,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.helpEmailInput = helpEmailInput;
    this.helpSend = helpSend;
    this.helpText = helpText;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login_help, parent, false);
    if (attachToParent) {
      // The view is added only after inflating with attach set to false, and the parent must then
      // be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginHelpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.helpEmailInput;
      // Lookups run in the order email input, send button, help text, progress bar. The first null
      // ends the block, and its id is reported.
      EditText helpEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (helpEmailInput == null) {
        break missingId;
      }

      id = R.id.helpSend;
      Button helpSend = ViewBindings.findChildViewById(rootView, id);
      if (helpSend == null) {
        break missingId;
      }

      id = R.id.helpText;
      TextView helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so the root's type is its only requirement.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new ActivityLoginHelpBinding((ConstraintLayout) rootView, helpEmailInput, helpSend,
          helpText, progressBar, rootLayout);
    }
    // For example, with helpSend absent, id holds the helpSend id when the break happens, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
