package com.t101.android3.recon.repositories.interfaces;

import java.util.UUID;

public interface MultiPartImageUploadCallback {
    /**
     * Receives the upload's progress in percent and the uploaded image's UUID.
     */
    void onUploadProgress(int percent, UUID imageId);
}
