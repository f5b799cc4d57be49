/*
 * Shows the login form and runs sign-in through a LoginGatePresenter that onAttach builds, with
 * this fragment as its LoginView. onAttach loads any saved LoginViewModel from the credentials
 * store. onViewCreated binds the widgets and reads the default shared preferences. onResume
 * restores the saved fields, may start an automatic login, and subscribes to text and checkbox
 * changes that write into the view model. attemptLogin hands the view model to the presenter,
 * which answers through showSession on success or onLoginError on failure. A retry count in shared
 * preferences goes up on each failure and is reset on success.
 */
package com.t101.android3.recon.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jakewharton.rxbinding2.widget.RxCompoundButton;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;
import com.t101.android3.recon.LoginHelpActivity;
import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.common.T101BaseActivity;
import com.t101.android3.recon.connectors.AnonymousHttpConnector;
import com.t101.android3.recon.connectors.VerificationHttpConnector;
import com.t101.android3.recon.databinding.LoginFormBinding;
import com.t101.android3.recon.exceptions.T101Exception;
import com.t101.android3.recon.helpers.CommonHelpers;
import com.t101.android3.recon.helpers.ValidationHelper;
import com.t101.android3.recon.interfaces.IErrorFeedbackProvider;
import com.t101.android3.recon.model.ApiAppSettings;
import com.t101.android3.recon.model.ApiSession;
import com.t101.android3.recon.model.LoginViewModel;
import com.t101.android3.recon.presenters.ILoginGatePresenter;
import com.t101.android3.recon.presenters.LoginGatePresenter;
import com.t101.android3.recon.presenters.viewContracts.LoginGateView;
import com.t101.android3.recon.presenters.viewContracts.LoginView;
import com.t101.android3.recon.repositories.services.ISessionsService;
import com.t101.android3.recon.repositories.services.ISingleUseTokenService;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginFragment extends Fragment implements LoginView {
    /**
     * Host activity, cast in onAttach and cleared in onDetach; showSession checks it for null
     * before navigating.
     */
    LoginGateView gateView;
    /**
     * Created fresh in each onAttach and dropped in onDetach, so it is only usable while attached.
     */
    ILoginGatePresenter presenter;
    /**
     * Null until onAttach loads it from the credentials store, which may hold nothing, and set
     * back to null in onDetach. Read it through ensureViewModel.
     */
    LoginViewModel viewModel;
    /**
     * Holds the inflated views from onCreateView until onDestroyView.
     */
    private LoginFormBinding binding;

    ProgressBar progressBar;
    Button loginButton;
    TextInputLayout emailLayout;
    TextInputLayout passwordLayout;
    TextInputEditText emailInput;
    TextInputEditText passwordInput;
    CheckBox rememberMeCheckBox;

    ConstraintLayout formContainer;

    TextView helpLink;

    /**
     * Creates an empty model lazily, so callers get a non-null model even when the credentials
     * store held nothing or after onDetach.
     */
    private LoginViewModel ensureViewModel() {
        if (viewModel == null)
            viewModel = new LoginViewModel();

        return viewModel;
    }

    /**
     * Filled in onResume and disposed in onPause.
     */
    ArrayList<Disposable> subscriptions = new ArrayList<>();

    private SharedPreferences preferences;

    // Stops automatic login after three failed attempts and resets the form.
    private boolean handleTooManyRetries() {
        // The count is raised by incrementRetryCount and reset to zero by showSession; after three
        // failed logins in a row the stored value is 3 and this branch is taken.
        if (preferences.getInt("auth_retry_count", 0) >= 3) {
            // Clearing the store means the next onAttach loads no saved model, and replacing the
            // in-memory model drops the typed values too.
            T101Application.getInstance().getCredentialsStore().clear();

            emailInput.setText("");
            passwordInput.setText("");
            rememberMeCheckBox.setChecked(false);

            viewModel = new LoginViewModel();

            showLoadingState(false);

            if (getActivity() instanceof T101BaseActivity) {
                T101BaseActivity host = (T101BaseActivity) getActivity();
                host.showErrorMessage(getString(R.string.AutoLoginFailed));
            }

            // True makes restoreSavedCredentials return before either automatic login path.
            return true;
        }

        return false;
    }

    /**
     * Read, add one and apply; apply updates the in-memory preferences at once, so the next getInt
     * already sees the new count.
     */
    private void incrementRetryCount() {
        final int retries = preferences.getInt("auth_retry_count", 0);

        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("auth_retry_count", retries + 1);
        editor.apply();
    }

    /**
     * Set as the presenter's error feedback provider in attemptLogin, where it replaces the host
     * activity; it hides the spinner, counts the failure and shows the message on T101BaseActivity
     * hosts.
     */
    private void onLoginError(T101Exception ex) {
        showLoadingState(false);

        incrementRetryCount();

        if (getActivity() instanceof T101BaseActivity) {
            T101BaseActivity host = (T101BaseActivity) getActivity();
            host.showErrorMessage(ex.getMessage());
        }
    }

    /**
     * Empty text events are filtered out, so clearing a field leaves its previous value in the
     * view model.
     */
    private static boolean isEmailNonEmpty(TextViewTextChangeEvent t) throws Exception {
        return !TextUtils.isEmpty(t.text());
    }

    private static String emailTextOf(TextViewTextChangeEvent t) throws Exception {
        return t.text().toString();
    }

    private void updateEmail(String value) throws Exception {
        ensureViewModel().setEmail(value);
    }

    private static boolean isPasswordNonEmpty(TextViewTextChangeEvent t) throws Exception {
        return !TextUtils.isEmpty(t.text());
    }

    private static String passwordTextOf(TextViewTextChangeEvent t) throws Exception {
        return t.text().toString();
    }

    private void updatePassword(String value) throws Exception {
        ensureViewModel().setPassword(value);
    }

    /**
     * RxCompoundButton.checkedChanges also emits the current state on subscribe, so this runs once
     * on every onResume; unchecking wipes the stored credentials but keeps the in-memory values.
     */
    private void updateRememberMe(Boolean rememberMe) throws Exception {
        ensureViewModel().setRememberMe(rememberMe);

        if (rememberMe)
            return;

        T101Application.getInstance().getCredentialsStore().clear();
    }

    private void onLoginClicked(View view) {
        attemptLogin();
    }

    private void onHelpClicked(View view) {
        openLoginHelp();
    }

    /**
     * Runs at the start of onResume before the change subscriptions are added. Without remember-me
     * it resets everything and stops; otherwise it fills the fields, reads the logout flag, checks
     * the retry limit, and then picks an automatic login path.
     */
    private void restoreSavedCredentials() {
        if (!ensureViewModel().getRememberMe()) {
            T101Application.getInstance().getCredentialsStore().clear();
            viewModel = new LoginViewModel();
            return;
        }

        emailInput.setText(ensureViewModel().getEmail());
        passwordInput.setText(ensureViewModel().getPassword());
        rememberMeCheckBox.setChecked(ensureViewModel().getRememberMe());

        boolean isLogout = false;

        // Without a non-null getActivity() the logout flag stays false.
        if (getActivity() != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
            isLogout = prefs.getBoolean("com.t101.android3.recon.extra_logout", false);
        }

        if (handleTooManyRetries())
            return;

        // For example, remember-me true, a valid model and a logout flag of false start a login
        // without a tap; a logout flag of true falls through to the argument check.
        if (ensureViewModel().getRememberMe() && ensureViewModel().isValid() && !isLogout) {
            attemptLogin();
            return;
        }

        // The attempt_login argument forces a login even when the saved model was not
        // auto-submitted.
        if (getArguments() != null && getArguments().getBoolean("com.t101.android3.recon.attempt_login", false))
            attemptLogin();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LoginFormBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onDetach() {
        // Cleared after the presenter and views are no longer needed; ensureViewModel recreates
        // the model if it is used again.
        gateView = null;
        presenter = null;
        viewModel = null;

        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Disposed items stay in the list, and each resume adds three more; the null and
        // isDisposed check skips the old ones on later pauses.
        for (int i = 0; i < subscriptions.size(); i++) {
            Disposable item = subscriptions.get(i);
            if (item == null || item.isDisposed())
                continue;

            item.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Restoring first means the fields already hold the saved text when the subscriptions
        // below start.
        restoreSavedCredentials();

        subscriptions.add(RxTextView.textChangeEvents(emailInput)
                .filter(LoginFragment::isEmailNonEmpty)
                .map(LoginFragment::emailTextOf)
                .subscribe(this::updateEmail));

        subscriptions.add(RxTextView.textChangeEvents(passwordInput)
                .filter(LoginFragment::isPasswordNonEmpty)
                .map(LoginFragment::passwordTextOf)
                .subscribe(this::updatePassword));

        subscriptions.add(RxCompoundButton.checkedChanges(rememberMeCheckBox)
                .subscribe(this::updateRememberMe));
    }

    @Override
    public void showSession(ApiSession session) {
        T101Application app = T101Application.getInstance();

        // The new session replaces any stored one before the remember-me check and the navigation.
        app.getSessionStore().replace(session);

        if (!ensureViewModel().getRememberMe()) {
            app.getCredentialsStore().clear();
        }

        // A successful login resets the failure count that handleTooManyRetries reads.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("auth_retry_count", 0);
        editor.apply();

        Bundle params = new Bundle();
        // The correlatorId is sent as the profile_id parameter of the login_success analytics
        // event.
        final String profileId = String.valueOf(session.correlatorId);
        params.putString("profile_id", profileId);

        app.getAnalytics().logEvent("login_success", params);

        // Null after onDetach, in which case the session is saved but no navigation happens.
        if (gateView == null)
            return;

        gateView.onGateLoginSuccess(session);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without a context, preferences stays null. It must be set before restoreSavedCredentials
        // in onResume, which reads it through handleTooManyRetries.
        if (getContext() != null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        }

        // All widget fields must be bound before showLoadingState, which touches each of them.
        formContainer = binding.rootLayout;
        progressBar = binding.progressBar;
        loginButton = binding.loginButton;
        emailLayout = binding.emailInputLayout;
        passwordLayout = binding.passwordInputLayout;
        emailInput = binding.emailInput;
        passwordInput = binding.passwordInput;
        rememberMeCheckBox = binding.rememberMeCheckBox;
        helpLink = binding.forgottenDetailsButton;

        loginButton.setOnClickListener(this::onLoginClicked);
        binding.forgottenDetailsButton.setOnClickListener(this::onHelpClicked);

        showLoadingState(false);

        // The presenter is null when this fragment is not attached, since it is set in onAttach
        // and cleared in onDetach.
        if (presenter == null)
            return;

        T101Application app = T101Application.getInstance();
        ApiSession session = (ApiSession) app.getSessionStore().get();

        // A stored session is passed straight to the presenter.
        if (session != null) {
            // A stored session is checked by the presenter while the form is hidden behind the
            // spinner.
            presenter.validateSession(session);
            showLoadingState(true);
        }
    }

    @Override
    public void showLoginError() {
        showLoadingState(false);
    }

    public void attemptLogin() {
        showLoadingState(true);

        // An invalid model only flashes the spinner and sends nothing.
        if (!ensureViewModel().isValid()) {
            showLoadingState(false);
            return;
        }

        ApiAppSettings appSettings = (ApiAppSettings) T101Application.getInstance().getAppSettingsStore().get();

        // A rejected email only sets a field error; the request below is still sent.
        if (!ValidationHelper.isValidEmail(ensureViewModel().getEmail(), appSettings)) {
            emailLayout.setError(getString(R.string.invalidEmail));
        }

        if (getActivity() != null) {
            emailInput.clearFocus();
            passwordInput.clearFocus();
            CommonHelpers.hideKeyboardForView(getActivity(), formContainer);
        }

        // From here on, presenter errors go to onLoginError instead of the host activity set in
        // onAttach.
        presenter.requestToken(ensureViewModel());
        presenter.setErrorFeedbackProvider(this::onLoginError);

        // Credentials are saved or cleared when the request is sent, according to remember-me,
        // before the result is known.
        if (ensureViewModel().getRememberMe()) {
            T101Application.getInstance().getCredentialsStore().replace(ensureViewModel());
            return;
        }

        T101Application.getInstance().getCredentialsStore().clear();
    }

    public void openLoginHelp() {
        // The current email text is passed on so the help screen can use it.
        final Intent intent = new Intent(getActivity(), LoginHelpActivity.class);
        intent.putExtra("com.t101.android3.recon.email_address", emailInput.getText().toString());

        startActivity(intent);
    }

    /**
     * The value of getActivity() must implement both LoginGateView and IErrorFeedbackProvider, otherwise
     * these casts throw ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Both this cast and the later IErrorFeedbackProvider cast use the same host activity.
        gateView = (LoginGateView) getActivity();
        T101Application app = T101Application.getInstance();
        // May be null when nothing was saved; ensureViewModel covers that case.
        viewModel = (LoginViewModel) app.getCredentialsStore().get();

        presenter = new LoginGatePresenter();
        presenter.setSessionsService(app.getConnector(AnonymousHttpConnector.class, 2).getRetrofit().create(ISessionsService.class));

        presenter.setSingleUseTokenService(new VerificationHttpConnector(1).getRetrofit().create(ISingleUseTokenService.class));

        presenter.setView(this);
        // Presenter work runs on the io scheduler and its results come back on the Android main
        // thread, where the views are touched.
        presenter.setIoScheduler(Schedulers.io());
        presenter.setMainScheduler(AndroidSchedulers.mainThread());

        IErrorFeedbackProvider feedbackProvider = (IErrorFeedbackProvider) getActivity();
        presenter.setErrorFeedbackProvider(feedbackProvider);
    }

    /**
     * True shows only the progress bar over a transparent background; false hides it and shows
     * every form control on loginFormColour.
     */
    public void showLoadingState(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        helpLink.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        emailLayout.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        passwordLayout.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        rememberMeCheckBox.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        loginButton.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        formContainer.setBackgroundColor(ContextCompat.getColor(show ? formContainer.getContext() : formContainer.getContext(),
                show ? android.R.color.transparent : R.color.loginFormColour));
    }
}
