package com.t101.android3.recon.common;

import android.app.ActionBar;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.fragment.app.ListFragment;

import com.t101.android3.recon.model.ApiAppSettings;

/**
 * List base fragment. Subclasses build views in setupViews on every onResume, before the screen is
 * locked to portrait.
 */
public abstract class T101ListFragment extends ListFragment {
    public int featureTag;

    protected ApiAppSettings appSettings;

    @Override
    public void onResume(){
        super.onResume();
        setupViews();
        lockPortrait();
    }

    public abstract void setupViews();

    protected void lockPortrait(){
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    protected void setTitleResource(int resouceId){
        Activity activity = getActivity();
        if (activity == null)
            return;

        // lastTitleResId is set before the ActionBar check, so it is stored even when there is no
        // action bar.
        if (activity instanceof T101BaseActivity){
            ((T101BaseActivity)activity).lastTitleResId = resouceId;
        }

        ActionBar actionBar = activity.getActionBar();

        if (actionBar == null)
            return;

        actionBar.setTitle(resouceId);
        activity.setTitle(resouceId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // getActivity() must be a T101BaseActivity here; any other host throws ClassCastException.
        appSettings = ((T101BaseActivity)getActivity()).getAppSettings();
    }
}
