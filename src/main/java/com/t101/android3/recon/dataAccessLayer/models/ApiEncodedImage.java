package com.t101.android3.recon.dataAccessLayer.models;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import com.google.gson.annotations.SerializedName;
import com.t101.android3.recon.helpers.ImageHelper;

import java.util.UUID;

public class ApiEncodedImage implements Parcelable {

    @SerializedName("ImageId")
    String imageId;

    @SerializedName("ImageData")
    String imageData;

    @SerializedName("ThumbnailRegion")
    ThumbnailRegion thumbnailRegion;

    @SerializedName("OriginalWidth")
    int originalWidth;

    @SerializedName("OriginalHeight")
    int originalHeight;

    /**
     * Starts with an empty ThumbnailRegion, so the region is non-null unless
     * setThumbnailRegion(null) is called or a Parcel supplies null.
     */
    public ApiEncodedImage(){
        thumbnailRegion = new ThumbnailRegion();
    }

    /**
     * Constructor with a Bitmap.
     *
     * Encodes the bitmap to a string.
     * @param bitmap
     */
    public ApiEncodedImage(Bitmap bitmap){
        this();
        imageData = ImageHelper.encodeBitmapToBase64(bitmap);
    }

    /**
     * this() supplies the default region, but readParcelable replaces it, so a null that was
     * written comes back as null. Read order must match writeToParcel.
     */
    protected ApiEncodedImage(Parcel in) {
        this();
        imageId = in.readString();
        imageData = in.readString();
        thumbnailRegion = in.readParcelable(ThumbnailRegion.class.getClassLoader());
        originalWidth = in.readInt();
        originalHeight = in.readInt();
    }

    public static final Creator<ApiEncodedImage> CREATOR = new Creator<ApiEncodedImage>() {
        @Override
        public ApiEncodedImage createFromParcel(Parcel in) {
            return new ApiEncodedImage(in);
        }

        @Override
        public ApiEncodedImage[] newArray(int size) {
            return new ApiEncodedImage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * helper method to convert the image data to bytes.
     */
    public byte[] getImageData(){
        // imageData must hold Base64 text. Malformed input makes Base64.decode throw
        // IllegalArgumentException.
        byte[] data = Base64.decode(imageData, Base64.DEFAULT);

        return data;
    }

    /**
     * Sets the original height of the image before it was
     * encoded.
     * @param height
     */
    public void setHeight(int height){
        originalHeight = height;
    }

    /**
     * Sets the photo id for the photo.
     * @param id
     */
    public void setId(UUID id){
        // String.valueOf turns a null id into the text "null", not a null field.
        imageId = String.valueOf(id);
    }

    public void setThumbnailRegion(ThumbnailRegion region){
        thumbnailRegion = region;
    }

    /**
     * Sets the original width of the image before it was
     * encoded.
     * @param width
     */
    public void setWidth(int width){
        originalWidth = width;
    }

    /**
     * Field order must match the Parcel constructor: id, data, region, width, height.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageId);
        dest.writeString(imageData);
        dest.writeParcelable(thumbnailRegion, flags);
        dest.writeInt(originalWidth);
        dest.writeInt(originalHeight);
    }
}
