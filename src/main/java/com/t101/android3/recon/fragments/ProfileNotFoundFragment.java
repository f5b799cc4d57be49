package com.t101.android3.recon.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.t101.android3.recon.R;

/**
 * Inflates a fixed layout and sets the Profile title. It holds no presenter or state.
 */
public class ProfileNotFoundFragment extends NonTabbedFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.profile_not_found_fragment, container, false);
    }

    @Override
    protected void setupView() {
        this.setScreenTitle(R.string.Profile);
    }
}
