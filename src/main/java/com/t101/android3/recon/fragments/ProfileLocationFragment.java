/*
 * Shows the member's location name and postcode and opens the location-changing feature from a
 * button. The presenter is asked for the location on create, and again on resume when none is
 * cached. showLocation caches what it displays, so a later resume redraws from the cache. The
 * cached name and postcode are written to the saved-state bundle in setupViews and read back in
 * readArguments.
 */
package com.t101.android3.recon.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101MainActivity;
import com.t101.android3.recon.common.T101ViewFragment;
import com.t101.android3.recon.databinding.FragmentEditProfileLocationBinding;
import com.t101.android3.recon.factories.T101FeatureFactory;
import com.t101.android3.recon.model.ApiProfileLocation;
import com.t101.android3.recon.presenters.editProfile.ProfileLocationPresenter;
import com.t101.android3.recon.presenters.viewContracts.EditLocationViewContract;

public class ProfileLocationFragment extends T101ViewFragment implements EditLocationViewContract {

    private FragmentEditProfileLocationBinding binding;

    /**
     * Last location shown by showLocation; null means the next resume asks the presenter for it.
     */
    private ApiProfileLocation location;

    private void clearLocation() {
        this.location = null;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentEditProfileLocationBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.location == null) {
            getPresenter().loadLocation();
        }
        else {
            showLocation(this.location);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // View Binding Code
        binding.changeLocationButton.setOnClickListener(this::onLocationClick);
    }

    @Override
    protected void setupView() {
    }

    @Override
    public void showLocation(ApiProfileLocation location) {
        // Ignored while getView() returns null, so the location is not cached either.
        if (getView() == null) {
            return;
        }
        this.location = location;
        // location must not be null here; a null or empty Postcode shows the PostalCode string in
        // place of a value.
        binding.myLocationText.setText(location.Name);
        if (TextUtils.isEmpty(location.Postcode)) {
            binding.postCodeText.setText(R.string.PostalCode);
        }
        else {
            binding.postCodeText.setText(location.Postcode);
        }
    }
    /**
     * Acts only when both the bundle and a cached location exist. The cache is then replaced by a
     * new location that holds only the saved name and postcode, each defaulting to an empty
     * string.
     */
    @Override
    public void readArguments(Bundle savedState) {
        if (savedState == null || this.location == null)
            return;
        this.location = new ApiProfileLocation();
        this.location.Name = savedState.getString("com.t101.android3.recon.profile_location_name","");
        this.location.Postcode = savedState.getString("com.t101.android3.recon.profile_postcode","");
    }

    @Override
    protected void setupViews(Bundle savedState) {
        // Save values od location fragment when activity loses state and saves state
        if (this.location == null)
            return;
        // Uses the same keys that readArguments reads; nothing is written when no location is
        // cached.
        savedState.putString("com.t101.android3.recon.profile_location_name",this.location.Name);
        savedState.putString("com.t101.android3.recon.profile_postcode",this.location.Postcode);
    }

    @Override
    protected void setupPresenters() {
        setPresenterClass(ProfileLocationPresenter.class);
    }

    public void onLocationClick(View sender) {
        // Cleared first so that onResume fetches the new location instead of showing the old one.
        clearLocation();
        Intent intent = new Intent();
        // The cast requires the host to be a T101MainActivity, and the intent passed along carries
        // no extras.
        T101FeatureFactory.openFeature((T101MainActivity) getActivity(), intent, 903);
    }

    protected ProfileLocationPresenter getPresenter() {
        return (ProfileLocationPresenter) presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPresenter().loadLocation();
    }
}
