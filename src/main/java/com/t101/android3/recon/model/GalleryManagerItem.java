/*
 * Wraps an ApiGallery for editing. It keeps the gallery's position in the source list, the images
 * placed in it, the ids of the images selected in it, and a random UUID for the wrapper itself.
 * Static helpers build wrappers from a gallery list, find one by gallery id, and add or remove
 * images and selected ids, refusing duplicate adds. The Parcelable constructor and writeToParcel
 * share one field order, so the whole editing state survives parcelling, including the random Id.
 */
package com.t101.android3.recon.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.UUID;

public class GalleryManagerItem implements Parcelable {
    public static final int MAIN_GALLERY_ID = 0;
    public final int Position;

    public ArrayList<UUID> SelectedImageIds;
    public ArrayList<ApiProfileImage> Images;
    public final ApiGallery Gallery;
    public UUID Id;


    public GalleryManagerItem(ApiGallery gallery, int position) {
        // Random for each wrapper and unrelated to Gallery.Id, so two wrappers of the same gallery
        // get different Ids.
        Id = UUID.randomUUID();
        SelectedImageIds = new ArrayList<>();
        Gallery = gallery;
        Position = position;
        Images = new ArrayList<>();
    }

    /* Static helper methods */
    public static ArrayList<GalleryManagerItem> toManagerItems(ArrayList<ApiGallery> apiGalleries) {
        ArrayList<GalleryManagerItem> managerGalleries = new ArrayList<>();
        // Position is the index in the input list, so the third gallery gets 2; a null list throws
        // NullPointerException.
        for (int i = 0; i < apiGalleries.size(); i++) {
            managerGalleries.add(new GalleryManagerItem(apiGalleries.get(i), i));
        }

        return managerGalleries;
    }

    public static GalleryManagerItem getByGalleryId(ArrayList<GalleryManagerItem> galleries, int galleryId) {
        for (int i = 0; i < galleries.size(); i++) {
            GalleryManagerItem mg = galleries.get(i);
            // Returns the first match in list order, or null if none matches; a wrapper with a
            // null Gallery throws here.
            if (mg.Gallery.Id == galleryId) return mg;
        }

        return null;
    }

    public static void addImageToGalleryItem(GalleryManagerItem galleryItem, ApiProfileImage image) {
        if (galleryItem == null) return;

        //Make sure this image isn't already in the collection
        for (int i = 0; i < galleryItem.Images.size(); i++) {
            ApiImage ig = galleryItem.Images.get(i);
            // Skips the add when an existing image has an equal, non-null Id. An image whose own
            // Id is null never matches, so it can be added more than once.
            if (ig != null && ig.Id != null && ig.Id.equals(image.Id)) {
                return;
            }
        }

        galleryItem.Images.add(image);
    }

    public static void removeImageFromGalleryItem(GalleryManagerItem galleryItem, UUID imgId) {
        // galleryItem must be non-null, since it is dereferenced below without a check.
        if (imgId == null) return;

        ApiProfileImage removeMe = null;

        //Find the image with this id
        for (int i = 0; i < galleryItem.Images.size(); i++) {
            ApiProfileImage pi = galleryItem.Images.get(i);
            if (pi != null && pi.Id != null && pi.Id.equals(imgId)) {
                removeMe = pi;
                break;
            }
        }

        if(removeMe == null) return;

        // Removes only one entry, even if several images share the id.
        galleryItem.Images.remove(removeMe);
    }

    public static void addImageItToSelection(GalleryManagerItem galleryItem, UUID imgId) {
        if (galleryItem == null || imgId == null) return;

        // The field is public and may have been set to null, so the list is recreated before use.
        if (galleryItem.SelectedImageIds == null) {
            galleryItem.SelectedImageIds = new ArrayList<>();
        }

        // Keeps ids unique in the selection; contains uses UUID.equals, so two UUIDs with equal
        // values count as duplicates.
        if (galleryItem.SelectedImageIds.contains(imgId)) return;

        galleryItem.SelectedImageIds.add(imgId);
    }

    public static void removeImageIdFromSelection(GalleryManagerItem galleryItem, UUID imgId) {
        if (galleryItem == null || imgId == null) return;

        // SelectedImageIds must be non-null here, because unlike the add helper this one does not
        // recreate it.
        if (!galleryItem.SelectedImageIds.contains(imgId)) return;

        galleryItem.SelectedImageIds.remove(imgId);
    }

    public static void clearSelectedImages(GalleryManagerItem galleryItem) {
        // Replaces the list instead of clearing it, so any reference to the old list keeps its
        // contents.
        galleryItem.SelectedImageIds = new ArrayList<>();
    }

    /* Parcelable implementation */

    protected GalleryManagerItem(Parcel in) {
        Position = in.readInt();
        this.SelectedImageIds = new ArrayList<>();
        // readList fills the list created just above; writeList stores each UUID as a Serializable
        // value.
        in.readList(SelectedImageIds, UUID.class.getClassLoader());
        // Returns null if a null Images list was written.
        this.Images = in.createTypedArrayList(ApiProfileImage.CREATOR);
        this.Gallery = in.readParcelable(ApiGallery.class.getClassLoader());
        this.Id = (UUID) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor: position, selected ids, images,
        // gallery, id.
        dest.writeInt(this.Position);
        dest.writeList(this.SelectedImageIds);
        dest.writeTypedList(this.Images);
        dest.writeParcelable(this.Gallery, flags);
        dest.writeSerializable(this.Id);
    }

    public static final Parcelable.Creator<GalleryManagerItem> CREATOR = new Parcelable.Creator<GalleryManagerItem>() {
        @Override
        public GalleryManagerItem createFromParcel(Parcel source) {
            return new GalleryManagerItem(source);
        }

        @Override
        public GalleryManagerItem[] newArray(int size) {
            return new GalleryManagerItem[size];
        }
    };
}
