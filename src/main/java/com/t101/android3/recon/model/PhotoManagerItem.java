/*
 * Photo slot in a photo manager that links a profile image to the view showing it, and tracks
 * upload progress, selection and whether it is the add-button slot.
 */
package com.t101.android3.recon.model;

import android.view.View;

import java.util.UUID;

public class PhotoManagerItem {
    public ApiProfileImage Image;
    public View ViewContainer;
    public boolean IsAddButton;
    public boolean isImageSelected;
    public UUID Id;
    public int percentage = 0;
    private boolean mIsUploaded = false;
    public boolean DeleteFileOnComplete;

    public PhotoManagerItem(ApiProfileImage image, View containerView) {
        // A fresh random Id per instance means two items wrapping the same image are still not
        // equal.
        this.Id = UUID.randomUUID();
        this.ViewContainer = containerView;
        this.Image = image;
        this.IsAddButton = false;
        DeleteFileOnComplete = false;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof PhotoManagerItem)) return false;
        PhotoManagerItem other = (PhotoManagerItem)o;
        // Equality depends only on Id. An item whose Id has been set to null equals nothing, not
        // even itself.
        return this.Id != null && this.Id.equals(other.Id);
    }

    public boolean isUploaded() {
        return this.mIsUploaded;
    }

    public void setIsUploaded(boolean bool) {
        this.mIsUploaded = bool;
    }
}
