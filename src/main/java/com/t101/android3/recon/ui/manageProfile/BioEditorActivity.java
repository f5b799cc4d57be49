/*
 * Lets the member edit the headline and bio text of their profile. On creation it restores a
 * BioViewModel from the launching Intent, fills both text fields, and wires a ProfileBioPresenter
 * with schedulers, an error provider and a Retrofit text service. Text changes in each field
 * stream through RxBinding, are debounced, and are written into the shared view model, which is
 * then validated. The presenter reports back through showFeedback, showError or finishWithResult;
 * finishWithResult returns the model to the caller under the same extra key it was read from.
 */
package com.t101.android3.recon.ui.manageProfile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;
import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.T101UpNavigationActivity;
import com.t101.android3.recon.connectors.AuthorisedConnector;
import com.t101.android3.recon.dataAccessLayer.services.IMemberProfileTextService;
import com.t101.android3.recon.databinding.BioEditorBinding;
import com.t101.android3.recon.exceptions.T101Exception;
import com.t101.android3.recon.helpers.CommonHelpers;
import com.t101.android3.recon.interfaces.IErrorFeedbackProvider;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BioEditorActivity extends T101UpNavigationActivity implements BioEditorView, IErrorFeedbackProvider {
    /**
     * Holds the two text-change subscriptions so that onDestroy can dispose them.
     */
    private ArrayList<Disposable> disposables = new ArrayList<>();
    private IProfileBioPresenter presenter;
    private BioViewModel viewModel;
    private BioEditorBinding viewBinding;

    TextInputLayout bioLayout;
    TextInputEditText bioEditText;

    TextInputLayout headlineLayout;
    TextInputEditText headlineEditText;

    /**
     * Rejects events whose text is empty, so only non-empty text reaches saveBio and the view
     * model.
     */
    private static boolean isBioValid(@NonNull TextViewTextChangeEvent text) throws Exception {
        return text != null && !TextUtils.isEmpty(text.text().toString());
    }

    private static String bioText(@NonNull TextViewTextChangeEvent text) throws Exception {
        return text.text().toString();
    }

    /**
     * Stores the text on the shared view model, then asks the presenter to validate the whole
     * model, not just the bio.
     */
    private void saveBio(String bio) throws Exception {
        this.viewModel.setBio(bio);
        this.presenter.validate(this.viewModel);
    }

    private static boolean isHeadlineValid(@NonNull TextViewTextChangeEvent text) throws Exception {
        return text != null && !TextUtils.isEmpty(text.text().toString());
    }

    private static String headlineText(@NonNull TextViewTextChangeEvent text) throws Exception {
        return text.text().toString();
    }

    /**
     * Does the same for the headline as saveBio does for the bio.
     */
    private void saveHeadline(String headline) throws Exception {
        this.viewModel.setHeadline(headline);
        this.presenter.validate(this.viewModel);
    }

    /**
     * Used in onDestroy to skip subscriptions that are already disposed.
     */
    private static Boolean isNotDisposed(@NonNull Disposable disposable) {
        return !disposable.isDisposed();
    }



    // Implement BioEditorView Interface to show feedback and return the result.
    @Override
    public void showFeedback(@NonNull BioViewModel viewModel) {
        // Each input layout shows its own field's feedback string from the model as its error
        // text.
        this.bioLayout.setError(viewModel.getBioFeedback());
        this.headlineLayout.setError(viewModel.getHeadlineFeedback());
    }

    @Override
    public void finishWithResult() {
        // The result uses the same extra key that onCreate reads, so the caller receives the
        // edited model in the same form it sent.
        Intent resultIntent = new Intent();
        resultIntent.putExtra("com.t101.android3.recon.bio_editor_model", this.viewModel);
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    @Override
    protected Toolbar getToolbar () {
        return viewBinding.toolbar.toolbar;
    }

    // Implement IErrorFeedbackProvider interface

    @Override
    public void showError(@NonNull T101Exception error) {
        // The snackbar uses the headline layout as the view from which it finds a parent to attach
        // to.
        CommonHelpers.showSnackbar(this.headlineLayout, error.getMessage(), Snackbar.LENGTH_LONG);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding is created before super.onCreate because getToolbar reads it.
        this.viewBinding = BioEditorBinding.inflate(getLayoutInflater());
        setContentView(this.viewBinding.getRoot());
        super.onCreate(savedInstanceState);
        this.bioLayout = this.viewBinding.bioInputLayout;
        this.bioEditText = this.viewBinding.aboutBio;
        this.headlineLayout = this.viewBinding.headlineInputLayout;
        this.headlineEditText = this.viewBinding.aboutHeadline;

        Intent intent = getIntent();
        // If the extra is missing, an empty model is used so the rest of setup never dereferences
        // null.
        this.viewModel = intent.getParcelableExtra("com.t101.android3.recon.bio_editor_model");
        if (this.viewModel == null) {
            this.viewModel = new BioViewModel();
        }

        this.bioEditText.setText(this.viewModel.getBio());
        this.headlineEditText.setText(this.viewModel.getHeadline());

        // The presenter receives its view, error provider, schedulers and text service here,
        // before the text streams below can call validate.
        this.presenter = new ProfileBioPresenter();
        this.presenter.attachView (this);
        this.presenter.setErrorFeedbackProvider(this);
        this.presenter.setSubscribeScheduler(Schedulers.io());
        this.presenter.setObserveScheduler(AndroidSchedulers.mainThread());
        T101Application application = T101Application.getInstance();
        AuthorisedConnector connector = application.obtainConnector(AuthorisedConnector.class, 1);
        this.presenter.setProfileTextService(connector.getRetrofit().create(IMemberProfileTextService.class));
        // Each text change passes the non-empty filter. debounce then waits until 300 ms pass
        // without another change and emits only the latest text, so typing five characters quickly
        // triggers one save and validation instead of five.
        this.disposables.add(RxTextView.textChangeEvents(bioEditText)
                                        .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                        .filter(BioEditorActivity::isBioValid)
                                        .debounce(300, TimeUnit.MILLISECONDS)
                                        .map(BioEditorActivity::bioText)
                .subscribe(this::saveBio));

        // The headline field uses the same pipeline with its own filter, mapper and save method.
        this.disposables.add(RxTextView.textChangeEvents(headlineEditText)
                    .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .filter(BioEditorActivity::isHeadlineValid)
                    .debounce(300, TimeUnit.MILLISECONDS)
                    .map(BioEditorActivity::headlineText)
                    .subscribe(this::saveHeadline));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_bio_editor, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        if (this.disposables != null) {
            // Disposes only the subscriptions that are still active, then empties the list and
            // drops the presenter reference.
            rx.Observable.from(this.disposables).filter(BioEditorActivity::isNotDisposed).forEach(Disposable::dispose);
            this.disposables.clear();
        }
        this.presenter = null;
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Saving sends the presenter the current view model, as last updated by the debounced text
        // streams. Returning true marks the item as handled.
        if (item.getItemId() == R.id.menu_save) {
            this.presenter.saveBio(this.viewModel);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
