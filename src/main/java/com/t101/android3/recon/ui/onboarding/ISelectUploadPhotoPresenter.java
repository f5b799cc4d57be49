/*
 * Presenter contract for choosing and uploading a photo. Schedulers, error feedback and the image
 * upload service arrive by setters and a view is attached, while createPhotoFile declares
 * IOException.
 */
package com.t101.android3.recon.ui.onboarding;

import android.view.View;

import com.t101.android3.recon.interfaces.IErrorFeedbackProvider;
import com.t101.android3.recon.repositories.services.IImageUploadService;

import java.io.File;
import java.io.IOException;

import rx.Scheduler;

public interface ISelectUploadPhotoPresenter {
    void setSubscribeScheduler(Scheduler scheduler);
    void setObserveScheduler(Scheduler scheduler);
    void setErrorFeedbackProvider(IErrorFeedbackProvider errorFeedbackProvider);
    void attachView(SelectPhotoView view);
    File createPhotoFile(View view) throws IOException;
    void setImageUploadService(IImageUploadService imageUploadService);
}
