/*
 * Base for activities whose toolbar acts as the action bar with an up arrow. Subclasses must have
 * their toolbar ready before calling super.onCreate, since it is read here.
 */
package com.t101.android3.recon;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.t101.android3.recon.common.BackstackFragmentActivity;

public abstract class T101UpNavigationActivity extends BackstackFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSupportActionBar(getToolbar());
        final ActionBar actionBar = getSupportActionBar();

        // With no action bar set, the up arrow is skipped.
        if (actionBar == null) return;

        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    protected abstract Toolbar getToolbar();

    /**
     * Does nothing when there is no action bar.
     */
    protected void setToolbarTitle(int resId) {
        final ActionBar actionBar = getSupportActionBar();

        if (actionBar == null) return;

        actionBar.setTitle(resId);
    }
}
