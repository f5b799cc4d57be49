/*
 * Lets the user change their account email after confirming the current password. onViewCreated
 * binds the fields and asks UpdateEmailPresenter for the account, and showUpdateResult puts its
 * email into the field. onResume focuses the email field, shows the keyboard and wires the save
 * button. Saving disables the button, validates locally and calls changeEmail. Local failures and
 * the mapped server errors put a message on a field and re-enable save. showErrorMessage opens the
 * verify-email dialog, whose button pops the back stack.
 */
package com.t101.android3.recon.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.T101MainActivity;
import com.t101.android3.recon.common.T101ViewFragment;
import com.t101.android3.recon.databinding.UpdateEmailFragmentBinding;
import com.t101.android3.recon.exceptions.T101Exception;
import com.t101.android3.recon.exceptions.T101InternalException;
import com.t101.android3.recon.factories.T101FeatureFactory;
import com.t101.android3.recon.helpers.CommonHelpers;
import com.t101.android3.recon.helpers.DialogHelper;
import com.t101.android3.recon.helpers.ValidationHelper;
import com.t101.android3.recon.model.ApiAccount;
import com.t101.android3.recon.model.ApiAppSettings;
import com.t101.android3.recon.presenters.UpdateEmailPresenter;
import com.t101.android3.recon.presenters.viewContracts.UpdateEmailViewContract;

public class UpdateEmailFragment extends T101ViewFragment implements UpdateEmailViewContract {

    /**
     * Set in onCreateView and nulled in onDestroyView, so it is only usable while the view exists.
     */
    private UpdateEmailFragmentBinding binding;

    /**
     * Copied from the binding in onViewCreated; null before that.
     */
    EditText emailField;
    EditText passwordField;
    Button saveButton;

    /**
     * Hides the soft keyboard from whichever view has focus. Does nothing when there is no
     * activity, no focused view or no input manager.
     */
    private void hideKeyboard() {
        Activity activity = getActivity();
        if (activity == null)
            return;

        View focusedView = activity.getCurrentFocus();
        if (focusedView == null)
            return;

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null)
            return;

        imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
    }

    private void onSaveClicked(View view) {
        // Disabled first so a second tap can't send another request while this one runs; each
        // local validation failure below re-enables it.
        view.setEnabled(false);
        submitEmailChange();
    }

    private void onVerifyDialogClicked(DialogInterface dialogInterface, int which) {
        if (getActivity() == null)
            return;

        // popBackStack is only reached with a T101MainActivity. Any other host does nothing.
        if (!(getActivity() instanceof T101MainActivity))
            return;

        T101FeatureFactory.popBackStack((T101MainActivity) getActivity());
    }

    /**
     * Null-safe. Making the field focusable in touch mode lets requestFocus succeed while the
     * device is in touch mode.
     */
    private void focusField(EditText field) {
        if (field == null)
            return;

        field.setFocusable(true);
        field.setFocusableInTouchMode(true);
        field.requestFocus();
    }

    private void setupListeners() {
        if (getActivity() == null)
            return;

        // Runs on every resume, so focus, keyboard and click listener are reapplied each time the
        // screen comes back.
        emailField.setFocusable(true);

        // The keyboard is shown only if the email field actually took focus.
        if (emailField.requestFocus())
            CommonHelpers.showSoftKeyboard(getActivity());

        saveButton.setOnClickListener(view -> onSaveClicked(view));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = UpdateEmailFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        binding = null;
    }

    @Override
    public void onPause() {
        hideKeyboard();

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        setupListeners();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        emailField = binding.emailEditText;
        passwordField = binding.passwordEditText;
        saveButton = binding.saveButton;

        // Requests the account so showUpdateResult can prefill the current email.
        getPresenter().loadAccount();
    }

    @Override
    protected void setupView() {
        if (getActivity() != null) {
            getActivity().setTitle(R.string.Settings);
        }
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
    }

    @Override
    protected void setupPresenters() {
        setPresenterClass(UpdateEmailPresenter.class);
    }

    protected UpdateEmailPresenter getPresenter() {
        return (UpdateEmailPresenter) presenter;
    }

    private void submitEmailChange() {
        final Editable email = emailField.getText();
        final Editable password = passwordField.getText();

        // The format check comes first and uses the app settings held by the application; for
        // example, "abc" fails here and never reaches the password check.
        boolean isValid = ValidationHelper.isValidEmail(email.toString(), (ApiAppSettings) T101Application.getInstance().getAppSettingsHolder().get());
        if (!isValid) {
            emailField.setError(getString(R.string.invalidEmail));
            focusField(emailField);
            saveButton.setEnabled(true);
            return;
        }

        // Reached only with an email that passed the format check, so the keyboard is dismissed
        // only when the form moves on.
        hideKeyboard();

        // A blank or whitespace-only password such as "   " is rejected, using the
        // current-password-mismatch text as its message.
        if (password == null || password.toString().isEmpty() || password.toString().trim().isEmpty()) {
            passwordField.setError(getResources().getString(R.string.CurrentPasswordMismatch));
            focusField(passwordField);
            saveButton.setEnabled(true);
            return;
        }

        if (email.toString().isEmpty() || email.toString().trim().isEmpty()) {
            emailField.setError(getResources().getString(R.string.EmailAddressRequired));
            focusField(emailField);
            saveButton.setEnabled(true);
            return;
        }

        getPresenter().changeEmail(email.toString().trim(), password.toString().trim());
    }

    @Override
    public void showError(T101Exception ex) {
        // With no activity, or with an internal exception, nothing changes, including the disabled
        // save button.
        if (getActivity() == null || ex instanceof T101InternalException)
            return;

        saveButton.setEnabled(true);

        Resources resources = getResources();

        // Keys are tested in order and the first match wins. An error whose key matches none, or
        // whose target field is null, falls through to a generic error dialog.
        if (ex.containsKey("emailalreadyinuse") && emailField != null) {
            emailField.setError(resources.getString(R.string.EmailAlreadyRegistered));
            focusField(emailField);
            return;
        }

        if (ex.containsKey("invalidemail") && emailField != null) {
            emailField.setError(resources.getString(R.string.InvalidEmail));
            focusField(emailField);
            return;
        }

        if (ex.containsKey("currentpasswordmismatch") && passwordField != null) {
            passwordField.setError(resources.getString(R.string.CurrentPasswordMismatch));
            focusField(passwordField);
            return;
        }

        DialogHelper.showErrorDialog(getActivity(), ex, null);
    }

    @Override
    public <T> void showUpdateResult(T result) {
        if (getActivity() == null)
            return;

        // Only an ApiAccount with a non-empty Email changes the field; anything else leaves the
        // field as it is.
        if (!(result instanceof ApiAccount))
            return;

        ApiAccount account = (ApiAccount) result;
        String email = account.Email;

        if (TextUtils.isEmpty(email))
            return;

        if (emailField == null)
            return;

        emailField.setText(email);
    }

    @Override
    public void showErrorMessage(String message) {
        if (getActivity() == null)
            return;

        // message is not shown. This always shows the email-changed notice asking the user to
        // verify. Its button pops the back stack.
        DialogHelper.showErrorDialogRes(R.string.EmailAddressChanged, R.string.VerifyEmailNotice, getActivity(), (dialog, which) -> onVerifyDialogClicked(dialog, which));
    }

    @Override
    public void readArguments(Bundle args) {
    }
}
