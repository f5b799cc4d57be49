/*
 * Acts as a gate screen before a membership purchase continues. It chooses notice and
 * acknowledgement texts from the app-wide verification status, and the Continue button's enabled
 * state follows a checkbox. Continue hands the product and order type it received back to the
 * caller with RESULT_OK. Verify Age asks the verification API to create a verification from
 * session data. It saves the returned status URL and the token through VerificationPollingState,
 * then opens the returned URL in a browser. The back button, Up and system back all finish without
 * setting a result, so the caller receives the default RESULT_CANCELED.
 */
package com.t101.android3.recon.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.connectors.VerificationHttpConnector;
import com.t101.android3.recon.enums.V3VerificationStatus;
import com.t101.android3.recon.model.ApiMembershipProduct;
import com.t101.android3.recon.model.ApiSession;
import com.t101.android3.recon.model.ApiVerificationResponse;
import com.t101.android3.recon.repositories.services.IVerificationService;
import com.t101.android3.recon.repositories.services.VerificationTokenRequest;
import com.t101.android3.recon.services.VerificationPollingState;

import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BeforeYouContinueActivity extends AppCompatActivity {

    private TextView noticeText;
    private TextView understandText;
    private Button verifyAgeButton;
    private CheckBox understandCheckbox;
    private Button continueButton;
    private Button backButton;
    
    /**
     * Read from the "mobile_product" parcelable extra and returned untouched by returnResult. It
     * is null if the extra is missing.
     */
    private ApiMembershipProduct membershipProduct;
    /**
     * Passed back under the same "order_type" key it was read from.
     */
    private String orderType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_before_you_continue);

        Intent intent = getIntent();
        membershipProduct = intent.getParcelableExtra("mobile_product");
        orderType = intent.getStringExtra("order_type");

        // bindViews must run before showNotice and setupListeners, because both use the view
        // fields it fills.
        setupToolbar();
        bindViews();
        showNotice();
        setupListeners();
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.before_you_continue);
        }
    }

    private void bindViews() {
        noticeText = findViewById(R.id.notice_text);
        understandText = findViewById(R.id.understand_text);
        verifyAgeButton = findViewById(R.id.verify_age_button);
        understandCheckbox = findViewById(R.id.understand_checkbox);
        continueButton = findViewById(R.id.continue_button);
        backButton = findViewById(R.id.back_button);
    }

    private void showNotice() {
        // Determine which notice to show based on verification type from global session
        T101Application app = T101Application.getInstance();
        // The status comes from the application object, not from this screen's intent.
        V3VerificationStatus verificationType = app.getVerificationStatus();
        
        String noticeMessage;
        String understandMessage;
        
        // Only Identity selects the photo texts. Every other value, including None, falls through
        // to the sexual-content texts.
        if (verificationType == V3VerificationStatus.Identity) {
            // Photos verification
            noticeMessage = getString(R.string.premium_age_verification_notice_photos);
            understandMessage = getString(R.string.understand_age_verification_photos);
        } else {
            // Default to sexual content verification
            noticeMessage = getString(R.string.premium_age_verification_notice_sexual);
            understandMessage = getString(R.string.understand_age_verification_sexual);
        }
        
        setNoticeText(noticeMessage);
        understandText.setText(understandMessage);
    }

    private void setupListeners() {
        verifyAgeButton.setOnClickListener(this::onVerifyAgeClicked);
        
        understandCheckbox.setOnCheckedChangeListener(this::onUnderstandChanged);
        
        continueButton.setOnClickListener(this::onContinueClicked);
        
        backButton.setOnClickListener(this::onBackClicked);
    }

    private void onVerifyAgeClicked(View view) {
        // Start age verification process directly
        startVerification();
    }

    private void onUnderstandChanged(CompoundButton buttonView, boolean isChecked) {
        // Continue is enabled only while the box is checked. Alpha mirrors this at 1.0 when
        // checked and 0.5 when unchecked.
        continueButton.setEnabled(isChecked);
        // Update button appearance based on enabled state
        continueButton.setAlpha(isChecked ? 1.0f : 0.5f);
    }

    private void onContinueClicked(View view) {
        // User has confirmed they understand, return RESULT_OK to continue
        returnResult();
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void startVerification() {
        T101Application app = T101Application.getInstance();
        ApiSession session = app.getSessionCache().get();
        
        // A missing session or account id gives the same token-missing message as a missing token
        // below.
        if (session == null || session.v3AccountId == null) {
            Toast.makeText(this, "Error: Verification token missing. Please log out and log back in.", Toast.LENGTH_LONG).show();
            return;
        }

        // Get the verification token from the session
        String token = session.verificationAuthToken;
        // trim rejects a token made only of whitespace, as well as null and empty.
        if (token == null || token.trim().isEmpty()) {
            Toast.makeText(this, "Error: Verification token missing. Please log out and log back in.", Toast.LENGTH_LONG).show();
            return;
        }

        // Get verification type from global session
        V3VerificationStatus verificationStatus = app.getVerificationStatus();
        // None stops here silently, with no toast. Any other status goes on to build the request,
        // using its code as a path argument.
        if (verificationStatus == V3VerificationStatus.None) {
            // No verification type set
            return;
        }

        // Create the request with token in body
        VerificationTokenRequest request = new VerificationTokenRequest(session.verificationAuthToken);

        // Make the API call to create the verification
        app.obtainConnector(VerificationHttpConnector.class, 3)
                .getRetrofit()
                .create(IVerificationService.class)
                .createVerification(session.v3AccountId, verificationStatus.getCode(), "app", request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    response -> onVerificationResponse(session, response),
                    throwable -> onVerificationError(throwable)
                );
    }

    /**
     * The request runs on the io scheduler and this callback runs on the main thread, so the Toast
     * and startActivity calls here are on the UI thread.
     */
    private void onVerificationResponse(ApiSession session, Response<ApiVerificationResponse> response) {
        // Success needs both a 2xx code and a parsed body; if either is missing, the failure toast
        // is shown instead.
        if (response.isSuccessful() && response.body() != null) {
            ApiVerificationResponse verificationResponse = response.body();
            
            // Save verification state for polling when user returns
            VerificationPollingState.saveStatusUrl(this, verificationResponse.verificationStatusUrl);
            // The token comes from the session captured when the request was made, not from a
            // fresh cache read.
            VerificationPollingState.saveAuthToken(this, session.verificationAuthToken);
            
            // Open verification URL in browser
            openUrl(verificationResponse.url);
        } else {
            Toast.makeText(this, "Failed to start age verification. Please try again.", Toast.LENGTH_LONG).show();
        }
    }

    private void onVerificationError(Throwable throwable) {
        // If the throwable has no message, the toast ends in "null".
        Toast.makeText(this, "Error starting age verification: " + throwable.getMessage(), Toast.LENGTH_LONG).show();
    }

    private void openUrl(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK launches the browser in its own task, apart from this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            Log.e("BeforeYouContinue", "Failed to open browser", e);
            // Unlike the intro screen, a failure here is both logged and shown to the user.
            Toast.makeText(this, "Failed to open verification. Please try again.", Toast.LENGTH_SHORT).show();
        }
    }

    private void returnResult() {
        // The result carries back the same two extras under the same keys they arrived with.
        Intent resultIntent = new Intent();
        
        // Return the membership data for payment processing
        resultIntent.putExtra("mobile_product", membershipProduct);
        resultIntent.putExtra("order_type", orderType);
        
        // setResult must come before finish, or the caller would see RESULT_CANCELED.
        setResult(RESULT_OK, resultIntent);
        finish();
    }


    /**
     * Reached only through the clickable span that setNoticeText builds.
     */
    private void openHelpArticle() {
        // Open help article URL
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://help.app.example/age-verification"));
        startActivity(intent);
    }

    private void setNoticeText(String originalText) {
        String linkText = getString(R.string.help_article);
        SpannableString spannableString = new SpannableString(originalText);
        
        // Find the position of "help article" text and make it clickable
        int linkStart = originalText.indexOf(linkText);
        
        if (linkStart != -1) {
            int linkEnd = linkStart + linkText.length();
            
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    openHelpArticle();
                }
                
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(true);
                    ds.setColor(getResources().getColor(R.color.recon_red));
                }
            };
            
            spannableString.setSpan(clickableSpan, linkStart, linkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            
            noticeText.setText(spannableString);
            // The movement method is set only when a span exists, since plain text needs no click
            // routing.
            noticeText.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            // If no link text found, just set the original text
            noticeText.setText(originalText);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Finishing without setResult gives the caller RESULT_CANCELED, the same as the back
        // button and Up.
        finish();
    }
}
