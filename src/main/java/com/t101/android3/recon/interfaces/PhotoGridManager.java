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
    int getMaxImageCount();

    ArrayList<UUID> getSelectedImageIds();

    boolean isSelectionMode();

    /**
     * Kotlin callback that receives a Boolean result and returns Unit.
     */
    void setResultCallback(Function1<? super Boolean, Unit> callback);

    void startUpload();

    void refreshGrid();

    void openGallery(int requestCode, GalleryType galleryType);

    void onImageSelected(PhotoGridImage selectedImage);

    int getImageCount();

    void clearImages();

    ItemTouchHelper.SimpleCallback getItemTouchCallback();

    /**
     * Images are addressed by UUID here but by position in removeImageAt.
     */
    void replaceImage(File photo, UUID id);

    /**
     * Moves the image with this id to the given adapter position.
     */
    void moveImage(UUID uuid, int adapterPosition);

    void showDeleteDialog();

    void removeImageAt(int position);

    void updateImage(ApiProfileImage profileImage, UUID id);

    void hideProgress();
    void showUploadError(T101Exception uploadError);
}
