/*
 * Declares operations on a photo grid: counting, selecting and clearing images, deleting or moving
 * a selection between galleries, refreshing a gallery, and supplying an ItemTouchHelper callback.
 * setResultCallback takes a Kotlin function that receives a Boolean.
 */
package com.t101.android3.recon.interfaces;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.t101.android3.recon.enums.GalleryType;
import com.t101.android3.recon.exceptions.T101Exception;
import com.t101.android3.recon.fragments.PhotoGridImage;
import com.t101.android3.recon.model.ApiProfileImage;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface PhotoGridManager {
    int getGridImageCount();

    ArrayList<UUID> getSelectedImageIds();

    boolean hasUnclassifiedSelection();

    void setResultCallback(Function1<? super Boolean, Unit> callback);

    void deleteMainImages();

    void clearGridSelection();

    void refreshImages(int galleryId, GalleryType galleryType);

    void onImageSelected(PhotoGridImage selectedImage);

    int getSelectedImageCount();

    void deleteGalleryImages();

    ItemTouchHelper.SimpleCallback getItemTouchCallback();

    /**
     * addUploadingImage, updateUploadProgress and updateImage each take a UUID, so one id can
     * follow an upload from its local File to its ApiProfileImage.
     */
    void addUploadingImage(File photo, UUID id);

    void updateUploadProgress(UUID uuid, int progress);

    void addPhotosToMainGallery();

    void movePhotosToGallery(int galleryId);

    void updateImage(ApiProfileImage profileImage, UUID id);

    void resetToAddButton();
    void showUploadError(T101Exception uploadError);
}
