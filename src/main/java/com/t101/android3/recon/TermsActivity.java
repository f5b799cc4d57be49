/*
 * Makes the user tick both the terms box and the privacy notice box before the accept button turns
 * on. Accepting records the choice through the presenter, then opens the login screen and closes
 * this one. The two links open the terms and the privacy notice in a viewer outside the app. The
 * presenter is created lazily and kept in the inherited presenter field, which both
 * getSessionLessPresenter() and setPresenter() write.
 */
package com.t101.android3.recon;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.graphics.Insets;

import com.t101.android3.recon.common.SessionLessActivity;
import com.t101.android3.recon.databinding.ActivityTermsBinding;
import com.t101.android3.recon.model.ApiAppSettings;
import com.t101.android3.recon.presenters.TermsPresenter;
import com.t101.android3.recon.presenters.presenterContracts.ITermsPresenter;

/**
 * An activity that provides the user a chance to accept an end user license\terms and agreements
 */
public class TermsActivity extends SessionLessActivity {
    /**
     * These view references are set from the binding in onCreate, before any listener can use
     * them.
     */
    TextView headerText;
    TextView termsLink;
    TextView privacyNoticeLink;
    CheckBox firstCheckBox;
    CheckBox secondCheckBox;
    Button acceptButton;

    /**
     * Called from both checkbox listeners, so either box changing updates the button.
     */
    private void updateAcceptButton() {
        acceptButton.setEnabled(areTermsChecked());
    }

    /**
     * The terms address comes from a string resource, while the privacy notice address comes from
     * the app settings cache.
     */
    private Intent createTermsLinkIntent() {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.TermsAndConditionsLink)));
    }

    private boolean areTermsChecked() {
        return firstCheckBox.isChecked() && secondCheckBox.isChecked();
    }

    private void onPrivacyNoticeClick(final View v) {
        openPrivacyNoticeUrl();
    }

    private void onTermsLinkClick(final View v) {
        openTermsLink();
    }

    /**
     * The acceptance is recorded through the presenter before moving on to the login screen.
     */
    private void onAcceptClick(final View v) {
        getSessionLessPresenter().acceptTerms();
        proceedToNextScreen();
    }

    private void onFirstCheckChanged(final CompoundButton buttonView, final boolean isChecked) {
        updateAcceptButton();
    }

    private void onSecondCheckChanged(final CompoundButton buttonView, final boolean isChecked) {
        updateAcceptButton();
    }

    /**
     * Must run after the view fields are bound. The button starts disabled because neither box is
     * ticked yet.
     */
    private void setupListeners() {
        acceptButton.setEnabled(false);

        // The OR adds underline while keeping the flags already set.
        termsLink.setPaintFlags(termsLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        privacyNoticeLink.setPaintFlags(privacyNoticeLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        firstCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> this.onFirstCheckChanged(buttonView, isChecked));
        secondCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> this.onSecondCheckChanged(buttonView, isChecked));
    }

    @Override
    protected ViewGroup getRootView() {
        return findViewById(R.id.root_view);
    }

    @Override
    protected void applyInsets(Insets systemBars) {
        // This cast requires the root view's parent to be a FrameLayout, or it throws
        // ClassCastException.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getRootView().getLayoutParams();
        params.topMargin = systemBars.top;
        params.bottomMargin = systemBars.bottom;
        getRootView().setLayoutParams(params);
    }

    @Override
    protected void setupViews() {
        setPresenterClass(TermsPresenter.class);
    }

    /**
     * The login screen starts and this activity finishes, so Back does not return to the terms.
     */
    protected void proceedToNextScreen() {
        returnToLoginIfSignedOut();
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    protected ITermsPresenter getSessionLessPresenter() {
        // The first call creates the presenter, and later calls return the same instance.
        if (presenter == null) {
            presenter = new TermsPresenter();
        }
        return (ITermsPresenter) presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTermsBinding binding = ActivityTermsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Installs the insets listener that ends in applyInsets, using getRootView().
        setupInsetsListener();

        headerText = binding.termsText;
        termsLink = binding.termsAndConditionsLink;
        privacyNoticeLink = binding.privacyNoticeLink;
        firstCheckBox = binding.termsAndConditionsAccept;
        secondCheckBox = binding.privacyNoticeAccept;
        acceptButton = binding.termsAccept;

        privacyNoticeLink.setOnClickListener(v -> onPrivacyNoticeClick(v));
        termsLink.setOnClickListener(v -> onTermsLinkClick(v));

        // The presenter is fetched, which creates it, and stored before the accept button can be
        // clicked, since onAcceptClick uses it.
        final ITermsPresenter presenter = getSessionLessPresenter();
        setPresenter(presenter);

        acceptButton.setOnClickListener(v -> onAcceptClick(v));
        setupListeners();
    }

    public void setPresenter(final ITermsPresenter presenter) {
        this.presenter = presenter;
    }

    public void openPrivacyNoticeUrl() {
        // The cached settings object is cast to ApiAppSettings to read privacyNoticeUrl.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(((ApiAppSettings) T101Application.getInstance().getAppSettingsCache().get()).privacyNoticeUrl)));
    }

    public void openTermsLink() {
        startActivity(createTermsLinkIntent());
    }
}
