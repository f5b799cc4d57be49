package com.t101.android3.recon.common;

import android.app.ActionBar;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.fragment.app.ListFragment;

import com.t101.android3.recon.model.ApiAppSettings;

/**
 * List base fragment. Subclasses build views in setupViews on every T4, before the screen is
 * locked to portrait.
 */
public abstract class T101ListFragment extends ListFragment {
    public int itemCount;

    protected ApiAppSettings appSettings;

    @Override
    public void T4(){
        super.T4();
        setupViews();
        lockPortrait();
    }

    public abstract void setupViews();

    protected void lockPortrait(){
        o2().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    protected void setTitleResource(int resouceId){
        Activity activity = o2();
        if (activity == null)
            return;

        // lastInsetBottom is set before the ActionBar check, so it is stored even when there is no
        // action bar.
        if (activity instanceof T101BaseActivity){
            ((T101BaseActivity)activity).lastInsetBottom = resouceId;
        }

        ActionBar actionBar = activity.getActionBar();

        if (actionBar == null)
            return;

        actionBar.setTitle(resouceId);
        activity.setTitle(resouceId);
    }

    @Override
    public void z4(Bundle savedInstanceState) {
        super.z4(savedInstanceState);
        J5(true);
        // o2() must be a T101BaseActivity here; any other host throws ClassCastException.
        appSettings = ((T101BaseActivity)o2()).getAppSettings();
    }
}
