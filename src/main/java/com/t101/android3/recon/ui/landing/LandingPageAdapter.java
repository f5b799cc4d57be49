/*
 * Supplies ViewPager pages for the landing screen, where every page is a fresh inflation of the
 * same item layout. Each page is added to the pager's container when it is created and removed
 * when it is destroyed, and the page view itself is the key object the ViewPager tracks.
 */
package com.t101.android3.recon.ui.landing;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.t101.android3.recon.R;

class LandingPageAdapter extends PagerAdapter {
    private final LandingView landingView;

    LandingPageAdapter (@NonNull LandingView landingView) {
        this.landingView = landingView;

    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison works because instantiateItem returns the inflated view itself as
        // the page key.
        return view == object;
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // attachToRoot is false, so the view is returned on its own and added to the container
        // explicitly on the next line.
        ViewGroup view = (ViewGroup) LayoutInflater.from(container.getContext()).inflate(R.layout.landing_view_pager_item, container, false);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
