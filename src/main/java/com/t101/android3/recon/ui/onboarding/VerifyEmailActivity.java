/*
 * Runs the email confirmation screens in one fragment holder: VerifyEmailFragment on first
 * creation and EmailIssuesFragment on onContinue. Changing the email and contacting support open
 * the settings activity with a boolean extra. Each fragment swap goes onto one named back stack,
 * so Back returns to the previous screen.
 */
package com.t101.android3.recon.ui.onboarding;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101SettingsActivity;
import com.t101.android3.recon.T101UpNavigationActivity;
import com.t101.android3.recon.databinding.OnboardingStatusViewBinding;

public class VerifyEmailActivity extends T101UpNavigationActivity
                                 implements VerifyEmailViewManager {
    private Toolbar toolbar;

    /**
     * Replaces the holder's content, tags the fragment with the given name and records the
     * transaction on the shared back stack.
     */
    private void showFragment(Fragment fragment, String name) {
        getSupportFragmentManager()
            .beginTransaction()
            .replace(R.id.fragmentHolder, fragment, name)
            .addToBackStack("com.t101.android3.recon.onboarding_status_stack")
            .commit();
    }

    @Override
    public void onChangeEmailRequested() {
        Intent intent = new Intent(this, T101SettingsActivity.class);
        intent.putExtra("com.t101.android3.recon.change_email", true);
        startActivity(intent);
    }

    private String currentFragmentName;

    @Override
    public void onContinue() {
        String name = EmailIssuesFragment.class.getName();
        // The class name is stored in currentFragmentName and also used as the fragment's tag.
        Fragment fragment = Fragment.instantiate(this, currentFragmentName = name, new Bundle());
        showFragment(fragment, currentFragmentName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout and toolbar are set before super.onCreate, so anything the superclass does
        // during that call through getToolbar already sees the toolbar.
        OnboardingStatusViewBinding binding = OnboardingStatusViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        toolbar = binding.toolbarInclude.toolbar;

        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.ConfirmEmail);
        // Runs only on first creation; after recreation, the fragment manager restores the shown
        // fragment itself.
        if (savedInstanceState == null) {
            String name = VerifyEmailFragment.class.getName();
            Fragment fragment = Fragment.instantiate(this, currentFragmentName = name, new Bundle());
            showFragment(fragment, currentFragmentName);
        }
    }

    @Override
    public void onContactSupportRequested() {
        Intent intent = new Intent(this, T101SettingsActivity.class);
        intent.putExtra("com.t101.android3.recon.contact_support", true);
        startActivity(intent);
    }

    @Override
    protected Toolbar getToolbar() {
      return toolbar;
    }
}
