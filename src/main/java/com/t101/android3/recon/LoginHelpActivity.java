/*
 * Lets a member request a password reset by entering an email address or member name, optionally
 * prefilled from the launching intent. The send button and the keyboard's send action both go
 * through submitPasswordReset. That method validates the field and calls the password service on
 * an IO thread, handling the result on the main thread. A successful response opens
 * ForgotPasswordCodeActivity with the trimmed entry; a failed response or an error shows an API
 * error and restores the button. The pending subscription is released when the activity is
 * destroyed.
 */
package com.t101.android3.recon;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.graphics.Insets;

import com.t101.android3.recon.common.SessionLessActivity;
import com.t101.android3.recon.connectors.AnonymousHttpConnector;
import com.t101.android3.recon.databinding.ActivityLoginHelpBinding;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.helpers.CommonHelpers;
import com.t101.android3.recon.repositories.services.IPasswordService;

import retrofit2.Response;
import retrofit2.Retrofit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginHelpActivity extends SessionLessActivity {
    //region Services
    private IPasswordService passwordService;
    //endregion

    //region Fields
    private Subscription subscription;
    EditText emailField;
    Button submitButton;
    TextView helpText;
    ProgressBar progressBar;
    //endregion

    //region Lifecycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityLoginHelpBinding binding = ActivityLoginHelpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupInsetsListener();
        submitButton = binding.helpSend;
        submitButton.setOnClickListener(this::onSubmitClicked);

        emailField = binding.helpEmailInput;
        helpText = binding.helpText;
        progressBar = binding.progressBar;
        // Only a non-null, non-empty email extra is copied into the field.
        String prefilledEmail = getIntent().getStringExtra("com.t101.android3.recon.email_address");
        if(prefilledEmail != null && !prefilledEmail.isEmpty()) {
            emailField.setText(prefilledEmail);
        }
        emailField.setOnEditorActionListener(this::onEditorAction);
        // The help text is rendered from HTML and given LinkMovementMethod so that its links
        // respond to taps.
        helpText.setText(CommonHelpers.fromHtml(getString(R.string.LoginHelpText)));
        helpText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected ViewGroup getRootView() {
        return findViewById(R.id.root_view);
    }

    @Override
    protected void applyInsets(Insets insets) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getRootView().getLayoutParams();
        params.topMargin = insets.top;
        params.bottomMargin = insets.bottom;
        getRootView().setLayoutParams(params);
    }

    @Override
    protected void onDestroy() {
        // Releases the pending reset subscription, if any, before the activity is torn down.
        unsubscribeIfActive(subscription);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting here brings the button back after returning from the code screen, because a
        // successful response leaves the spinner showing.
        showLoading(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        T101Application.getInstance().trackScreen(getAppSettings(), "LoginHelp");
    }
    //endregion

    //region View Handlers
    private void onSubmitClicked(View view) {
        submitPasswordReset();
    }

    /**
     * Only IME_ACTION_SEND submits, and returning true consumes it; other actions fall through to
     * default handling.
     */
    private boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i == EditorInfo.IME_ACTION_SEND) {
            submitPasswordReset();
            return true;
        }
        return false;
    }

    //endregion

    //region Helpers
    public IPasswordService getPasswordService(){
        // Built lazily from the anonymous connector's Retrofit instance the first time it is
        // needed, then reused.
        if(passwordService == null) {
            AnonymousHttpConnector connector = T101Application.getInstance().obtainConnector(AnonymousHttpConnector.class, 1);
            Retrofit retrofit = connector.getRetrofit();
            passwordService = retrofit.create(IPasswordService.class);
        }
        return passwordService;
    }

    public void showError(RestApiException results)  {
        showApiError(results);
    }

    public void submitPasswordReset(){
       showLoading(true);
        // While a request is still subscribed, a second submit starts nothing new.
        if(isSubscribed(subscription)){
            return;
        }
        String email = emailField.getText().toString().trim();
        emailField.setError(null);
        // The entry is trimmed first, so a whitespace-only value also fails. It shows the error,
        // returns focus to the field and hides the spinner.
        if (email.isEmpty()) {
            emailField.setError(getString(R.string.InvalidEmailOrMemberName));
            emailField.requestFocus();
            showLoading(false);
            return;
        }
        CommonHelpers.clearFocusAndHideKeyboard(this);
        // The request runs on the IO scheduler, and both callbacks run on the main thread, where
        // views can be updated.
        subscription = getPasswordService()
                .sendPasswordReminder(email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onResetResponse, this::onResetError);
    }

    public void openForgotPasswordCode(){
        Intent intent = new Intent(getApplicationContext(), ForgotPasswordCodeActivity.class);
        intent.putExtra("com.t101.android3.recon.email_address", emailField.getText().toString().trim());
        startActivity(intent);
    }

    private void onResetResponse(Response<?> response){
        // A completed call with a status outside 2xx is treated as an error too. Success goes to
        // the code screen without hiding the spinner.
        if (!response.isSuccessful()) {
            showError(new RestApiException(response));
            showLoading(false);
            return;
        }
        openForgotPasswordCode();
    }

    private void onResetError(Throwable e) {
        showLoading(false);
        showError(new RestApiException(e));
    }

    /**
     * INVISIBLE keeps each view's layout space, so swapping the spinner and button does not shift
     * the form.
     */
    private void showLoading(boolean isLoading) {
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.INVISIBLE);
        submitButton.setVisibility(isLoading ? View.INVISIBLE : View.VISIBLE);
    }
    //endregion
}
