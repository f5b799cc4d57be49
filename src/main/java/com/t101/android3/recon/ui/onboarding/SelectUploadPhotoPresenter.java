/*
 * Holds the photo step's collaborators, supplied by the fragment, and creates the camera's output
 * file. Its setters only store values: setSubscribeScheduler fills observeScheduler and
 * setObserveScheduler fills subscribeScheduler.
 */
package com.t101.android3.recon.ui.onboarding;

import android.os.Environment;
import android.view.View;

import com.t101.android3.recon.interfaces.IErrorFeedbackProvider;
import com.t101.android3.recon.repositories.services.IImageUploadService;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import rx.Scheduler;
import rx.subscriptions.CompositeSubscription;

public class SelectUploadPhotoPresenter implements ISelectUploadPhotoPresenter {

    private CompositeSubscription subscriptions = new CompositeSubscription();
    private SelectPhotoView view;
    private Scheduler subscribeScheduler;
    private Scheduler observeScheduler;
    private IErrorFeedbackProvider errorFeedbackProvider;
    private IImageUploadService imageUploadService;

    @Override
    public void setSubscribeScheduler(Scheduler subscribeScheduler) {
        this.observeScheduler = subscribeScheduler;
    }

    @Override
    public void setObserveScheduler(Scheduler observeScheduler) {
        this.subscribeScheduler = observeScheduler;
    }

    @Override
    public void setErrorFeedbackProvider(IErrorFeedbackProvider errorFeedbackProvider) {
        this.errorFeedbackProvider = errorFeedbackProvider;
    }

    @Override
    public void attachView(SelectPhotoView view) {
        this.view = view;
    }

    /**
     * The name is "JPEG_", a local yyyyMMdd_HHmmss stamp and "_", to which createTempFile adds
     * unique characters and ".jpg". The file goes in the app's external Pictures directory, and
     * the view only supplies the Context.
     */
    @Override
    public File createPhotoFile(View view) throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = view.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }

    @Override
    public void setImageUploadService(IImageUploadService imageUploadService) {
        this.imageUploadService = imageUploadService;
    }
}
