/*
 * Decodes a registration progress bit mask from JSON key BitMap, where each HAS_ constant is a bit
 * position counted from the least significant bit. The query methods test single bits, while
 * isManageProfileCompleted needs every profile detail bit set. The mask is parcelled as one int.
 */
package com.t101.android3.recon.dataAccessLayer.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ApiMemberRegistrationProgress implements Parcelable {

    @SerializedName("BitMap")
    int bitMap;

    /**
     * These are bit positions, not mask values: HAS_ROLE 7 stands for the mask 1 << 7 = 128.
     */
    public static final int HAS_VERIFIED_EMAIL = 0;
    public static final int HAS_PHOTO = 1;
    public static final int HAS_INTERESTS = 2;
    public static final int HAS_HEIGHT = 3;
    public static final int HAS_BODY_TYPE = 4;
    public static final int HAS_BODY_HAIR = 5;
    public static final int HAS_HAIR = 6;
    public static final int HAS_ROLE = 7;
    public static final int HAS_SAFE_SEX = 8;
    public static final int HAS_ETHNICITY = 9;
    public static final int HAS_HEADLINE = 10;
    public static final int HAS_BIO = 11;


    public ApiMemberRegistrationProgress(int bitmap) {
        bitMap = bitmap;
    }

    protected ApiMemberRegistrationProgress(Parcel in) {
        bitMap = in.readInt();
    }

    public static final Creator<ApiMemberRegistrationProgress> CREATOR = new Creator<ApiMemberRegistrationProgress>() {
        @Override
        public ApiMemberRegistrationProgress createFromParcel(Parcel in) {
            return new ApiMemberRegistrationProgress(in);
        }

        @Override
        public ApiMemberRegistrationProgress[] newArray(int size) {
            return new ApiMemberRegistrationProgress[size];
        }
    };

    /**
     * Shifts 1 left by bit and masks; e.g. bitmap 3 (binary 11) gives true for bits 0 and 1 and
     * false for bit 2. Positions must stay within 0 to 31, since Java uses only the low five bits
     * of an int shift count.
     */
    private static boolean isBitSet(int bitmap, int bit){
        return (bitmap & (1 << bit)) != 0;
    }

    public boolean isEmailVerified(){
        return isBitSet(bitMap, HAS_VERIFIED_EMAIL);
    }

    public boolean hasPhotos(){
        return isBitSet(bitMap, HAS_PHOTO);
    }

    public boolean hasInterests(){
        return isBitSet(bitMap, HAS_INTERESTS);
    }

    /**
     * Needs bits 3 through 11 together, the mask 4088; bits 0 to 2 are ignored, so 4088 passes
     * while 4080, which lacks HAS_HEIGHT, fails.
     */
    public boolean isManageProfileCompleted(){
        return isBitSet(bitMap, HAS_HEIGHT)
                && isBitSet(bitMap, HAS_BODY_TYPE)
                && isBitSet(bitMap, HAS_BODY_HAIR)
                && isBitSet(bitMap, HAS_HAIR)
                && isBitSet(bitMap, HAS_ROLE)
                && isBitSet(bitMap, HAS_SAFE_SEX)
                && isBitSet(bitMap, HAS_ETHNICITY)
                && isBitSet(bitMap, HAS_HEADLINE)
                && isBitSet(bitMap, HAS_BIO);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(bitMap);
    }
}
