/*
 * Shows the top-level help screen with two buttons. The first opens the help URL from the cached
 * app settings through an ACTION_VIEW intent. The second opens CustomerSupportOptionsActivity with
 * the Help title passed as an extra. The binding and toolbar are assigned before super.onCreate,
 * so getToolbar already returns the bound toolbar while the base class sets up.
 */
package com.t101.android3.recon;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import com.t101.android3.recon.databinding.ActivityHelpscreenBinding;
import com.t101.android3.recon.model.ApiAppSettings;

/**
 * Activity that shows 'Help' at the top level of the help flow.
 */
public class T101HelpScreenActivity extends T101UpNavigationActivity {

    Button helpButton;
    Button supportButton;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityHelpscreenBinding binding = ActivityHelpscreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        helpButton = binding.helpArticlesAndFaqButton;
        supportButton = binding.contactSupportButton;
        toolbar = binding.toolbar;
        // Called after setContentView and the toolbar assignment, because getToolbar would return
        // null before them.
        super.onCreate(savedInstanceState);

        helpButton.setOnClickListener(this::onHelpClicked);
        supportButton.setOnClickListener(this::onSupportClicked);

        setToolbarTitle(R.string.Help);
    }

    private void onHelpClicked(View v) {
        // The cast assumes the app settings cache holds an ApiAppSettings.
        openUrl(((ApiAppSettings) T101Application.getInstance().getAppSettingsCache().get()).helpUrl);
    }

    private void onSupportClicked(View v) {
        openCustomerSupport();
    }

    private void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);
    }

    private void openCustomerSupport() {
        Intent intent = new Intent(this, CustomerSupportOptionsActivity.class);
        // Passes the string resource id as an int, not the resolved text.
        intent.putExtra("com.t101.android3.recon.help_title", R.string.Help);
        startActivity(intent);
    }

    @Override
    protected Toolbar getToolbar() {
        return toolbar;
    }
}
