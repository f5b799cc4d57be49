/*
 * Lets a user write a support message, sends it with app and device details to the support service
 * on a background thread, and then either swaps the form for a success panel with help links or
 * shows the error in a Snackbar. The send button and the keyboard's send action both go through
 * submitMessage, which rejects blank text before sendSupportRequest builds the request. The
 * subscription field blocks a second request while one is still in flight. The progress dialog is
 * hidden again in both the response and the error callbacks.
 */
package com.t101.android3.recon;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.util.Linkify;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.snackbar.Snackbar;
import com.t101.android3.recon.databinding.CustomerSupportOptionsActivityBinding;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.exceptions.T101Exception;
import com.t101.android3.recon.helpers.CommonHelpers;
import com.t101.android3.recon.helpers.DebugHelper;
import com.t101.android3.recon.interfaces.IErrorFeedbackProvider;
import com.t101.android3.recon.model.ApiAppSettings;
import com.t101.android3.recon.model.ApiSupportRequest;
import com.t101.android3.recon.presenters.settings.IAccountSettingsPresenter;
import com.t101.android3.recon.repositories.services.ISupportService;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Response;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CustomerSupportOptionsActivity extends T101UpNavigationActivity
        implements IErrorFeedbackProvider {
    private EditText messageEditText;
    private ProgressDialog progressDialog;

    private Group successGroup;
    private Group formGroup;

    private TextView afterSentTextView;

    private Toolbar toolbar;

    IAccountSettingsPresenter accountSettingsPresenter;
    private ISupportService supportService;

    private Subscription subscription;

    /**
     * Builds the Retrofit-backed service on first use, then reuses the same instance.
     */
    private ISupportService getSupportService() {
        if (supportService == null) {
            supportService = T101Application.getInstance()
                    .getApiRetrofit()
                    .create(ISupportService.class);
        }
        return supportService;
    }

    /**
     * Returning true consumes the send action so the keyboard does not handle it further; any
     * other action falls through to default handling.
     */
    private boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            submitMessage();
            return true;
        }

        return false;
    }

    private void onSendClick(View v) {
        submitMessage();
    }

    /**
     * A response outside the 2xx range is reported as an error rather than treated as success.
     */
    private void onSupportResponse(Response response) {
        showProgress(false);

        if (response.isSuccessful()) {
            showSuccess();
        } else {
            showRestApiError(new RestApiException(response));
        }
    }

    private void onSupportRequestError(Throwable e) {
        showProgress(false);
        showRestApiError(new RestApiException(e));
    }

    // Every matched link text points to the configured help URL
    private static String resolveHelpUrl(String baseUrl, Matcher match, String url)
    {
        return baseUrl;
    }

    /**
     * A Snackbar dismisses itself when its action is tapped, so the listener needs no body.
     */
    private static void onDismissClick(View v)
    {
    }

    private void sendSupportRequest(String message) {
        ApiSupportRequest request = new ApiSupportRequest();

        request.AppVersion = DebugHelper.getAppVersionName();
        // Locale.US keeps the build number in ASCII digits whatever the device locale is.
        request.BuildNumber = String.format(Locale.US, "%d", DebugHelper.getAppVersionCode());
        request.Device = Build.DEVICE;
        request.DeviceName = Build.MODEL + " " + Build.PRODUCT;
        request.IosVersion = DebugHelper.getAndroidVersion();

        request.DeviceType = T101Application.getDeviceType();

        // The device details are appended in a pre block after the user's own text.
        request.Comment = message
                + "<pre>"
                + DebugHelper.getDeviceInfo()
                + "</pre>";

        // While a request is still in flight this call does nothing, so repeated taps on Send do
        // not post twice; the request built above is then discarded.
        if (isSubscriptionActive(subscription)) {
            return;
        }

        showProgress(true);

        // The network call runs on the IO scheduler, and both callbacks run on the main thread
        // because they touch views and the dialog.
        subscription = getSupportService().sendSupportRequest(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSupportResponse, this::onSupportRequestError);
    }

    public void submitMessage() {
        // The text is trimmed, so a message of only spaces counts as empty and shows the error
        // instead of sending.
        String message = this.messageEditText.getText().toString().trim();

        if (message.isEmpty()) {
            this.messageEditText.setError(getString(R.string.MoreHelpNoMessage));
            return;
        }

        CommonHelpers.clearFocusAndHideKeyboard(this);

        sendSupportRequest(message);
    }

    /**
     * RxJava marks the subscription unsubscribed once the call ends with a response or an error,
     * so a new request can then be sent.
     */
    protected boolean isSubscriptionActive(Subscription d) {
        return d != null && !d.isUnsubscribed();
    }


    public void showProgress(boolean show) {

        if (this.accountSettingsPresenter == null) {
            return;
        }

        if (show) {
            // The dialog is created once and reused; it is not cancelable, so the user cannot
            // dismiss it before the request ends.
            if (this.progressDialog == null) {
                this.progressDialog = new ProgressDialog(this);
                this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

                this.progressDialog.setTitle(getResources().getString(R.string.Sending));
                this.progressDialog.setCancelable(false);
            }

            // Failures from showing or dismissing the dialog are logged rather than propagated.
            try {
                this.progressDialog.show();
            } catch (Exception e) {
                DebugHelper.logErrorException("HelpActivity.showSupportRequestProgress() failed", e);
            }
        } else {
            if (this.progressDialog != null) {
                try {
                    this.progressDialog.dismiss();
                } catch (Exception e) {
                    DebugHelper.logErrorException("HelpActivity.showSupportRequestProgress() failed", e);
                }
            }
        }
    }

    public void showRestApiError(RestApiException e) {
        this.showError(e);
    }

    public void showSuccess() {
        afterSentTextView.setLinkTextColor(getResources().getColor(R.color.recon_white));
        String url = ((ApiAppSettings) T101Application.getInstance().getAppSettingsCache().get()).helpUrl;
        // Each text match becomes a link to the cached helpUrl; with the empty scheme passed
        // below, the filter's result is used as the whole link.
        Linkify.TransformFilter filter = (match, url2) -> resolveHelpUrl(url, match, url2);
        // The localized link text is compiled as the regex, so it matches wherever that text
        // appears in afterSentTextView.
        Pattern pattern = Pattern.compile(getString(R.string.HelpArticlesLink));
        Linkify.addLinks(afterSentTextView, pattern, "", null, filter);
        // Hiding the form and showing the success group replaces the form in place on the same
        // screen.
        formGroup.setVisibility(View.GONE);
        successGroup.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(T101Exception e) {
        // LENGTH_INDEFINITE keeps the message on screen until the user taps Dismiss.
        Snackbar
                .make(findViewById(R.id.content_frame), e.getMessage(), Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.Dismiss, CustomerSupportOptionsActivity::onDismissClick)
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CustomerSupportOptionsActivityBinding binding = CustomerSupportOptionsActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        toolbar = binding.toolbar.toolbar;

        formGroup = findViewById(R.id.formGroup);
        successGroup = findViewById(R.id.successGroup);
        // The screen starts with the form visible and the success panel hidden.
        formGroup.setVisibility(View.VISIBLE);
        successGroup.setVisibility(View.GONE);

        afterSentTextView = findViewById(R.id.afterSentTextView3);
        // The extra is a string resource id; 0, the default when it is absent, keeps the existing
        // toolbar title.
        int title = this.getIntent().getIntExtra(
                "com.t101.android3.recon.help_title",0);
        if (title != 0) {
            this.setToolbarTitle(title);
        }
        this.messageEditText = findViewById(R.id.accountHelpMessage);
        this.messageEditText.setOnEditorActionListener(this::onEditorAction);
        this.messageEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any typing clears the empty-message error set by submitMessage.
                messageEditText.setError(null);

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        Button sendButton = findViewById(R.id.accountHelpSend);
        sendButton.setOnClickListener(this::onSendClick);
    }

    @Override
    protected Toolbar getToolbar() {
        return toolbar;
    }
}
