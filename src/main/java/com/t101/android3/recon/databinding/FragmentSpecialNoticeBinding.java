/*
 * Binds a notice layout holding a message and two buttons to typed fields, through inflate or
 * bind. Unlike the other bindings, the root is kept as a plain View, so bind accepts any root type
 * and never casts it.
 */
package com.t101.android3.recon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;

public final class FragmentSpecialNoticeBinding {
  @NonNull
  private final View rootView;

  /**
   * Field names differ from the ids: primaryButton is bound to actionButton, secondaryButton to
   * continueButton and textViewSpecialNoticeMessage to specialNoticeTextView.
   */
  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final TextView textViewSpecialNoticeMessage;

  private FragmentSpecialNoticeBinding(@NonNull View rootView, @NonNull Button primaryButton,
      @NonNull Button secondaryButton, @NonNull TextView textViewSpecialNoticeMessage) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.textViewSpecialNoticeMessage = textViewSpecialNoticeMessage;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpecialNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because addView is called on it before
    // bind.
    View root = inflater.inflate(R.layout.fragment_special_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpecialNoticeBinding bind(@NonNull View rootView) {
    // Looks up every required child; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.actionButton;
      // A view under actionButton that is not a Button fails here with ClassCastException rather
      // than reaching the null check.
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.continueButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.specialNoticeTextView;
      TextView textViewSpecialNoticeMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewSpecialNoticeMessage == null) {
        break missingId;
      }

      // rootView is passed as it is, with no cast, because the field is typed View.
      return new FragmentSpecialNoticeBinding(rootView, primaryButton, secondaryButton,
          textViewSpecialNoticeMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
