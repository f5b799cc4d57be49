/*
 * Carries the arguments for the full screen gallery across a Parcel: the start position, profile,
 * event and gallery ids, the image array and the start image's UUID. The Parcel constructor reads
 * fields in exactly the order writeToParcel writes them. A null start UUID goes out as an empty
 * string and comes back as a new random UUID, so a round trip never yields null.
 */
package com.t101.android3.recon.fragmentArgs;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.t101.android3.recon.model.ApiProfileImage;

import java.util.UUID;

/**
 * Parcelable arguments for the full screen gallery.
 */
public class GalleryFullScreenArgs implements Parcelable {

    public final int profileId;
    public final UUID startGuid;
    public final int startPosition;
    public final int eventId;
    public final ApiProfileImage[] images;
    public final int galleryId;

    /**
     * Lets the platform rebuild instances and arrays of this type from a Parcel.
     */
    public static final Creator<GalleryFullScreenArgs> CREATOR = new Creator<GalleryFullScreenArgs>() {
        @Override
        public GalleryFullScreenArgs createFromParcel(Parcel in) {
            return new GalleryFullScreenArgs(in);
        }

        @Override
        public GalleryFullScreenArgs[] newArray(int size) {
            return new GalleryFullScreenArgs[size];
        }
    };

    public GalleryFullScreenArgs(int startPosition, int profileId, int eventId, ApiProfileImage[] images, UUID startGuid, int galleryId) {
        this.startPosition = startPosition;
        this.profileId = profileId;
        this.eventId = eventId;
        this.images = images;
        this.startGuid = startGuid;
        this.galleryId = galleryId;
    }


    /**
     * Must read in the same order writeToParcel writes: start position, profile, event, images,
     * gallery, then the UUID string. Reordering either side shifts every later field.
     */
    protected GalleryFullScreenArgs(Parcel in) {
        startPosition = in.readInt();
        profileId = in.readInt();
        eventId = in.readInt();
        // writeTypedArray marks a null array, so a null images array comes back as null.
        images = in.createTypedArray(ApiProfileImage.CREATOR);
        galleryId = in.readInt();
        String guid = in.readString();
        // An empty string, which is what a null startGuid is written as, becomes a random UUID. A
        // caller that checks for null will therefore never see null after a round trip.
        if (!TextUtils.isEmpty(guid)) {
            startGuid = UUID.fromString(guid);
        } else {
            startGuid = UUID.randomUUID();
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(startPosition);
        parcel.writeInt(profileId);
        parcel.writeInt(eventId);
        parcel.writeTypedArray(images, i);
        parcel.writeInt(galleryId);
        // A null UUID is written as an empty string, because the reader only accepts a UUID string
        // or empty.
        parcel.writeString(startGuid == null ? "" : startGuid.toString());
    }
}
