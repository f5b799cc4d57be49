/*
 * Callbacks the photo grid presenter invokes on the main thread with loaded images, upload
 * progress, finished uploads and primary image changes.
 */
package com.t101.android3.recon.presenters.viewContracts;

import com.t101.android3.recon.model.ApiProfileImage;
import com.t101.android3.recon.model.PhotoManagerItem;

import java.util.ArrayList;
import java.util.UUID;

public interface PhotoGridManagerViewContract
{
	void onImageUploaded(PhotoManagerItem photo);

	void showProfileImages(ArrayList<ApiProfileImage> images);

	void onPrimaryImagesAdded();

	void onPrimaryImagesRemoved();

	void showUploadProgress(UUID imageId, int percent);
}
