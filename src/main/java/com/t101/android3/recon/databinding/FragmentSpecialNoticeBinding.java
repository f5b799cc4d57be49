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

/**
 * The root is typed as View, so bind accepts any root view type without a cast. Only the three
 * children are checked.
 */
public final class FragmentSpecialNoticeBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final TextView specialNoticeTextView;

  private FragmentSpecialNoticeBinding(@NonNull View rootView, @NonNull Button actionButton,
      @NonNull Button continueButton, @NonNull TextView specialNoticeTextView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.continueButton = continueButton;
    this.specialNoticeTextView = specialNoticeTextView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates and binds fragment_special_notice. parent must be non-null when attachToParent is
   * true. attachToRoot stays false so bind receives the inflated view.
   */
  @NonNull
  public static FragmentSpecialNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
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
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.continueButton;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.specialNoticeTextView;
      TextView specialNoticeTextView = ViewBindings.findChildViewById(rootView, id);
      if (specialNoticeTextView == null) {
        break missingId;
      }

      // rootView is stored as given, so changing the layout's top element needs no change here.
      return new FragmentSpecialNoticeBinding(rootView, actionButton, continueButton,
          specialNoticeTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
