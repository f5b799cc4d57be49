/*
 * Ties the up-navigation host layout to typed fields: a LinearLayout root with a FrameLayout for
 * fragments and an included toolbar. The one-argument inflate delegates to the three-argument one
 * with no parent. That version inflates up_navigation_fragment_host, adds it to the parent only on
 * request, then calls bind. bind looks up the frame and the toolbar include by ID and throws on
 * the first one that is absent.
 */
package com.t101.android3.recon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;

public final class UpNavigationFragmentHostBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentHolder;

  @NonNull
  public final PrefToolbarBinding toolbarLayout;

  private UpNavigationFragmentHostBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentHolder, @NonNull PrefToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.fragmentHolder = fragmentHolder;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpNavigationFragmentHostBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params declared on the layout's root are not applied, and the view is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpNavigationFragmentHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root rather than the parent, while a
    // non-null parent still supplies layout params. Attaching is done by hand afterwards. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.up_navigation_fragment_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpNavigationFragmentHostBinding bind(@NonNull View rootView) {
    int id;
    // The fragment holder is checked before the toolbar include. If both are absent, only
    // fragmentHolder is named in the exception.
    missingId: {
      id = R.id.fragmentHolder;
      FrameLayout fragmentHolder = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHolder == null) {
        break missingId;
      }
      id = R.id.toolbarInclude;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // The toolbar include gets its own binding, so its child views are reached through toolbarLayout
      // rather than fields here.
      PrefToolbarBinding toolbarLayout = PrefToolbarBinding.bind(toolbarInclude);

      return new UpNavigationFragmentHostBinding((LinearLayout) rootView, fragmentHolder, toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
