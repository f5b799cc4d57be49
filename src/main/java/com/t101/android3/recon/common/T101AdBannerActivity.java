/*
 * Shows or hides an ad banner container according to the app's ad-free and ads-enabled state, and
 * in onCreate places an AdBannerFragment into it when ads are allowed. Subclasses then toggle the
 * banner per screen position or explicitly. Every such visibility change is skipped once ads are
 * hidden app-wide.
 */
package com.t101.android3.recon.common;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.factories.T101FeatureFactory;
import com.t101.android3.recon.fragments.advertising.AdBannerFragment;

/**
 * Inherit this activity to display an ad banner.
 */

public abstract class T101AdBannerActivity extends T101LocationAwareActivity {

  @BindView(R.id.adBannerView)
  View adBannerView;

  private String fragmentClassName;

  /**
   * True when the user is ad-free or ads are switched off; either condition overrides every later
   * visibility request.
   */
  private boolean shouldHideAds() {
    return T101Application.getInstance().isAdFree() || !T101Application.adsEnabled();
  }

  @Override
  public void updateAdVisibility(int position, Intent intent) {
    super.updateAdVisibility(position, intent);
    if (shouldHideAds()) {
      return;
    }

    if (T101FeatureFactory.hidesAdBanner(position)) {
      adBannerView.setVisibility(View.GONE);
    } else {
      adBannerView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    // adBannerView must already be bound when super.onCreate returns, since it is used straight
    // after.
    super.onCreate(savedInstanceState);

    // Toggle visibility of the advertisement.
    if (shouldHideAds()) {
      adBannerView.setVisibility(View.GONE);
    } else {
      adBannerView.setVisibility(View.VISIBLE);

      fragmentClassName = AdBannerFragment.class.getName();
      getContext();
      // Add new fragment for this screen
      AdBannerFragment fragment = (AdBannerFragment) Fragment.instantiate(this, fragmentClassName, new Bundle());
      FragmentManager fragmentManager = getSupportFragmentManager();
      FragmentTransaction ft = fragmentManager.beginTransaction();
      // Keeping the banner off the back stack means pressing Back does not remove it; the fragment
      // is tagged with its class name.
      ft.disallowAddToBackStack();
      ft.replace(R.id.adBannerView, fragment, fragment.getClass().getName());
      ft.commit();
    }
  }

  /**
   * Sets the visibility of the ad banner.
   * @param visible True will show the ad banner, false will hide it.
   */
  public void setAdBannerVisible(boolean visible) {
    if (shouldHideAds()) {
      return;
    }
    adBannerView.setVisibility(visible ? View.VISIBLE : View.GONE);
  }
}
