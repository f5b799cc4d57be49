/*
 * Shows a list of third-party library names and swaps it for a detail panel when one is tapped.
 * The detail panel shows the tapped view's text as its title. Its body always shows the Apache 2
 * license text. hideLicense clears the text and brings the list back.
 */
package com.t101.android3.recon;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.t101.android3.recon.databinding.ActivityThirdPartyLicenseBinding;

/**
 * Allows viewing the third party licenses
 */
public class ThirdPartyLicenses extends T101UpNavigationActivity {
    private Toolbar toolbar;
    private void displayLicense(final int resId, final CharSequence charSequence) {
        final View licenseList = findViewById(R.id.LicenseList);
        final View licenseHolder = findViewById(R.id.LicenseHolder);
        final TextView licenseText = findViewById(R.id.License);
        final TextView licenseTitle = findViewById(R.id.LicenseTitle);

        // A null title, from a view that is not a TextView, leaves the list shown.
        if (licenseList == null || licenseHolder == null || charSequence == null) return;

        licenseTitle.setText(charSequence);
        // Moving focus to the title brings the newly shown panel into focus.
        licenseTitle.requestFocus();
        licenseText.setText(R.string.LicenseApache2);

        licenseList.setVisibility(View.GONE);
        licenseHolder.setVisibility(View.VISIBLE);
    }

    public void hideLicense(final View v) {
        final View licenseList = findViewById(R.id.LicenseList);
        final View licenseHolder = findViewById(R.id.LicenseHolder);
        final TextView licenseText = findViewById(R.id.License);

        if (licenseList == null || licenseHolder == null || licenseText == null) return;

        licenseText.setText(null);
        licenseList.setVisibility(View.VISIBLE);
        licenseHolder.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The binding and toolbar are set before super.onCreate, which calls getToolbar().
        ActivityThirdPartyLicenseBinding binding = ActivityThirdPartyLicenseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        toolbar = binding.toolbarLayout.toolbar;
        super.onCreate(savedInstanceState);
    }

    /**
     * The title is the tapped view's text when it is a TextView, and null otherwise.
     */
    public void showLicense(final View v) {
        final View textHolder = v;
        final int viewId = textHolder.getId();
        CharSequence text = null;

        if (textHolder instanceof TextView) {
            text = ((TextView)textHolder).getText();
        }
        displayLicense(viewId, text);
    }

    @Override
    protected Toolbar getToolbar() {
        return toolbar;
    }
}
