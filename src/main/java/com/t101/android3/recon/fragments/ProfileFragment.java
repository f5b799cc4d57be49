/*
 * Gives profile screens empty versions of the list hooks from ProfileInteractionFragment, so
 * subclasses override only what they need.
 */
package com.t101.android3.recon.fragments;

import android.os.Bundle;

import com.t101.android3.recon.adapters.BaseRecyclerViewWithFooterAdapter;

abstract public class ProfileFragment extends ProfileInteractionFragment {
    @Override
    public void startRefresh() {

    }

    @Override
    public void loadItems() {

    }

    @Override
    public void onScrollEnded() {

    }

    @Override
    protected void setupView() {

    }

    @Override
    public void readArguments(Bundle savedInstanceState) {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {

    }

    @Override
    protected void setupPresenters() {

    }

    @Override
    protected BaseRecyclerViewWithFooterAdapter createAdapter() {
        // Returns no adapter, because profile screens show no recycler list.
        return null;
    }
}
