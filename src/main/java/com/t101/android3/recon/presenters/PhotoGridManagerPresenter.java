/*
 * Runs the photo grid's back-end calls as RxJava Singles and reports the results to a view
 * contract and an error feedback provider. The constructor builds the profile image, gallery
 * action and upload services from the application's Retrofit instances. Each public action builds
 * one request and hands it to a subscribe helper. The helper runs the request on the io scheduler,
 * delivers the result on the Android main thread, and adds the subscription to the shared
 * CompositeSubscription that dispose unsubscribes. Success goes to a view callback; a non-2xx
 * response or a thrown error is wrapped in RestApiException for the error provider.
 */
package com.t101.android3.recon.presenters;

import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.helpers.ImageTypeRequestBody;
import com.t101.android3.recon.interfaces.IErrorFeedbackProvider;
import com.t101.android3.recon.model.ApiListGuid;
import com.t101.android3.recon.model.ApiProfileImage;
import com.t101.android3.recon.model.PhotoManagerItem;
import com.t101.android3.recon.presenters.presenterContracts.IPhotoManagerPresenter;
import com.t101.android3.recon.presenters.viewContracts.PhotoGridManagerViewContract;
import com.t101.android3.recon.repositories.interfaces.MultiPartImageUploadCallback;
import com.t101.android3.recon.repositories.services.IGalleryActionsService;
import com.t101.android3.recon.repositories.services.IImageUploadService;
import com.t101.android3.recon.repositories.services.IProfileImageService;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.Retrofit;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Also acts as the MultiPartImageUploadCallback handed to each upload body, so upload progress
 * comes back through onUploadProgress.
 */
public class PhotoGridManagerPresenter implements IPhotoManagerPresenter, MultiPartImageUploadCallback
{
	/**
	 * Every response handler checks this first and returns when it is null. With no view, even
	 * error responses are not shown, while the throwable handlers still report errors.
	 */
	private final PhotoGridManagerViewContract view;

	private final IProfileImageService profileImageService;
	private final IGalleryActionsService galleryActionsService;
	private final IImageUploadService imageUploadService;

	private final IErrorFeedbackProvider errorFeedback;

	/**
	 * Holds every in-flight request subscription. After dispose unsubscribes it, RxJava 1
	 * immediately unsubscribes anything added to it later.
	 */
	private final CompositeSubscription subscriptions = new CompositeSubscription();

	/**
	 * Set from getProfileId() and used by loadProfileImages in place of a gallery id of 0.
	 */
	private final int defaultGalleryId;

	public PhotoGridManagerPresenter(PhotoGridManagerViewContract view, IErrorFeedbackProvider errorProvider)
	{
		this.view = view;
		this.errorFeedback = errorProvider;

		final T101Application app = T101Application.getInstance();

		final Retrofit retrofit = app.getRetrofit();

		// Create services for interacting with back-end api
		profileImageService = retrofit.create(IProfileImageService.class);

		// Uploads use a separate Retrofit instance from getRetrofit(2), while the profile image
		// and gallery action services share the default one.
		final Retrofit retrofitForImageUpload = app.getRetrofit(2);
		imageUploadService = retrofitForImageUpload.create(IImageUploadService.class);

		galleryActionsService = retrofit.create(IGalleryActionsService.class);

		defaultGalleryId = app.getProfileId();
	}

	@Override
	public void moveImageToGallery(UUID imageId, int galleryId)
	{
		final Single<Response<Void>> single = galleryActionsService.moveImageToGallery(imageId, galleryId);

		subscribeMoveRequest(single);
	}

	@Override
	public void moveImageListToGallery(ApiListGuid imageIds, int galleryId)
	{
		final Single<Response<Void>> single = galleryActionsService.moveImageListToGallery(imageIds, galleryId);

		subscribeMoveRequest(single);
	}

	@Override
	public void loadProfileImages(int galleryId)
	{
		final Single<Response<ArrayList<ApiProfileImage>>> single;

		//a gallery id of 0 loads images through a different endpoint
		if (galleryId == 0)
		{
			//use the default gallery id to load images
			single = profileImageService.getProfileImages(defaultGalleryId);
		}
		else
		{
			//otherwise load using normal endpoint
			single = profileImageService.getGalleryImages(galleryId);
		}

		// Results are observed on the main thread so the handlers can touch the view directly.
		subscriptions.add(single
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::handleProfileImagesResponse,
						this::onProfileImagesError));
	}

	@Override
	public void updateGallerySortOrder(UUID imageId, int order)
	{
		final Single<Response<Void>> single = galleryActionsService.updateGalleryImageSortOrder(imageId, order);

		subscribeVoidRequest(single);
	}

	@Override
	public void uploadPhoto(PhotoManagerItem photo, File photoFile, int galleryId)
	{
		// The request body is given this presenter and photo.Id; the presenter's onUploadProgress
		// forwards a percent and an image id to the view.
		final ImageTypeRequestBody imageType = new ImageTypeRequestBody(photoFile, this, photo.Id);

		// Create a request body carrying the gallery id for this image
		final RequestBody galleryIdRequestBody = RequestBody.create(MediaType.get("multipart/form-data"), String.valueOf(galleryId));

		// The gallery id is sent as the decimal text of galleryId, so 12 goes out as "12" in its
		// own multipart/form-data part.
		uploadImage(photo, imageType, galleryIdRequestBody);
	}

	@Override
	public void addToPrimaryImages(ApiListGuid imageIds)
	{
		// Unlike removal, this sends the caller's ApiListGuid as is and uses its own handlers,
		// which call onPrimaryImagesAdded on success.
		subscriptions.add(galleryActionsService.addListToPrimaryImages(imageIds)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::handleAddToPrimaryResponse,
						this::onAddToPrimaryError));
	}

	@Override
	public void removeFromPrimaryImages(UUID[] imageIdsKeys)
	{
		final ApiListGuid request = new ApiListGuid(imageIdsKeys);

		final Single<Response<Void>> single = galleryActionsService.removeListFromPrimaryImages(request);

		// Goes through subscribeListRequest, so a successful removal reaches
		// view.onPrimaryImagesRemoved.
		subscribeListRequest(single);
	}

	@Override
	public void updatePrimarySortOrder(UUID imageId, int order)
	{
		final Single<Response<Void>> single = galleryActionsService.updatePrimaryImageSortOrder(imageId, order);

		subscribeVoidRequest(single);
	}

	@Override
	public void deleteProfileImages(UUID[] imageIdsKeys)
	{
		final ApiListGuid request = new ApiListGuid(imageIdsKeys);

		final Single<Response<Void>> single = galleryActionsService.deleteProfileImage(request);

		// Uses the same list handlers as removal from primary images, so a successful delete also
		// calls view.onPrimaryImagesRemoved.
		subscribeListRequest(single);
	}

	@Override
	public void dispose()
	{
		// hasSubscriptions is false both when nothing was ever added and after an earlier dispose.
		// In those cases the composite is left as it is, and a repeated call does nothing.
		if (!subscriptions.hasSubscriptions())
		{
			return;
		}

		subscriptions.unsubscribe();
	}

	@Override
	public void onUploadProgress(int percent, UUID imageId)
	{
		if (view == null)
		{
			return;
		}

		view.showUploadProgress(imageId, percent);
	}

	/**
	 * On success the body list goes to the view. A non-2xx response goes to the error provider,
	 * but only when a view is present, because the view check runs first.
	 */
	private void handleProfileImagesResponse(Response<ArrayList<ApiProfileImage>> response)
	{
		if (view == null)
		{
			return;
		}

		if (response.isSuccessful())
		{
			final ArrayList<ApiProfileImage> apiProfileImages = response.body();

			view.showProfileImages(apiProfileImages);
		}
		else
		{
			if (errorFeedback == null)
			{
				return;
			}

			errorFeedback.showError(new RestApiException(response));
		}
	}

	/**
	 * Receives errors thrown by the Single rather than HTTP error codes, and reports them even
	 * when view is null.
	 */
	private void onProfileImagesError(Throwable throwable)
	{
		if (errorFeedback == null)
		{
			return;
		}

		errorFeedback.showError(new RestApiException(throwable));
	}

	private void subscribeListRequest(Single<Response<Void>> request)
	{
		subscriptions.add(request
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::handlePrimaryRemovalResponse,
						this::onPrimaryRemovalError));
	}

	private void handleAddToPrimaryResponse(Response<Void> response)
	{
		if (view == null)
		{
			return;
		}

		if (response.isSuccessful())
		{
			view.onPrimaryImagesAdded();
		}
		else
		{
			if (errorFeedback == null)
			{
				return;
			}

			errorFeedback.showError(new RestApiException(response));
		}
	}

	private void onAddToPrimaryError(Throwable throwable)
	{
		if (errorFeedback == null)
		{
			return;
		}

		errorFeedback.showError(new RestApiException(throwable));
	}

	private void handlePrimaryRemovalResponse(Response<Void> response)
	{
		if (view == null)
		{
			return;
		}

		if (response.isSuccessful())
		{
			view.onPrimaryImagesRemoved();
		}
		else
		{
			if (errorFeedback == null)
			{
				return;
			}

			errorFeedback.showError(new RestApiException(response));
		}
	}

	/**
	 * Both move actions enter here and are handled exactly like any other void request.
	 */
	private void subscribeMoveRequest(Single<Response<Void>> request)
	{
		subscribeVoidRequest(request);
	}

	private void onPrimaryRemovalError(Throwable throwable)
	{
		if (errorFeedback == null)
		{
			return;
		}

		errorFeedback.showError(new RestApiException(throwable));
	}

	private void subscribeVoidRequest(Single<Response<Void>> request)
	{
		subscriptions.add(request
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::handleVoidResponse,
						this::onVoidError));
	}

	/**
	 * Only failures have an effect here. A non-2xx response is shown through the error provider,
	 * and even that is skipped when view is null.
	 */
	private void handleVoidResponse(Response<Void> response)
	{
		if (view == null)
		{
			return;
		}

		if (response.isSuccessful())
		{
			// Nothing to update on success
		}
		else
		{
			if (errorFeedback == null)
			{
				return;
			}

			errorFeedback.showError(new RestApiException(response));
		}
	}

	private void onVoidError(Throwable throwable)
	{
		if (errorFeedback == null)
		{
			return;
		}

		errorFeedback.showError(new RestApiException(throwable));
	}

	// Uploads a photo; on success the item is marked as uploaded and
	// receives the image returned by the back end
	private void uploadImage(PhotoManagerItem photo, ImageTypeRequestBody imageType, RequestBody id)
	{
		// The lambda captures photo so the response handler updates the same item the caller
		// passed in.
		subscriptions.add(imageUploadService.uploadProfileImage(imageType, id)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(response -> handleUploadResponse(photo, response),
						this::onUploadError));
	}

	private void onUploadError(Throwable throwable)
	{
		if (errorFeedback == null)
		{
			return;
		}

		errorFeedback.showError(new RestApiException(throwable));
	}

	/**
	 * The fields are set before onImageUploaded, so the view receives the item already marked
	 * uploaded at 100 percent, with the server's ApiProfileImage in Image.
	 */
	private void handleUploadResponse(PhotoManagerItem photo, Response<ApiProfileImage> response)
	{
		if (view == null)
		{
			return;
		}

		if (response.isSuccessful())
		{
			photo.setIsUploaded(true);
			photo.percentage = 100;
			photo.Image = response.body();

			view.onImageUploaded(photo);
		}
		else
		{
			if (errorFeedback == null)
			{
				return;
			}

			errorFeedback.showError(new RestApiException(response));
		}
	}
}
