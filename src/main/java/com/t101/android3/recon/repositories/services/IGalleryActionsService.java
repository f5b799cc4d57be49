package com.t101.android3.recon.repositories.services;

import com.t101.android3.recon.model.ApiListGuid;

import java.util.UUID;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Single;

/**
 * An interface that defines how the application can interact with a back-end
 * system to deal with gallery specific operations, like rearranging the display order
 * of a photo in a gallery and moving photos from one gallery to another.
 */
public interface IGalleryActionsService
{
	/**
	 * Updates the sort order of a given photo for display in the gallery grid.
	 *
	 * @param imageId The photo id to update the display order of
	 * @param order The new order the photo will be displayed in
	 * @return A Single wrapping around the response
	 */
	@POST("/Helpers/GalleryActions/UpdateGalleryImageSortOrder")
	Single<Response<Void>> updateGalleryImageSortOrder(@Query("imageId") UUID imageId, @Query("displayPosition") int order);

	/**
	 * Updates the sort order of a given photo for display in the user's primary images.
	 *
	 * @param imageId The photo id to update the display order of
	 * @param order The new order the photo will be displayed in
	 * @return A Single wrapping around the response
	 */
	@POST("/Helpers/GalleryActions/UpdatePrimaryImageSortOrder")
	Single<Response<Void>> updatePrimaryImageSortOrder(@Query("imageId") UUID imageId, @Query("displayPosition") int order);

	/**
	 * Adds the photos that belong to a list of photo ids to the primary images.
	 *
	 * @param imageIds The photo ids to add in the primary images
	 * @return A Single wrapping around the response
	 */
	@POST("/Helpers/GalleryActions/AddListToPrimaryImages")
	Single<Response<Void>> addListToPrimaryImages(@Body ApiListGuid imageIds);

	/**
	 * Moves an photo image to a different gallery.
	 *
	 * @param imageId The id of the photo to move
	 * @param galleryId The id of the gallery the photo will be moved to
	 * @return A Single wrapping around the response
	 */
	@POST("/Helpers/GalleryActions/MoveImageToGallery")
	Single<Response<Void>> moveImageToGallery(@Query("imageId") UUID imageId, @Query("galleryId") int galleryId);

	/**
	 * Move a list of photo images to a different gallery.
	 *
	 * @param imageIds The list of photo ids to move to the gallery
	 * @param galleryId The gallery the photos should be moved to
	 * @return A Single wrapping around the response
	 */
	@POST("/Helpers/GalleryActions/MoveImageListToGallery")
	Single<Response<Void>> moveImageListToGallery(@Body ApiListGuid imageIds, @Query("galleryId") int galleryId);

	/**
	 * Removes a list of photo ids from the primary images.
	 *
	 * @param imageIds The list of photo ids to move out of the primary images
	 * @return A Single wrapping around the response
	 */
	@POST("/Helpers/GalleryActions/RemoveListFromPrimaryImages")
	Single<Response<Void>> removeListFromPrimaryImages(@Body ApiListGuid imageIds);

	/**
	 * Deletes a list of images.
	 * @param imageIds The list of photo ids to delete
	 * @return A Single wrapping around the response
	 */
	@POST("/Helpers/ProfileImageAction/Delete")
	Single<Response<Void>> deleteProfileImage(@Body ApiListGuid imageIds);
}
