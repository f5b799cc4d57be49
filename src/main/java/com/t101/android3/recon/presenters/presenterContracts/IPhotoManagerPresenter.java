/*
 * Declares the photo manager actions a view can request: uploads, image loading, sort orders,
 * primary image membership, deletion, gallery moves, and dispose to stop pending requests.
 */
package com.t101.android3.recon.presenters.presenterContracts;

import com.t101.android3.recon.model.ApiListGuid;
import com.t101.android3.recon.model.PhotoManagerItem;

import java.io.File;
import java.util.UUID;

public interface IPhotoManagerPresenter
{
	void uploadPhoto(PhotoManagerItem photo, File photoFile, int galleryId);

	void updateGallerySortOrder(UUID imageId, int order);

	/**
	 * PhotoGridManagerPresenter treats a galleryId of 0 specially and loads its default gallery
	 * instead.
	 */
	void loadProfileImages(int galleryId);

	void addToPrimaryImages(ApiListGuid imageIds);

	void removeFromPrimaryImages(UUID[] imageIdsKeys);

	void deleteProfileImages(UUID[] imageIdsKeys);

	void updatePrimarySortOrder(UUID imageId, int order);

	void moveImageToGallery(UUID imageId, int galleryId);

	void moveImageListToGallery(ApiListGuid imageIds, int galleryId);

	void dispose();
}
