/*
 * Tracks one image picked during registration: its source file URI, the uploaded profile image
 * once known, an id, upload progress, and loading and selection flags. It implements Parcelable so
 * instances can be written to and rebuilt from a Parcel, but only the URI and the profile image
 * are included.
 */
package com.t101.android3.recon.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.UUID;

public class RegistrationImage implements Parcelable {

    private boolean loadingFile;
    private boolean imageSelected;
    private Uri fileUri;
    private ApiProfileImage profileImage;
    private UUID id;
    private int progress;

    public RegistrationImage() {
        this.progress = 0;
    }

    /**
     * Reads in the same order writeToParcel writes, fileUri then profileImage, so both methods
     * must change together. The other fields keep Java defaults: false, null and 0.
     */
    private RegistrationImage(Parcel in) {
        this.fileUri = in.readParcelable(Uri.class.getClassLoader());
        this.profileImage = in.readParcelable(ApiProfileImage.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Uri getFileUri() {
        return fileUri;
    }

    public void setFileUri(Uri fileUri) {
        this.fileUri = fileUri;
    }

    public ApiProfileImage getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(ApiProfileImage profileImage) {
        this.profileImage = profileImage;
    }

    public boolean isLoadingFile() {
        return loadingFile;
    }

    public void setLoadingFile(boolean loadingFile) {
        this.loadingFile = loadingFile;
    }

    /**
     * Loading, selection, id and progress are not written, so they are not carried across a parcel
     * round trip.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.fileUri, i);
        parcel.writeParcelable(this.profileImage, i);
    }

    /**
     * CREATOR is the static field Android's Parcelable mechanism looks up to rebuild instances and
     * arrays.
     */
    public static final Creator<RegistrationImage> CREATOR
            = new Creator<RegistrationImage>() {
        public RegistrationImage createFromParcel(Parcel in) {
            return new RegistrationImage(in);
        }

        public RegistrationImage[] newArray(int size) {
            return new RegistrationImage[size];
        }
    };

    public boolean isImageSelected() {
        return imageSelected;
    }

    public void setImageSelected(boolean imageSelected) {
        this.imageSelected = imageSelected;
    }

    public UUID getId() {
        return id;
    }

    public void setId(UUID id) {
        this.id = id;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
