/*
 * Lets the user change their password, keeping save enabled only while the form is complete. The
 * current and confirm fields are watched through RxBinding subscriptions made in onStart and
 * disposed in onStop. The new-password field reports its text through its own watcher and its
 * strength through onPasswordWeak and onPasswordStrong. Each change validates its field, stores
 * the value and sets the save button to canSubmit(). Saving rereads the fields, rechecks canSubmit
 * and sends the current and new password to UpdatePasswordPresenter. showError maps server errors
 * to a breached-password dialog or to field errors.
 */
package com.t101.android3.recon.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;
import com.t101.android3.recon.R;
import com.t101.android3.recon.common.T101ViewFragment;
import com.t101.android3.recon.databinding.UpdatePasswordFragmentBinding;
import com.t101.android3.recon.exceptions.T101Exception;
import com.t101.android3.recon.helpers.CommonHelpers;
import com.t101.android3.recon.helpers.DialogHelper;
import com.t101.android3.recon.interfaces.ISessionHandler;
import com.t101.android3.recon.presenters.UpdatePasswordPresenter;
import com.t101.android3.recon.views.T101PasswordInputField;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class UpdatePasswordFragment extends T101ViewFragment implements T101PasswordInputField.PasswordStrengthListener {
    private UpdatePasswordFragmentBinding binding;

    /**
     * Latest values of the three fields, starting as empty strings, compared by canSubmit.
     */
    private String currentPassword = "";
    private String newPassword = "";
    private String confirmPassword = "";

    /**
     * Set only by the strength callbacks. It starts false, so save stays off until the new
     * password is reported strong.
     */
    private boolean passwordStrengthOk = false;
    /**
     * Holds the field subscriptions of the current start. onStop disposes them, and onStart clears
     * and refills the list.
     */
    private final ArrayList<Disposable> subscriptions = new ArrayList<>();

    TextInputLayout currentPasswordLayout;
    TextInputEditText currentPasswordField;
    T101PasswordInputField newPasswordField;
    TextInputLayout confirmPasswordLayout;
    TextInputEditText confirmPasswordField;
    Button saveButton;

    private void focusView(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    private void showBreachedDialog() {
        // Skipped when there is no context or getFragmentManager() returns null.
        if (getContext() == null || getFragmentManager() == null)
            return;

        DialogHelper.showPasswordBreachedDialog(getContext(), getFragmentManager(), (DialogInterface dialog, int which) -> openPasswordHelp(dialog, which));
    }

    /**
     * Shows the mismatch error when the value is empty or differs from the stored new password,
     * and clears it on a match. For example, new "abc1" with confirm "abc" shows the error.
     */
    private void validateConfirmPassword(String confirm) {
        Resources resources = getResources();

        confirmPasswordLayout.setError(
                (TextUtils.isEmpty(confirm) || !confirm.equals(newPassword)) ?
                        resources.getString(R.string.NonMatchingPassword) :
                        null);
    }

    /**
     * An empty value puts the error on the edit text itself, while a non-empty one clears the
     * error on the surrounding layout.
     */
    private void validateCurrentPassword(String password) {
        Resources resources = getResources();

        if (TextUtils.isEmpty(password)) {
            currentPasswordField.setError(resources.getString(R.string.CurrentAndNewPasswordRequired));
            return;
        }

        currentPasswordLayout.setError(null);
    }

    /**
     * Only the empty case is flagged here; nothing is cleared when text is present.
     */
    private void validateNewPassword(String password) {
        Resources resources = getResources();

        if (TextUtils.isEmpty(password)) {
            String errorMessage = resources.getString(R.string.CurrentAndNewPasswordRequired);
            newPasswordField.setPasswordErrorMessage(errorMessage, 0, password);
        }
    }

    /**
     * Reads the texts straight from the views and maps a null Editable to "", so the save check
     * does not depend only on the change streams.
     */
    private void readFields() {
        Editable current = currentPasswordField.getText();
        Editable confirm = confirmPasswordField.getText();
        Editable newPassword = newPasswordField.getPasswordText();

        currentPassword = (current == null) ? "" : current.toString();
        confirmPassword = (confirm == null) ? "" : confirm.toString();
        this.newPassword = (newPassword == null) ? "" : newPassword.toString();
    }

    /**
     * True only when all three values are non-empty, confirm equals new, and strength is ok. With
     * current "old", new "N3w!pass", confirm "N3w!pass" and a strong report, it gives true; with
     * confirm "N3w!pas" it gives false.
     */
    private boolean canSubmit() {
        return !(TextUtils.isEmpty(currentPassword) ||
                TextUtils.isEmpty(newPassword) ||
                TextUtils.isEmpty(confirmPassword) ||
                !confirmPassword.equals(newPassword)) &&
                passwordStrengthOk;
    }

    /**
     * Opens the password help URL from the app settings in whatever app handles ACTION_VIEW.
     */
    private void openPasswordHelp(DialogInterface dialog, int which) {
        Intent helpIntent = new Intent(Intent.ACTION_VIEW);
        helpIntent.setData(Uri.parse(getAppSettings().helpPasswordUrl));
        startActivity(helpIntent);
    }

    // The save button stays disabled while a change is pending.
    public void setSaveDisabled(boolean disabled) {
        // Without a view there is no bound button to change.
        if (getView() == null)
            return;

        saveButton.setEnabled(!disabled);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = UpdatePasswordFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        binding = null;
    }

    @Override
    public void onStop() {
        super.onStop();

        // Disposes each live subscription so no field events are handled while stopped; the list
        // itself is cleared on the next start.
        for (int i = 0; i < subscriptions.size(); i++) {
            Disposable subscription = subscriptions.get(i);
            if (subscription != null && !subscription.isDisposed())
                subscription.dispose();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        currentPasswordLayout = binding.currentPasswordLayout;
        currentPasswordField = binding.currentPasswordEditText;
        newPasswordField = binding.newPasswordField;
        confirmPasswordLayout = binding.confirmPasswordLayout;
        confirmPasswordField = binding.confirmPasswordEditText;
        saveButton = binding.saveButton;

        // Starts disabled because every field starts empty.
        saveButton.setEnabled(false);
        saveButton.setOnClickListener(this::onSaveClicked);

        currentPasswordField.setFocusable(true);

        if (getActivity() != null && currentPasswordField.requestFocus()) {
            CommonHelpers.showSoftKeyboard(getActivity());
        }

        // The new-password field reports through its own watcher rather than RxBinding, and its
        // callback feeds onNewPasswordChanged.
        newPasswordField.setPasswordWatcher(this, newPassword -> onNewPasswordChanged(newPassword));
    }

    @Override
    public void onStart() {
        super.onStart();

        // Subscribes only when the view exists, since the subscriptions attach to the bound
        // fields.
        if (getView() != null)
            subscribeToFields();
    }

    private void subscribeToFields() {
        // The old entries were already disposed in onStop; clearing keeps the list from growing on
        // each start.
        subscriptions.clear();

        // textChangeEvents emits the current text as soon as it is subscribed; skip(1) drops that,
        // so an untouched empty field is not flagged on start.
        subscriptions.add(RxTextView.textChangeEvents(currentPasswordField)
                .skip(1L)
                .map(event -> currentPasswordText(event))
                .subscribe(currentPassword -> onCurrentPasswordChanged(currentPassword)));

        subscriptions.add(RxTextView.textChangeEvents(confirmPasswordField)
                .skip(1L)
                .map(event -> confirmPasswordText(event))
                .subscribe(confirmPassword -> onConfirmPasswordChanged(confirmPassword)));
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
    public void readArguments(Bundle args) {
    }

    @Override
    protected void setupPresenters() {
        setPresenterClass(UpdatePasswordPresenter.class);
    }

    protected UpdatePasswordPresenter getPresenter() {
        return (UpdatePasswordPresenter) presenter;
    }

    @Override
    public void showError(T101Exception ex) {
        if (getView() == null)
            return;

        // Re-enabled so the user can retry.
        setSaveDisabled(false);

        Resources resources = getResources();
        // A breached password takes priority: it shows the breach dialog and skips the other
        // handling. Without a fragment manager it falls through to the generic path.
        if (ex.containsKey("PasswordBreached") && getFragmentManager() != null) {
            showBreachedDialog();
            return;
        }

        // The base handling runs first; the two known keys then also mark the current-password
        // field and focus it.
        super.showError(ex);

        if (ex.containsKey("currentpasswordmismatch")) {
            currentPasswordField.setError(resources.getString(R.string.CurrentPasswordMismatch));
            focusView(currentPasswordField);
        } else if (ex.containsKey("invalidpassword")) {
            currentPasswordField.setError(resources.getString(R.string.InvalidPassword));
            focusView(currentPasswordField);
        }
    }

    @Override
    public void showErrorMessage(String message) {
        super.showErrorMessage(message);

        // Beyond the base message, a host that implements ISessionHandler gets save re-enabled and
        // a call to onSessionChanged(false, true).
        if (getView() != null && getActivity() instanceof ISessionHandler) {
            setSaveDisabled(false);
            ((ISessionHandler) getActivity()).onSessionChanged(false, true);
        }
    }

    public void onSaveClicked(View view) {
        // Save is disabled before the fields are read. When canSubmit fails, the method returns
        // with save still off, and the next field change sets it from canSubmit again.
        CommonHelpers.hideKeyboardFromActivity(getActivity());

        setSaveDisabled(true);

        readFields();

        if (!canSubmit())
            return;

        // Field errors are cleared with empty strings just before the request.
        currentPasswordLayout.setError("");
        newPasswordField.setPasswordErrorMessage("", 100, newPassword);
        confirmPasswordLayout.setError("");

        getPresenter().changePassword(currentPassword, newPassword);
    }

    @Override
    public void onPasswordWeak() {
        passwordStrengthOk = false;
    }

    @Override
    public void onPasswordStrong() {
        passwordStrengthOk = true;
    }

    private static String currentPasswordText(TextViewTextChangeEvent event) throws Exception {
        return event.text().toString();
    }


    private void onCurrentPasswordChanged(String password) throws Exception {
        validateCurrentPassword(password);
        currentPassword = password;

        saveButton.setEnabled(canSubmit());
    }

    private static String confirmPasswordText(TextViewTextChangeEvent event) throws Exception {
        return event.text().toString();
    }

    private void onConfirmPasswordChanged(String password) throws Exception {
        validateConfirmPassword(password);
        confirmPassword = password;

        saveButton.setEnabled(canSubmit());
    }

    private void onNewPasswordChanged(String password) throws Exception {
        validateNewPassword(password);
        newPassword = password;

        saveButton.setEnabled(canSubmit());
    }
}
