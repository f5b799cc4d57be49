/*
 * Shows an introductory screen before age verification starts. onCreate reads three string extras
 * from the launching intent, then sets up the toolbar, a help paragraph with one tappable link,
 * and a Continue button. Continue passes the stored verification URL to a browser through an
 * ACTION_VIEW intent and closes the screen. The help link opens a URL taken from the cached app
 * settings. launch() writes the same three extra keys that onCreate reads, so the key strings in
 * both places must stay identical.
 */
package com.t101.android3.recon.activities;

import android.app.Activity;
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.model.ApiAppSettings;

public class AgeVerificationIntroActivity extends AppCompatActivity {
    /**
     * Comes from the "verification_url" extra and may be null if the launcher left it out; in that
     * case Continue does nothing.
     */
    private String verificationUrl;
    private String verificationStatusUrl;
    private String verificationVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_age_verification_intro);

        // Get data from intent
        verificationUrl = getIntent().getStringExtra("verification_url");
        // Stored from the intent alongside the URL under the key written by launch().
        verificationStatusUrl = getIntent().getStringExtra("verification_status_url");
        verificationVersion = getIntent().getStringExtra("verification_version");

        // Each setup call looks views up by id, so all of them must run after setContentView;
        // earlier, findViewById would return null.
        setupToolbar();
        setupHelpText();
        setupContinueButton();
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.verify_my_age_title);
        }
    }

    private void setupHelpText() {
        TextView helpText = findViewById(R.id.help_text);
        String linkText = getString(R.string.help_article);
        // The help-text resource is a format string whose placeholder receives the link text. For
        // example, a format "See our %s." with link text "help article" gives "See our help
        // article.".
        String fullText = String.format(getString(R.string.age_verification_help_text), linkText);
        
        SpannableString string = new SpannableString(fullText);
        // indexOf finds the first match, so in "See our help article." the span covers 8 to 20. If
        // the format has no placeholder, the result is -1 and the text is shown without a link.
        int linkIndex = fullText.indexOf(linkText);
        // Computed even when linkIndex is -1, but only read inside the guard below.
        int linkEndIndex = linkIndex + linkText.length();
        
        if (linkIndex != -1) {
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    openVerificationHelp();
                }
                
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(true);
                    ds.setColor(getResources().getColor(R.color.recon_red));
                }
            };
            
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the link out of the span.
            string.setSpan(clickableSpan, linkIndex, linkEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        
        helpText.setText(string);
        // Without LinkMovementMethod, taps never reach the ClickableSpan's onClick.
        helpText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void setupContinueButton() {
        Button continueButton = findViewById(R.id.continue_button);
        continueButton.setOnClickListener(this::onContinueClicked);
    }

    private void onContinueClicked(View view) {
        // A null URL leaves the screen open and gives no feedback.
        if (verificationUrl != null) {
            openUrl(verificationUrl);
            // Close this intro screen
            finish();
        }
    }

    private void openUrl(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK opens the viewer in its own task instead of stacking it on this one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            Log.e("AgeVerificationIntro", "Failed to open browser", e);
        }
    }

    private void openVerificationHelp() {
        // Get verification help URL from app settings cache
        String helpUrl = ((ApiAppSettings) T101Application.getInstance().getAppSettingsCache().get()).verificationHelpUrl;
        
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(helpUrl));
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The Up arrow enabled in setupToolbar arrives as android.R.id.home. Finishing returns to
        // whatever screen launched this one.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Static method to launch this activity
     */
    public static void launch(Activity activity, String verificationUrl, String verificationStatusUrl, String verificationVersion) {
        // The keys here must match those read in onCreate. Any of the three values may be null and
        // is passed through as null.
        Intent intent = new Intent(activity, AgeVerificationIntroActivity.class);
        intent.putExtra("verification_url", verificationUrl);
        intent.putExtra("verification_status_url", verificationStatusUrl);
        intent.putExtra("verification_version", verificationVersion);
        activity.startActivity(intent);
    }
}
