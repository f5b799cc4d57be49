/*
 * Contract the photo-upload screen uses to configure its presenter and then hand it the cropped
 * image. The setters supply the schedulers, service and feedback targets that submitImage relies
 * on.
 */
package com.t101.android3.recon.ui.onboarding;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.t101.android3.recon.dataAccessLayer.models.ThumbnailRegion;
import com.t101.android3.recon.interfaces.IErrorFeedbackProvider;
import com.t101.android3.recon.repositories.services.IImageUploadService;

import rx.Scheduler;

public interface IEditUploadPhotoPresenter {
    void setObserveScheduler(@NonNull Scheduler scheduler);

    void setSubscribeScheduler(@NonNull Scheduler scheduler);

    void setErrorFeedbackProvider(@NonNull IErrorFeedbackProvider feedbackProvider);

    void setUploadService(@NonNull IImageUploadService service);

    void setView(@NonNull EditUploadPhotoView editUploadPhotoView);

    /**
     * Takes the final transformed bitmap and the square region of it chosen in the crop frame.
     */
    void submitImage(@NonNull Bitmap image, @NonNull ThumbnailRegion region);
}
