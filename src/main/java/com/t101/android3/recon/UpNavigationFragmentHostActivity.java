/*
 * Hosts one fragment named by class in the launch intent, under a toolbar with an up arrow. The
 * fragment is built with all the intent extras as its arguments, so callers pass its inputs as
 * extras. It is built only on first creation, since after recreation the fragment manager restores
 * it. The activity also provides a presenter manager, success snackbars, error reporting and
 * cached app settings to the fragments it hosts.
 */
package com.t101.android3.recon;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.t101.android3.recon.databinding.UpNavigationFragmentHostBinding;
import com.t101.android3.recon.exceptions.T101Exception;
import com.t101.android3.recon.exceptions.T101InternalException;
import com.t101.android3.recon.helpers.CommonHelpers;
import com.t101.android3.recon.helpers.DebugHelper;
import com.t101.android3.recon.helpers.RestApiHelper;
import com.t101.android3.recon.interfaces.IAppSettingsProvider;
import com.t101.android3.recon.interfaces.IErrorFeedbackProvider;
import com.t101.android3.recon.interfaces.ISuccessFeedbackProvider;
import com.t101.android3.recon.model.ApiAppSettings;
import com.t101.android3.recon.presenters.T101PresenterManager;
import com.t101.android3.recon.presenters.presenterContracts.IT101PresenterManager;

public class UpNavigationFragmentHostActivity extends T101UpNavigationActivity implements IT101PresenterActivity, ISuccessFeedbackProvider, IErrorFeedbackProvider,
        IAppSettingsProvider {
    /**
     * Created when the activity object is constructed, with this activity's support fragment
     * manager.
     */
    public IT101PresenterManager presenterManager = new T101PresenterManager(getSupportFragmentManager());
    private Toolbar toolbar;

    private void showFragmentFromIntent() {
        final Intent intent = getIntent();
        // Without the extra, the holder stays empty.
        if (!intent.hasExtra("com.t101.android3.recon.fragment_name")) return;
        String fragmentName = intent.getStringExtra("com.t101.android3.recon.fragment_name");
        final Fragment f = Fragment.instantiate(this,
                fragmentName, getIntent().getExtras());

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentHolder, f, fragmentName)
                .commit();
    }

    @Override
    public void showSuccess(final String message, final View anchorView) {
        // Null or empty messages are skipped, so no blank snackbar appears.
        if (TextUtils.isEmpty(message)) return;
        CommonHelpers.showSnackbar(anchorView, message, Snackbar.LENGTH_LONG);
    }

    @Override
    public IT101PresenterManager getPresenterManager() {
        return presenterManager;
    }

    @Override
    public ApiAppSettings getAppSettings() {
        // The cached value is cast to ApiAppSettings, the same way TermsActivity reads it.
        return (ApiAppSettings) T101Application.getInstance().getAppSettingsCache().get();
    }

    @Override
    public void showError(final T101Exception t101Exception) {
        // Every error is recorded to Crashlytics first. Only internal errors, or errors while
        // offline, are also logged locally, and none is shown on screen here.
        FirebaseCrashlytics.getInstance().recordException(t101Exception);

        if (t101Exception instanceof T101InternalException) {
            DebugHelper.logErrorException("Attention T101 internal error found...", t101Exception);
        } else if (!RestApiHelper.isNetworkAvailable()) {
            DebugHelper.logErrorException("Not connected to the network...", t101Exception);
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        UpNavigationFragmentHostBinding binding = UpNavigationFragmentHostBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        toolbar = binding.toolbarLayout.toolbar;

        super.onCreate(savedInstanceState);
        // Recreation skips this, so the restored fragment is not replaced by a duplicate.
        if (savedInstanceState == null) showFragmentFromIntent();
    }

    @Override
    protected Toolbar getToolbar() {
        return toolbar;
    }
}
