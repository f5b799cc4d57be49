/*
 * Help screen that shows instructions in a WebView and sends a typed message to the support API.
 * Submitting by the keyboard send action or the button trims the text, rejects empty input and
 * calls sendSupportRequest. That method adds app and device details and posts through a Retrofit
 * service on an IO thread, with results delivered on the main thread. A non-cancelable progress
 * dialog covers the request. Success swaps the WebView to a confirmation and hides the input and
 * button, while failure shows an error; onPause drops the subscription and the dialog.
 */
package com.t101.android3.recon.fragments;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.helpers.CommonHelpers;
import com.t101.android3.recon.helpers.DebugHelper;
import com.t101.android3.recon.model.ApiSupportRequest;
import com.t101.android3.recon.repositories.services.ISupportService;

import java.util.Locale;

import retrofit2.Response;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HelpFragment extends NonTabbedFragment {
    private ProgressDialog progressDialog;
    private WebView helpWebView;
    private EditText messageInput;
    private Button sendButton;
    /**
     * Current send request; checked by isSubscriptionActive before each send and released in
     * onPause.
     */
    private Subscription subscription;
    private ISupportService supportService;

    /**
     * Created from the application's Retrofit instance on first use and reused afterwards.
     */
    private ISupportService getSupportService() {
        if (supportService == null) {
            supportService = T101Application.getInstance().getApiRetrofit().create(ISupportService.class);
        }

        return supportService;
    }

    private void loadHtml(WebView webView, String content) {
        // The API URL is the base, so relative links and resources in the HTML resolve against it.
        webView.loadDataWithBaseURL(T101Application.getInstance().getServerConfig().getApiUrl(), content,
                "text/html", "UTF-8", "");

        CommonHelpers.setTransparentWebView(webView);
    }

    private void sendSupportRequest(String message) {
        ApiSupportRequest request = new ApiSupportRequest();

        request.AppVersion = DebugHelper.getAppVersionName();
        // Version code as a decimal string, for example 57 becomes "57".
        request.BuildNumber = String.format(Locale.getDefault(), "%d", DebugHelper.getAppVersionCode());
        request.Device = Build.DEVICE;
        request.DeviceName = Build.MODEL + ' ' + Build.PRODUCT;
        request.IosVersion = DebugHelper.getAndroidVersion();
        request.DeviceType = T101Application.getDeviceType();
        // Device details follow the user's message inside a pre block.
        request.Comment = message + "<pre>" + DebugHelper.getDeviceInfo() + "</pre>";

        // While an earlier request is still active this call does nothing, so repeated taps do not
        // send duplicates; the request built above is then discarded.
        if (isSubscriptionActive(subscription)) {
            return;
        }

        showProgress(true);

        Observable<Response<Void>> observable = getSupportService().sendSupportRequest(request).toObservable();

        // The network call runs on an IO thread and both callbacks run on the main thread, where
        // they touch the dialog and views; either way the progress dialog is hidden first.
        subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Response<Void>>() {
                    @Override
                    public void call(Response<Void> response) {
                        showProgress(false);

                        if (response.isSuccessful()) {
                            onSendSucceeded();
                        } else {
                            onSendFailed(new RestApiException(response));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showProgress(false);
                        onSendFailed(new RestApiException(throwable));
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.help_fragment, container, false);
    }

    @Override
    public void onPause() {
        unsubscribeSafely(subscription);
        showProgress(false);
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        T101Application.getInstance().trackScreen(getAppSettings(), "Help");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        helpWebView = view.findViewById(R.id.helpContent);

        // The help URL fills the MoreHelpInstructions pattern, which is then wrapped by
        // HtmlWrapper before loading.
        String messageContent = String.format(getString(R.string.MoreHelpInstructions), getAppSettings().helpUrl);
        messageContent = String.format(getString(R.string.HtmlWrapper), messageContent);
        loadHtml(helpWebView, messageContent);

        messageInput = view.findViewById(R.id.helpMessage);

        messageInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the send action submits; returning false for other actions lets the default
                // handling proceed.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    submitMessage();
                    return true;
                }

                return false;
            }
        });

        sendButton = view.findViewById(R.id.helpSend);

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitMessage();
            }
        });
    }

    @Override
    protected void setupView() {
        setScreenTitle(R.string.Help);
    }

    public void submitMessage() {
        String trimmed = messageInput.getText().toString().trim();

        // Whitespace-only input counts as empty and shows an error on the field instead of
        // sending.
        if (trimmed.isEmpty()) {
            messageInput.setError(getString(R.string.MoreHelpNoMessage));
            return;
        }

        CommonHelpers.hideKeyboardFromActivity(getActivity());
        sendSupportRequest(trimmed);
    }

    /**
     * Does nothing once the view is gone. The dialog is created once, non-cancelable, and reused,
     * and failures of show or dismiss are logged rather than thrown.
     */
    public void showProgress(boolean show) {
        if (getView() == null) {
            return;
        }

        if (show) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(getContext());
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setTitle(getResources().getString(R.string.Sending));
                progressDialog.setCancelable(false);
            }

            try {
                progressDialog.show();
            } catch (Exception e) {
                DebugHelper.logErrorException("HelpActivity.showSupportRequestProgress() failed", e);
            }
        } else {
            if (progressDialog != null) {
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                    DebugHelper.logErrorException("HelpActivity.showSupportRequestProgress() failed", e);
                }
            }
        }
    }

    public void onSendFailed(RestApiException error) {
        if (getActivity() == null) {
            return;
        }

        showError(error);
    }

    public void onSendSucceeded() {
        // Ignored after the view is destroyed; on success the form is hidden, so the same message
        // cannot be sent again from this screen.
        if (getView() == null) {
            return;
        }

        String messageContent = String.format(getString(R.string.MoreHelpConfirmation), getAppSettings().helpUrl);
        messageContent = String.format(getString(R.string.HtmlWrapper), messageContent);

        loadHtml(helpWebView, messageContent);

        messageInput.setVisibility(View.GONE);
        sendButton.setVisibility(View.GONE);
    }
}
