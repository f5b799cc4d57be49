/*
 * Binds the landing screen: a pager with its tab strip, an online-count text with a divider, and
 * login and onboarding buttons on a ConstraintLayout root. The single-argument inflate delegates
 * to the three-argument one with no parent and no attaching. That one creates the tree and calls
 * bind, which returns all the views or throws for the first absent id.
 */
package com.t101.android3.recon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.t101.android3.recon.R;

public final class LandingViewActivityBinding {
  private final ConstraintLayout rootView;

  /**
   * Same object as the root, exposed again under a layout-specific name; both fields hold the one
   * ConstraintLayout.
   */
  public final ConstraintLayout rootLayout;

  public final ViewPager viewPager;

  public final TextView onlineCountText;

  /**
   * Kept as a plain View because bind assigns it without any widget-specific type.
   */
  public final View onlineDivider;

  public final Button showLoginButton;

  public final Button startOnboardingButton;

  public final TabLayout tabLayout;

  private LandingViewActivityBinding(ConstraintLayout rootView,
      ConstraintLayout rootLayout, ViewPager viewPager,
      TextView onlineCountText, View onlineDivider,
      Button showLoginButton, Button startOnboardingButton,
      TabLayout tabLayout) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.viewPager = viewPager;
    this.onlineCountText = onlineCountText;
    this.onlineDivider = onlineDivider;
    this.showLoginButton = showLoginButton;
    this.startOnboardingButton = startOnboardingButton;
    this.tabLayout = tabLayout;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LandingViewActivityBinding inflate(LayoutInflater inflater) {
    // With a null parent and attach false, the view gets no parent layout params and addView is
    // never reached, so this overload cannot fail on the missing parent.
    return inflate(inflater, null, false);
  }

  public static LandingViewActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.landing_view_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LandingViewActivityBinding bind(View rootView) {
    // On a missing view, break out with its id left in id.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type fails here with
      // ClassCastException even if every child exists.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // Lookups proceed pager, online count, divider, login button, onboarding button, tabs; the
      // first absent one stops the sequence and is the only one reported.
      id = R.id.landingViewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.onlineCount;
      TextView onlineCountText = ViewBindings.findChildViewById(rootView, id);
      if (onlineCountText == null) {
        break missingId;
      }

      id = R.id.onlineDivider;
      View onlineDivider = ViewBindings.findChildViewById(rootView, id);
      if (onlineDivider == null) {
        break missingId;
      }

      id = R.id.showLogin;
      Button showLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (showLoginButton == null) {
        break missingId;
      }

      id = R.id.startOnboarding;
      Button startOnboardingButton = ViewBindings.findChildViewById(rootView, id);
      if (startOnboardingButton == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new LandingViewActivityBinding((ConstraintLayout) rootView, rootLayout, viewPager,
          onlineCountText, onlineDivider, showLoginButton, startOnboardingButton, tabLayout);
    }
    // Reached only via a break, so id names the view that was absent, e.g. the tab strip when the
    // five views before it were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
