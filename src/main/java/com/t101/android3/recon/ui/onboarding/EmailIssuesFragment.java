/*
 * Screen offering help when a verification email didn't arrive: resend it, change the address, or
 * contact support. Resend goes through a presenter built in onAttach, which calls the account
 * service and reports back through showSuccess or the fragment's error display. The other two
 * buttons are handed to the host activity. onAttach sets both the presenter and the activity
 * reference, and each click handler does nothing while its target is null.
 */
package com.t101.android3.recon.ui.onboarding;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.common.T101SimpleFragment;
import com.t101.android3.recon.connectors.AuthorisedConnector;
import com.t101.android3.recon.databinding.EmailIssuesBinding;
import com.t101.android3.recon.interfaces.ISuccessFeedbackProvider;
import com.t101.android3.recon.repositories.services.IApiAccountService;

import retrofit2.Retrofit;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EmailIssuesFragment extends T101SimpleFragment implements ISuccessFeedbackProvider {

    private EmailIssuesBinding binding;

    private IEmailIssuesPresenter presenter;
    private VerifyEmailViewManager verifyManager;

    /**
     * OK handler of the success dialog, which only closes it.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void setDialogMessage(View dialogView, String message) {
        TextView tv = dialogView.findViewById(R.id.dialogMessage);
        if (tv != null) {
            tv.setText(message);
        }
    }

    private void setDialogTitle(View dialogView, String title) {
        TextView tv = dialogView.findViewById(R.id.dialogTitle);
        if (tv != null) {
            tv.setText(title);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = EmailIssuesBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Shows the presenter's message in a dialog titled for the resend. Nothing appears if the
     * fragment has lost its activity.
     */
    @Override
    public void showSuccess(String message, View view) {
        if (getActivity() == null) {
            return;
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity(), R.style.Theme_Recon_GenericDialog);
        final View viewObj = getLayoutInflater().inflate(R.layout.basic_dialog, null);

        setDialogMessage(viewObj, message);
        setDialogTitle(viewObj, getString(R.string.ResendEmail));
        dialog.setView(viewObj);
        dialog.setPositiveButton(getString(R.string.OK),
                (viewPtr, which) -> dismissDialog(viewPtr, which));

        dialog.show();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.resendEmailButton.setOnClickListener(this::onResendClicked);
        binding.changeEmailButton.setOnClickListener(this::onEditAddressClicked);
        binding.contactSupportButton.setOnClickListener(this::onContactSupportClicked);
    }

    public void onEditAddressClicked(View v) {
        if (verifyManager == null) {
            return;
        }
        verifyManager.onChangeEmailRequested();
    }

    public void onContactSupportClicked(View v) {
        if (verifyManager == null) {
            return;
        }
        verifyManager.onContactSupportRequested();
    }

    public void onResendClicked(View v) {
        if (presenter == null) {
            return;
        }
        presenter.resendEmail(v);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The fragment itself receives both error and success feedback. Requests run on io and
        // results come back on the main thread.
        presenter = new EmailIssuesPresenter();
        presenter.setSubscribeScheduler(Schedulers.io());
        presenter.setObserveScheduler(AndroidSchedulers.mainThread());
        presenter.setErrorFeedbackProvider(this);
        presenter.setSuccessFeedbackProvider(this);

        T101Application application = T101Application.getInstance();
        AuthorisedConnector connector = application.obtainConnector(AuthorisedConnector.class, 1);

        Retrofit retrofit = connector.getRetrofit();

        presenter.setAccountService(retrofit.create(IApiAccountService.class));

        // Unchecked cast: a host that isn't a VerifyEmailViewManager throws ClassCastException
        // here during attach.
        verifyManager = (VerifyEmailViewManager) getActivity();
    }
}
