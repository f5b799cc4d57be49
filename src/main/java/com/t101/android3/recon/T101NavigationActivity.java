package com.t101.android3.recon;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.tabs.TabLayout;
import com.t101.android3.recon.common.T101AdBannerActivity;

/**
 * Base of the main screen: the toolbar with its own title and badge, the side menu drawer and the
 * tab bar that pager fragments link to. The views are bound by T101NavigationActivity_ViewBinding
 * as soon as the frame layout is set.
 */
public abstract class T101NavigationActivity extends T101AdBannerActivity {
    DrawerLayout drawerLayout;
    Toolbar toolbar;
    TabLayout tabLayout;
    View drawerIconHolder;
    TextView appBarBadge;
    TextView appBarTitle;

    private int appNameResId = R.string.app_name;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        new T101NavigationActivity_ViewBinding(this, getWindow().getDecorView());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }

        drawerIconHolder.setOnClickListener(view -> drawerLayout.openDrawer(GravityCompat.START));
        tabLayout.setVisibility(View.GONE);
        setupInsetsListener();
        refreshTitle();
        updateBadge();
    }

    @Override
    protected ViewGroup getRootView() {
        return drawerLayout;
    }

    @Override
    protected void applyInsets(Insets insets) {
        findViewById(R.id.main_content_wrapper).setPadding(insets.left, insets.top, insets.right, insets.bottom);
    }

    public TabLayout getTabLayout() {
        return tabLayout;
    }

    public DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }

    /**
     * Closes the side menu before another screen is shown.
     */
    public void prepareForNavigation() {
        drawerLayout.closeDrawers();
    }

    public void setAppNameResId(int resId) {
        appNameResId = resId;
        refreshTitle();
    }

    public int getAppNameResIdValue() {
        return appNameResId;
    }

    public void refreshTitle() {
        setAppBarTitle(appNameResId);
    }

    public void setAppBarTitle(int resId) {
        appBarTitle.setText(resId);
    }

    /**
     * Shows the sum of the unread message, visitor and friend request counts, hidden when zero.
     */
    public void updateBadge() {
        final int count = T101Application.getInstance().getTotalPollCount();
        appBarBadge.setText(String.valueOf(count));
        appBarBadge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The interstitial is shown on the way out, so its end carries on with the session change.
     */
    public void onInterstitialAdFinished(boolean canContinue, boolean isOnline) {
        returnToLoginIfNeeded(canContinue, isOnline);
    }
}
