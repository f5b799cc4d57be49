package com.t101.android3.recon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;

/**
 * Binds R.layout.activity_terms, rooted at a ConstraintLayout. contentLayout is that same root
 * object.
 */
public final class ActivityTermsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox privacyNoticeAccept;

  @NonNull
  public final TextView privacyNoticeLink;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Button termsAccept;

  @NonNull
  public final CheckBox termsAndConditionsAccept;

  @NonNull
  public final TextView termsAndConditionsLabel;

  @NonNull
  public final TextView termsAndConditionsLink;

  @NonNull
  public final TextView termsOfUseText;

  @NonNull
  public final TextView termsText;

  private ActivityTermsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox privacyNoticeAccept, @NonNull TextView privacyNoticeLink,
      @NonNull ConstraintLayout contentLayout, @NonNull ScrollView scrollView,
      @NonNull Button termsAccept, @NonNull CheckBox termsAndConditionsAccept,
      @NonNull TextView termsAndConditionsLabel, @NonNull TextView termsAndConditionsLink,
      @NonNull TextView termsOfUseText, @NonNull TextView termsText) {
    this.rootView = rootView;
    this.privacyNoticeAccept = privacyNoticeAccept;
    this.privacyNoticeLink = privacyNoticeLink;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.termsAccept = termsAccept;
    this.termsAndConditionsAccept = termsAndConditionsAccept;
    this.termsAndConditionsLabel = termsAndConditionsLabel;
    this.termsAndConditionsLink = termsAndConditionsLink;
    this.termsOfUseText = termsOfUseText;
    this.termsText = termsText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the root as the returned view; attaching, when asked for, happens below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTermsBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the exception below with its id.
    int id;
    // Views are checked in declaration order. The first absent id is the one named in the
    // exception, even if later ones are also absent.
    missingId: {
      id = R.id.privacyNoticeAccept;
      CheckBox privacyNoticeAccept = ViewBindings.findChildViewById(rootView, id);
      if (privacyNoticeAccept == null) {
        break missingId;
      }

      id = R.id.privacyNoticeLink;
      TextView privacyNoticeLink = ViewBindings.findChildViewById(rootView, id);
      if (privacyNoticeLink == null) {
        break missingId;
      }

      // The root is reused as contentLayout without a lookup. A root that is not a
      // ConstraintLayout throws ClassCastException here, after the two privacy lookups have
      // passed.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // Field names are camel case of snake-case ids: scroll_view becomes scrollView, terms_accept
      // becomes termsAccept, termsOfUse_text becomes termsOfUseText. Renaming an id means changing
      // both the constant and the field.
      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.terms_accept;
      Button termsAccept = ViewBindings.findChildViewById(rootView, id);
      if (termsAccept == null) {
        break missingId;
      }

      id = R.id.termsAndConditionsAccept;
      CheckBox termsAndConditionsAccept = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsAccept == null) {
        break missingId;
      }

      id = R.id.termsAndConditionsLabel;
      TextView termsAndConditionsLabel = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsLabel == null) {
        break missingId;
      }

      id = R.id.termsAndConditionsLink;
      TextView termsAndConditionsLink = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsLink == null) {
        break missingId;
      }

      id = R.id.termsOfUse_text;
      TextView termsOfUseText = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUseText == null) {
        break missingId;
      }

      id = R.id.terms_text;
      TextView termsText = ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      // All ten views are non-null at this point, and the first and fourth arguments are the same
      // object.
      return new ActivityTermsBinding((ConstraintLayout) rootView, privacyNoticeAccept,
          privacyNoticeLink, contentLayout, scrollView, termsAccept, termsAndConditionsAccept,
          termsAndConditionsLabel, termsAndConditionsLink, termsOfUseText, termsText);
    }
    // This is reached only through a break, so id always holds the constant of the view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
