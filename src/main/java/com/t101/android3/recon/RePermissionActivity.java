/*
 * Asks the member to complete a permission step outside the app. On every resume the presenter
 * reloads the status and answers through RepermissionView. If no re-permission is needed the
 * screen closes; if the check fails the cached session is cleared before closing; if it is
 * required the continue button is enabled. Continue opens the re_permission_url intent extra with
 * ACTION_VIEW, and coming back to the screen triggers another status check.
 */
package com.t101.android3.recon;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.t101.android3.recon.databinding.RePermissionViewBinding;
import com.t101.android3.recon.presenters.RepermissionPresenter;
import com.t101.android3.recon.presenters.viewContracts.RepermissionView;
import com.t101.android3.recon.repositories.interfaces.IRepermissionPresenter;

public class RePermissionActivity extends AppCompatActivity implements RepermissionView {

    Button continueButton;
    private IRepermissionPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RePermissionViewBinding binding = RePermissionViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        continueButton = binding.submitButton;
        continueButton.setOnClickListener(this::onContinueClicked);
        presenter = new RepermissionPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume rechecks the status after the member returns from the
        // permission page.
        presenter.loadStatus();
    }


    //region RepermissionView
    @Override
    public void onRepermissionNotNeeded() {
        finish();
    }

    @Override
    public void onStatusCheckFailed() {
        T101Application.getInstance().getSessionCache().clear();
        finish();
    }

    @Override
    public void onRepermissionRequired () {
        continueButton.setEnabled(true);
    }
    //endregion

    // region View Handlers
    private void onContinueClicked(View view) {
        openPermissionSettings();
    }
    //endregion

    //region Helpers
    public void openPermissionSettings() {
        // The URL comes only from the launching intent's re_permission_url extra.
        String uri = getIntent().getStringExtra("com.t101.android3.recon.re_permission_url");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(uri));
        startActivity(intent);
    }
    //endregion
}
