/*
 * Lets the user ask for a data-request email to be sent again. A click on the check-email button
 * lazily builds a presenter around a Retrofit data-request service and calls resendEmail on it.
 * The presenter reports back through showError or showSubmittedDialog. The view binding is valid
 * only between onCreateView and onDestroyView, so UI work must happen inside that window.
 */
package com.t101.android3.recon.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.connectors.AuthorisedConnector;
import com.t101.android3.recon.dataAccessLayer.services.IDataSubjectAccessRequestService;
import com.t101.android3.recon.databinding.ReconDataCheckEmailFragmentBinding;
import com.t101.android3.recon.exceptions.T101Exception;
import com.t101.android3.recon.fragments.dialogs.T101ConfirmationDialogFragment;
import com.t101.android3.recon.helpers.CommonHelpers;
import com.t101.android3.recon.presenters.ReconDataCheckEmailPresenter;
import com.t101.android3.recon.presenters.settings.IReconDataCheckEmailPresenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReconDataCheckEmailFragment extends Fragment {
    private ReconDataCheckEmailFragmentBinding binding;

    /**
     * The presenter.
     */
    IReconDataCheckEmailPresenter presenter;

    /**
     * Set together with the presenter inside getOrCreatePresenter and stays null until the first
     * submit.
     */
    IDataSubjectAccessRequestService dataRequestService;

    /**
     * Gets the presenter, creating it on first use.
     *
     * @return The presenter.
     */
    private IReconDataCheckEmailPresenter getOrCreatePresenter() {
        // Built on first use only, so the connector and service are looked up once per fragment
        // instance. The presenter receives this fragment, the current profile id, the io scheduler
        // for the request and the main-thread scheduler for the callbacks.
        if (presenter == null) {
            T101Application instance = T101Application.getInstance();

            AuthorisedConnector connector = instance.obtainConnector(AuthorisedConnector.class, 1);

            dataRequestService = connector
                    .getRetrofit()
                    .create(IDataSubjectAccessRequestService.class);

            presenter = new ReconDataCheckEmailPresenter(
                    this,
                    dataRequestService,
                    instance.getProfileId(),
                    Schedulers.io(),
                    AndroidSchedulers.mainThread());

        }
        return presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ReconDataCheckEmailFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared because the views it holds are gone after onDestroyView; any access between here
        // and the next onCreateView would throw.
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The button can only be wired here, once onCreateView has inflated the binding.
        binding.checkEmailButton.setOnClickListener(this::onSubmitClicked);
    }

    public void showError(T101Exception error) {
        // Errors without a message are dropped silently, so no snackbar appears for them.
        if (error.getMessage() == null) {
            return;
        }
        // getView() is the root that onCreateView returned and is used as the snackbar's anchor.
        CommonHelpers.showSnackbar(getView(), "" + error.getMessage(), Snackbar.LENGTH_LONG);
    }

    public void showSubmittedDialog() {
        T101ConfirmationDialogFragment dialog = T101ConfirmationDialogFragment.newInstance(
                T101ConfirmationDialogFragment.createArguments(
                        R.string.RequestSubmitted,
                        R.string.YouWillReceiveAnEmail,
                        R.string.OK
                )
        );

        // Shown through the child fragment manager, so the dialog belongs to this fragment rather
        // than to the activity.
        dialog.show(getChildFragmentManager(), T101ConfirmationDialogFragment.class.getName());
    }

    public void onSubmitClicked(View view) {
        // Only a Button source triggers the resend, which ignores clicks coming from any other
        // view type.
        if (!(view instanceof Button)) {
            return;
        }

        getOrCreatePresenter().resendEmail();
    }
}
