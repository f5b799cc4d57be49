/*
 * Holds a member's headline and bio under JSON keys Headline and Bio, can be parcelled between
 * Android components, and can be filled from a BioViewModel. Both fields start as empty strings
 * unless a Parcel or view model supplies them.
 */
package com.t101.android3.recon.dataAccessLayer.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.t101.android3.recon.ui.manageProfile.BioViewModel;

public class ApiProfileValidation implements Parcelable {


    @SerializedName("Headline")
    String headline;

    @SerializedName("Bio")
    String bio;

    public ApiProfileValidation() {
        headline = "";
        bio = "";
    }

    /**
     * There is no call to this(), so the fields take exactly what the parcel holds, including null
     * if null was written; the order must match writeToParcel.
     */
    protected ApiProfileValidation(Parcel in) {
        headline = in.readString();
        bio = in.readString();
    }

    /**
     * Runs the no-arg constructor first so both fields start empty, then takes headline and bio
     * from the view model through the setters, which store the values as given.
     */
    public ApiProfileValidation(BioViewModel vm){
        this();
        setHeadline(vm.getHeadline());
        setBio(vm.getBio());
    }

    public static final Creator<ApiProfileValidation> CREATOR = new Creator<ApiProfileValidation>() {
        @Override
        public ApiProfileValidation createFromParcel(Parcel in) {
            return new ApiProfileValidation(in);
        }

        @Override
        public ApiProfileValidation[] newArray(int size) {
            return new ApiProfileValidation[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(headline);
        parcel.writeString(bio);
    }

    /**
     * Get the members bio.
     */
    public String getBio() {
        return bio;
    }

    /**
     * Get the members headline.
     */
    public String getHeadline() {
        return headline;
    }

    /**
     * Set the members bio.
     * @param bio
     */
    public void setBio(String bio) {
        this.bio = bio;
    }

    /**
     * Set the members headline
     * @param headline
     */
    public void setHeadline(String headline) {
        this.headline = headline;
    }
}
