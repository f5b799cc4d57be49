/*
 * Shows how far the member's data-download request has got by swapping one of three fragments into
 * a single holder. On each resume, the lazily built presenter reloads the request status.
 * showCurrentStep maps a status to a fragment and skips the transaction when that fragment is
 * already showing.
 */
package com.t101.android3.recon;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.t101.android3.recon.connectors.AuthorisedConnector;
import com.t101.android3.recon.dataAccessLayer.models.ApiDataSubjectAccessRequest;
import com.t101.android3.recon.dataAccessLayer.services.IDataSubjectAccessRequestService;
import com.t101.android3.recon.databinding.DownloadDataActivityBinding;
import com.t101.android3.recon.exceptions.T101Exception;
import com.t101.android3.recon.fragments.ReconDataCheckEmailFragment;
import com.t101.android3.recon.fragments.ReconDataDownloadFragment;
import com.t101.android3.recon.fragments.ReconDataSubmittedFragment;
import com.t101.android3.recon.presenters.DownloadReconDataPresenter;
import com.t101.android3.recon.presenters.settings.IDownloadReconDataPresenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DownloadReconDataActivity extends T101UpNavigationActivity {

    /**
     * Built on the first getPresenter call, or replaced through setPresenter.
     */
    IDownloadReconDataPresenter presenter;
    IDataSubjectAccessRequestService requestService;
    /**
     * The last status passed to showCurrentStep.
     */
    ApiDataSubjectAccessRequest currentRequest;
    private Toolbar toolbar;

    /**
     * Null, none or expired shows the download form, pending shows the submitted page, and ready shows
     * the check-email page. Any other state leaves the current fragment as it is.
     */
    public void showCurrentStep(ApiDataSubjectAccessRequest gdprDsarResponse) {
        this.currentRequest = gdprDsarResponse;
        Class targetFragmentClass = null;

        // Null is handled by this first test, so the later branches only see a non-null request.
        if(currentRequest == null || currentRequest.isNone() || currentRequest.isExpired()) {
            targetFragmentClass = ReconDataDownloadFragment.class;
        } else if(currentRequest != null) {
            if(currentRequest.isPending()) {
                targetFragmentClass = ReconDataSubmittedFragment.class;
            }
            else if(currentRequest.isReady()) {
                targetFragmentClass = ReconDataCheckEmailFragment.class;
            } else {
                return;
            }
        } else {
            targetFragmentClass = ReconDataDownloadFragment.class;
        }

        // The fragment's class name is its tag; if that tag already fills the holder, nothing is
        // committed, so repeated status loads do not stack entries.
        String tag = targetFragmentClass.getName();
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.fragmentHolder);
        if (shown != null && tag.equals(shown.getTag())) {
            return;
        }
        // Each change is added to the back stack under one shared name, so Back returns to the
        // previous step.
        Fragment fragment = Fragment.instantiate(this, tag);
        getSupportFragmentManager()
            .beginTransaction()
            .addToBackStack("com.t101.android3.recon.dsar")
            .replace(R.id.fragmentHolder, fragment, tag)
            .commit();
    }

    public void setPresenter(IDownloadReconDataPresenter presenter) {
        this.presenter = presenter;
    }

    public void showError(T101Exception error) {
        FirebaseCrashlytics.getInstance().recordException(error);
    }

    @Override
    protected void onCreate(Bundle b){
        // The layout and toolbar are set before super.onCreate runs, so toolbar is already
        // assigned by then.
        DownloadDataActivityBinding binding =
            DownloadDataActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        toolbar = binding.toolbar.toolbar;

        super.onCreate(b);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the status on every resume, so coming back to the screen refreshes the step
        // shown.
        setPresenter(getPresenter());
        getPresenter().loadStatus();
    }

    @Override
    protected Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * Uses an authorised connector's Retrofit for the request service; work runs on the io
     * scheduler with results on the main thread.
     */
    public IDownloadReconDataPresenter getPresenter() {
        if (presenter == null) {
            T101Application app = T101Application.getInstance();
            requestService = app.obtainConnector(
                AuthorisedConnector.class, 1,
                60
            ).getRetrofit().create(IDataSubjectAccessRequestService.class);
            presenter = new DownloadReconDataPresenter(
                DownloadReconDataActivity.this, Schedulers.io(),
                AndroidSchedulers.mainThread(), requestService, app.getProfileId()
            );
        }
        return presenter;
    }

}
