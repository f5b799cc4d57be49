/*
 * Runs the credentials step of registration. The email, password and confirmation fields feed a
 * RegistrationCredentialsViewModel. Local checks and the presenter's server validation fill that
 * model's feedback strings, and applyFeedbackToViews copies them into the input layouts. onAttach
 * must run first: it creates the presenter, wires its services and creates the view model that the
 * text bindings in onViewCreated write to. Next is enabled only when all three fields have text,
 * the passwords match and the password field reports a strong password; pressing it hands this
 * step's model and the earlier steps' models to presenter.validateAll.
 */
package com.t101.android3.recon.ui.registration;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;
import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.connectors.AnonymousHttpConnector;
import com.t101.android3.recon.connectors.RegistrationHttpConnector;
import com.t101.android3.recon.connectors.VerificationHttpConnector;
import com.t101.android3.recon.connectors.interfaces.IAppInstallationIdCache;
import com.t101.android3.recon.dataAccessLayer.services.IRegistrationValidationService;
import com.t101.android3.recon.databinding.RegistrationCredentialsBinding;
import com.t101.android3.recon.exceptions.T101Exception;
import com.t101.android3.recon.helpers.DialogHelper;
import com.t101.android3.recon.helpers.ValidationHelper;
import com.t101.android3.recon.model.ApiAppSettings;
import com.t101.android3.recon.repositories.services.ISessionsService;
import com.t101.android3.recon.repositories.services.ISingleUseTokenService;
import com.t101.android3.recon.views.T101PasswordInputField;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegistrationCredentialsFragment extends RegistrationBaseFragment implements RegistrationCredentialsView,
        T101PasswordInputField.PasswordStrengthListener {

    /**
     * Generated view binding, set in onCreateView; onViewCreated copies its children into the
     * fields below.
     */
    private RegistrationCredentialsBinding binding;

    TextInputEditText emailInput;

    TextInputEditText confirmPasswordInput;

    TextInputLayout emailLayout;

    TextInputLayout confirmPasswordLayout;

    Button nextButton;

    private IRegistrationCredentialsPresenter presenter;
    private T101PasswordInputField passwordInput;
    /**
     * Set only by the password field through onPasswordStrong and onPasswordWeak. It is false
     * until the first strong report, so Next stays disabled until then.
     */
    private boolean isPasswordStrong;
    /**
     * The location and member-details models come from earlier steps and are read in
     * onViewCreated; onNextClicked goes back a step when either is null.
     */
    private RegistrationLocationViewModel locationViewModel;
    private RegistrationMemberDetailsViewModel memberDetailsViewModel;
    /**
     * The host activity, cast in onViewCreated; every use checks it for null first.
     */
    private RegistrationStepsManagerView stepsManagerView;
    /**
     * Created in onAttach and cleared in onDetach; every text callback writes into it.
     */
    private RegistrationCredentialsViewModel viewModel;

    private static boolean isMinLengthMet(TextViewTextChangeEvent cs) throws Exception {
        return cs.text().length() > 4;
    }

    /**
     * A loose shape check only: "ab@cd" fails because it has no dot, while "a.b@" passes. The
     * stricter check is ValidationHelper.isValidEmail in onEmailChanged.
     */
    private static boolean looksLikeEmail(TextViewTextChangeEvent cs) throws Exception {
        return cs.text().toString().contains("@") && cs.text().toString().contains(".");
    }

    private static String emailTextOf(TextViewTextChangeEvent cs) throws Exception {
        return cs.text().toString();
    }

    private static String confirmTextOf(TextViewTextChangeEvent cs) throws Exception {
        return cs.text().toString();
    }

    /**
     * debounce delivers on a background scheduler, so this runs off the main thread; that is why
     * the view updates here are posted through runOnUiThread. A failing local check stores the
     * invalidEmail message on the model. A passing one sends email and password to the presenter
     * for server validation and rechecks the Next button.
     */
    private void onEmailChanged(String email) {
        showValidationFeedback(viewModel);
        viewModel.setEmail(email);
        if (!ValidationHelper.isValidEmail(viewModel.getEmail(),
                (ApiAppSettings) T101Application.getInstance().getAppSettingsCache().get())) {
            viewModel.setEmailFeedback(getString(R.string.invalidEmail));
        } else {
            presenter.validateCredentials(viewModel);
            scheduleNextButtonUpdate();
        }
    }

    private void bindEmailField(TextInputEditText emailInput) {
        emailInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // Only the email field goes through the length and '@'/'.' checks.
        // presenter.getValidationDelayMillis() supplies 200, which is passed here as milliseconds.
        disposables.add(RxTextView.textChangeEvents(emailInput)
                .doOnNext(cs -> viewModel.setEmail(emailTextOf(cs)))
                .filter(RegistrationCredentialsFragment::isMinLengthMet)
                .filter(RegistrationCredentialsFragment::looksLikeEmail)
                .map(RegistrationCredentialsFragment::emailTextOf)
                .debounce(presenter.getValidationDelayMillis(), TimeUnit.MILLISECONDS)
                .subscribe(this::onEmailChanged)
        );

    }

    /**
     * skip(1) drops the event RxTextView emits with the current text on subscription, so
     * onNextInput sees only later edits. The Consumer may throw, which is why
     * onConfirmPasswordChanged declares Exception.
     */
    private void bindConfirmPasswordField(TextInputEditText confirmPasswordInput,
                                          Consumer<String> onNextInput) {
        confirmPasswordInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        disposables.add(RxTextView.textChangeEvents(confirmPasswordInput)
                .skip(1)
                .map(RegistrationCredentialsFragment::confirmTextOf)
                .subscribe(onNextInput)
        );
    }

    @Override
    public void onPasswordWeak() {
        isPasswordStrong = false;
    }

    /**
     * Empty or null feedback becomes null, which clears a layout's error instead of showing an
     * empty one. The password field gets its message together with the current password text,
     * which defaults to "" when empty.
     */
    private void applyFeedbackToViews(RegistrationCredentialsViewModel viewModel) {
        if (stepsManagerView != null) {
            stepsManagerView.setProgressVisible(false);
        }
        emailLayout.setError(
                !TextUtils.isEmpty(viewModel.getEmailFeedback()) ? viewModel.getEmailFeedback() : null
        );
        String passwordErrorMessage = !TextUtils.isEmpty(viewModel.getPasswordFeedback()) ? viewModel.getPasswordFeedback() : null;
        String textToCheck = !TextUtils.isEmpty(viewModel.password) ? viewModel.password : "";
        passwordInput.setPasswordErrorMessage(passwordErrorMessage, 0, textToCheck);
        confirmPasswordLayout.setError(
                !TextUtils.isEmpty(viewModel.getConfirmPasswordFeedback()) ? viewModel.getConfirmPasswordFeedback() : null
        );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching to the container; the returned root is what the fragment
        // displays.
        binding = RegistrationCredentialsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onPasswordStrong() {
        isPasswordStrong = true;
    }

    @Override
    public void onDetach() {
        // Drops the models and the presenter reference, so a Next press after detach finds
        // presenter null and onNextClicked does nothing.
        memberDetailsViewModel = null;
        viewModel = null;
        setPresenter(null);
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emailInput = binding.emailEditText;
        confirmPasswordInput = binding.confirmPasswordEditText;
        emailLayout = binding.emailInputLayout;
        confirmPasswordLayout = binding.confirmPasswordInputLayout;
        nextButton = binding.nextButton;

        nextButton.setOnClickListener(this::onNextClicked);

        // With no saved state, the earlier steps' view models are read from the bundle returned by
        // getArguments().
        if (savedInstanceState == null) {
            savedInstanceState = this.getArguments();
        }
        scheduleNextButtonUpdate();
        memberDetailsViewModel = getMemberDetailsViewModel(savedInstanceState);
        locationViewModel = getLocationViewModel(savedInstanceState);

        // The host activity must implement RegistrationStepsManagerView, or this cast throws
        // ClassCastException.
        stepsManagerView = (RegistrationStepsManagerView) getActivity();

        // bindEmailField reads the debounce delay from the presenter, so onAttach must already
        // have set it.
        bindEmailField(emailInput);

        passwordInput = view.findViewById(R.id.t101PasswordInputField);
        // The fragment is both the strength listener, which drives isPasswordStrong, and the text
        // callback, onPasswordChanged.
        passwordInput.setPasswordWatcher(this, this::onPasswordChanged);
        bindConfirmPasswordField(confirmPasswordInput, this::onConfirmPasswordChanged);

    }

    /**
     * Progress is hidden first, so it never stays visible after a failure. A "PasswordBreached"
     * error gets a dialog whose action opens the password help page. That dialog needs
     * getContext() and getFragmentManager() to be non-null; otherwise the generic handling applies.
     */
    @Override
    public void showError(T101Exception exception) {
        if (stepsManagerView != null) {
            stepsManagerView.setProgressVisible(false);
        }
        if (getContext() == null || getFragmentManager() == null) {
            super.showError(exception);
            return;
        }
        if (exception.containsKey("PasswordBreached")) {
            DialogHelper.showPasswordBreachedDialog(getContext(), getFragmentManager(), this::openPasswordHelp);
            return;
        }
        super.showError(exception);
    }

    /**
     * Progress is shown before the branch. If an earlier step's model is missing, the activity
     * goes back instead of submitting. Otherwise the outcome arrives later through
     * showValidationFeedback, showError or onCredentialsAccepted; the first two hide progress
     * again.
     */
    public void onNextClicked(View nextButton) {
        if (getActivity() != null && presenter != null) {
            if (stepsManagerView != null) {
                stepsManagerView.setProgressVisible(true);
            }
            if (memberDetailsViewModel == null || locationViewModel == null) {
                getActivity().onBackPressed();
            } else {
                presenter.validateAll(viewModel, locationViewModel, memberDetailsViewModel);
            }
        }
    }

    @Override
    public void onCredentialsAccepted() {
        // Ignored when the host activity is not known.
        if (stepsManagerView == null) {
            return;
        }
        stepsManagerView.finishRegistration();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Network calls run on Schedulers.io(), and results are delivered on the main thread, so
        // presenter callbacks into this fragment arrive on the UI thread.
        setPresenter(
                new RegistrationCredentialsPresenter(
                        Schedulers.io(),
                        AndroidSchedulers.mainThread()
                )
        );
        presenter.attachView(this);

        // The fragment is both the presenter's view and its error sink, so failures reach
        // showError above.
        presenter.setErrorFeedbackProvider(this);
        // Validation and registration share one Retrofit from RegistrationHttpConnector. Sessions
        // use AnonymousHttpConnector, and the single-use token uses a newly built
        // VerificationHttpConnector.
        Retrofit retrofit = T101Application.getInstance()
                .obtainConnector(RegistrationHttpConnector.class, 1).getRetrofit();
        presenter.setValidationService(retrofit.create(IRegistrationValidationService.class));
        Retrofit registrationRetrofit = T101Application.getInstance()
                .obtainConnector(AnonymousHttpConnector.class, 1)
                .getRetrofit();
        presenter.setSessionsService(registrationRetrofit.create(ISessionsService.class));
        VerificationHttpConnector connector = new VerificationHttpConnector(1);
        Retrofit tokenRetrofit = connector.getRetrofit();
        presenter.setSingleUseTokenService(tokenRetrofit.create(ISingleUseTokenService.class));
        presenter.setInstallationIdCache(
                (IAppInstallationIdCache) T101Application.getInstance().getApplicationIdentifierCache());

        // Created last, after the presenter is wired; the text bindings in onViewCreated write
        // into this instance.
        viewModel = new RegistrationCredentialsViewModel();
    }

    /**
     * onDetach also calls this, with null.
     */
    public void setPresenter(IRegistrationCredentialsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showValidationFeedback(RegistrationCredentialsViewModel viewModel) {
        // Updates are posted with runOnUiThread. Nothing happens when getActivity() is null or the view
        // model is null.
        if (getActivity() != null && viewModel != null) {
            getActivity().runOnUiThread(() -> applyFeedbackToViews(viewModel));
        }
    }

    /**
     * Returns true only when both passwords are non-null, non-empty and equal. An empty
     * confirmation, or a null value, clears the message and returns false without complaint, so
     * the mismatch error waits until the user types a confirmation. Example: password "Abc12345"
     * with confirmation "Abc1" sets NonMatchingPassword and returns false; an empty password with
     * confirmation "x" does the same, because the strings differ.
     */
    private boolean validatePasswordMatch(RegistrationCredentialsViewModel viewModel) {
        String password = viewModel.getPassword();
        String confirmPassword = viewModel.getConfirmPassword();
        if (password != null && confirmPassword != null) {
            if (TextUtils.isEmpty(password) && TextUtils.isEmpty(confirmPassword)) {
                viewModel.setConfirmPasswordFeedback("");
                return false;
            }
            if (!TextUtils.isEmpty(password) && TextUtils.isEmpty(confirmPassword)) {
                viewModel.setConfirmPasswordFeedback("");
                return false;
            }
            if (password.equals(confirmPassword)) {
                viewModel.setConfirmPasswordFeedback("");
                return true;
            }
            viewModel.setConfirmPasswordFeedback(getString(R.string.NonMatchingPassword));
            return false;
        }
        viewModel.setConfirmPasswordFeedback("");
        return false;
    }

    /**
     * Does nothing when getActivity() is null. The check also runs validatePasswordMatch, which rewrites
     * the confirmation feedback as a side effect.
     */
    private void scheduleNextButtonUpdate() {

        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            // Reads the widgets rather than the view model, so the result reflects what is on
            // screen.
            boolean isCredentialsComplete = emailInput.getText() != null && emailInput.getText().length() > 0 &&
                    passwordInput.getPasswordText() != null && passwordInput.getPasswordText().length() > 0 &&
                    confirmPasswordInput.getText() != null && confirmPasswordInput.getText().length() > 0;

            // validatePasswordMatch follows isCredentialsComplete in the && chain, so the
            // confirmation message is rewritten only when all three fields have text.
            nextButton.setEnabled(isCredentialsComplete && validatePasswordMatch(viewModel)
                    && isPasswordStrong);
        });

    }

    /**
     * Runs for each edit after the initial event. The match message is refreshed and posted, and
     * the Next button is rechecked; no server call is made for the confirmation.
     */
    private void onConfirmPasswordChanged(String passwordChanged) throws Exception{
        viewModel.setConfirmPassword(passwordChanged);
        validatePasswordMatch(viewModel);
        showValidationFeedback(viewModel);
        scheduleNextButtonUpdate();
    }

    /**
     * Unlike the confirmation path, every password edit also starts server validation of email and
     * password, with no debounce here. The match check is skipped while the confirmation is empty,
     * so its message stays as it was.
     */
    private void onPasswordChanged(String passwordChanged) throws Exception {
        viewModel.setPassword(passwordChanged);
        showValidationFeedback(viewModel);
        if (!TextUtils.isEmpty(viewModel.getConfirmPassword())) {
            validatePasswordMatch(viewModel);
        }
        presenter.validateCredentials(viewModel);
        scheduleNextButtonUpdate();
    }

    /**
     * The signature matches a dialog click listener, so this method can be passed to
     * DialogHelper.showPasswordBreachedDialog.
     */
    private void openPasswordHelp(DialogInterface dialogInterface, int i) {
        // The address is the cached app settings' helpPasswordUrl, and startActivity hands it to
        // whichever app handles ACTION_VIEW for it.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(
                ((ApiAppSettings) T101Application.getInstance().getAppSettingsCache().get()).helpPasswordUrl));
        startActivity(intent);
    }
}
