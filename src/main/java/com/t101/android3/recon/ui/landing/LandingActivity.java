/*
 * Sets up the landing screen: it inflates the layout through view binding and keeps references to
 * the pager, the status text and the root layout. It then gives the pager a LandingPageAdapter
 * that holds this activity as its LandingView.
 */
package com.t101.android3.recon.ui.landing;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.t101.android3.recon.databinding.LandingViewActivityBinding;

public class LandingActivity extends AppCompatActivity implements LandingView {
    ViewPager viewPager;
    TextView statusText;
    View placeholderView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LandingViewActivityBinding viewBinding = LandingViewActivityBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());

        this.viewPager = viewBinding.viewPager;
        this.placeholderView = viewBinding.rootLayout;
        this.statusText  = viewBinding.onlineCountText;

        this.viewPager.setAdapter(new LandingPageAdapter(this));
        // Keeps up to five pages on each side of the current one alive instead of destroying them
        // as the user swipes.
        this.viewPager.setOffscreenPageLimit(5);
    }
}
