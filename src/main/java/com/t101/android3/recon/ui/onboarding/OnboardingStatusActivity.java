/*
 * Hosts OnboardingStatusFragment, and its OnboardingStatusViewManager callbacks start the activity
 * for each onboarding step. Email goes to VerifyEmailActivity and publishing goes to
 * ManageProfileActivity. Photos and interests both go to OnboardingActivity, with interests adding
 * the show_interests extra so that activity opens on the interests fragment.
 */
package com.t101.android3.recon.ui.onboarding;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101UpNavigationActivity;
import com.t101.android3.recon.databinding.OnboardingStatusViewBinding;
import com.t101.android3.recon.ui.manageProfile.ManageProfileActivity;

public class OnboardingStatusActivity extends T101UpNavigationActivity implements OnboardingStatusViewManager {
    private Toolbar toolbar;

    /**
     * Replaces the content of fragmentHolder with the status fragment and records it on its own
     * back stack.
     */
    private void showOnboardingStatusFragment(){
        String name = OnboardingStatusFragment.class.getName();
        Fragment instantiate = Fragment.instantiate(this, name, new Bundle());

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentHolder, instantiate, name)
                .addToBackStack("com.t101.android3.recon.onboarding_status_stack")
                .commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        OnboardingStatusViewBinding binding = OnboardingStatusViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        toolbar = binding.toolbarInclude.toolbar;

        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.ConfirmEmail);

        // Only on a fresh start, since after recreation the fragment manager restores the fragment
        // itself.
        if (savedInstanceState == null) showOnboardingStatusFragment();
    }

    @Override
    public void openEmailStatus() {
        Intent intent = new Intent(this, VerifyEmailActivity.class);
        startActivity(intent);
    }

    @Override
    public void openPublishStatus() {
        Intent intent = new Intent(this, ManageProfileActivity.class);
        startActivity(intent);
    }

    @Override
    public void openPhotosStatus() {
        Intent intent = new Intent(this, OnboardingActivity.class);
        startActivity(intent);
    }

    @Override
    protected Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public void openInterestsStatus() {
        Intent intent = new Intent(this, OnboardingActivity.class);
        // OnboardingActivity checks this extra for a true value to choose InterestsEditFragment as
        // its first screen.
        intent.putExtra("com.t101.android3.recon.show_interests", true);
        startActivity(intent);
    }
}
