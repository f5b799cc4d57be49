/*
 * Hosts a payment page in a WebView loaded from a URL passed in the arguments. A custom
 * WebViewClient watches each navigation and ends the screen through onBackPressedHandled when the
 * page redirects to a payment confirmation. A missing argument bundle or URL leaves the WebView
 * empty.
 */
package com.t101.android3.recon.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.t101.android3.recon.R;

public class SecurePaymentWebViewFragment extends NonTabbedFragment {

    private WebView webView;

    private String getReturnUrlRegex() {
        Bundle args = getArguments();
        if (args == null) {
            return "";
        }
        return args.getString("com.t101.android3.recon.membership.payment_return_url_regex", "");
    }

    private String getPaymentUrl() {
        Bundle args = getArguments();
        if (args == null) {
            return "";
        }
        return args.getString("com.t101.android3.recon.membership.payment_url", "");
    }

    private String getInitialUrl() {
        return getPaymentUrl();
    }

    private static boolean isConfirmationReturn(String url, String returnRegex) {
        if (url == null) {
            return false;
        }

        if (returnRegex == null) {
            return false;
        }

        Uri parsedUrl = Uri.parse(url);
        // Uri.getQueryParameter returns the decoded value of the first ReturnUrl parameter, or
        // null when it is absent.
        String returnUrl = parsedUrl.getQueryParameter("ReturnUrl");

        // For example, a URL with ReturnUrl=/account/Payment/Confirmation?x=1 matches because the
        // decoded value contains the path.
        return returnUrl != null && returnUrl.contains("account/Payment/Confirmation");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.secure_payment_webview, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView = view.findViewById(R.id.secure_payment_web_view);

        WebSettings webSettings = webView.getSettings();

        webView.setWebViewClient(new SecurePaymentWebViewClient());
        // JavaScript is enabled so the payment page can run its scripts.
        webSettings.setJavaScriptEnabled(true);

        String initialUrl = getInitialUrl();

        // With no payment URL, nothing is loaded and the page stays blank.
        if (initialUrl.isEmpty()) {
            return;
        }

        webView.loadUrl(initialUrl);
    }

    @Override
    protected void setupView() {
        // Nothing to set up
    }

    private class SecurePaymentWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Returning true stops the WebView from loading the confirmation URL and closes the
            // screen instead. Returning false lets the WebView load every other URL itself.
            if (SecurePaymentWebViewFragment.isConfirmationReturn(url, getReturnUrlRegex())) {
                // We're finished now
                onBackPressedHandled();
                return true;
            }

            return false;
        }
    }
}
