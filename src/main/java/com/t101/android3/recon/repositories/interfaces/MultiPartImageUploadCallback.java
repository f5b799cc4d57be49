package com.t101.android3.recon.repositories.interfaces;

import java.util.UUID;

public interface MultiPartImageUploadCallback {
    /**
     * Receives both the new photo's int id and the uploaded file's UUID.
     */
    void onImageUploaded(int newPhotoId, UUID fileId);
}
