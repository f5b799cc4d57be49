/*
 * Uploads the cropped bitmap as the profile's main image and routes the result back to the screen.
 * The schedulers are passed straight to subscribeOn and observeOn, so both must be set before
 * submitImage. Without an upload service, submitImage returns without doing anything. Success
 * calls the view's showReviewPending, and a failed response or thrown error goes to the error
 * feedback provider.
 */
package com.t101.android3.recon.ui.onboarding;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.dataAccessLayer.models.ApiEncodedImage;
import com.t101.android3.recon.dataAccessLayer.models.ThumbnailRegion;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.interfaces.IErrorFeedbackProvider;
import com.t101.android3.recon.model.KeyValuePair;
import com.t101.android3.recon.repositories.services.IImageUploadService;

import java.util.UUID;

import retrofit2.Response;

import rx.Scheduler;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class EditUploadPhotoPresenter implements IEditUploadPhotoPresenter {
    private EditUploadPhotoView view;
    /**
     * Latest upload subscription, replaced on each submitImage.
     */
    private Subscription pendingSubscription;
    private Scheduler subscribeScheduler;
    private Scheduler observeScheduler;
    private IErrorFeedbackProvider errorFeedbackProvider;
    private IImageUploadService uploadService;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Without an error provider, failures are dropped silently. A failed response with a body is
     * read as KeyValuePair[] and its first Value becomes the message, or "Error" for an empty
     * array. With no body, the whole response goes into the exception.
     */
    private void handleResponse(@NonNull Response response) {
        if (response.isSuccessful()) {
            if (view != null) {
                view.showReviewPending();
            }
            return;
        }

        if (errorFeedbackProvider == null) {
            return;
        }

        if (response.body() != null) {
            KeyValuePair[] errors = (KeyValuePair[]) response.body();
            String message = "Error";
            if (errors != null && errors.length > 0) {
                message = errors[0].Value;
            }
            errorFeedbackProvider.showError(new RestApiException(message));
        } else {
            errorFeedbackProvider.showError(new RestApiException(response));
        }
    }

    /**
     * Covers network or parsing failures that produce no response at all.
     */
    private void handleError(Throwable throwable) {
        if (errorFeedbackProvider == null) {
            return;
        }
        errorFeedbackProvider.showError(new RestApiException(throwable));
    }

    @Override
    public void setObserveScheduler(@NonNull Scheduler scheduler) {
        observeScheduler = scheduler;
    }

    @Override
    public void setSubscribeScheduler(@NonNull Scheduler scheduler) {
        subscribeScheduler = scheduler;
    }

    @Override
    public void setErrorFeedbackProvider(@NonNull IErrorFeedbackProvider feedbackProvider) {
        errorFeedbackProvider = feedbackProvider;
    }

    @Override
    public void setUploadService(@NonNull IImageUploadService service) {
        uploadService = service;
    }

    @Override
    public void setView(@NonNull EditUploadPhotoView feedbackView) {
        view = feedbackView;
    }

    @Override
    public void submitImage(@NonNull Bitmap image, @NonNull ThumbnailRegion region) {
        if (uploadService == null) {
            return;
        }

        if (subscriptions.hasSubscriptions()) {
            subscriptions.remove(pendingSubscription);
        }

        // The profile id is read at submit time, and the upload carries the bitmap's own width and
        // height plus the crop region.
        final int profileId = T101Application.getInstance().getProfileId();
        ApiEncodedImage encodableImage = new ApiEncodedImage(image);
        encodableImage.setHeight(image.getHeight());
        encodableImage.setWidth(image.getWidth());
        encodableImage.setId(UUID.fromString("00000000-0000-0000-0000-000000000000"));
        encodableImage.setThumbnailRegion(region);
        pendingSubscription = uploadService
                .updateMainProfileImage(profileId, encodableImage)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(this::handleResponse, this::handleError);
    }
}
