/*
 * Collects sign-up details (email, password, profile name, date of birth, location, GMT offset in
 * minutes, analytics campaign and policy consent) under Gson JSON keys and carries them between
 * Android components as a Parcelable. The no-arg constructor fills in the user agent from
 * RestApiHelper, and the rest arrives through setters. writeToParcel and the Parcel constructor
 * share one field order that differs from the declaration order, since userAgent comes last.
 */
package com.t101.android3.recon.dataAccessLayer.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.t101.android3.recon.helpers.RestApiHelper;
import com.t101.android3.recon.model.ApiDateOfBirth;
import com.t101.android3.recon.model.ApiGeoplanetLocation;

public class ApiMemberRegistrationValidation implements Parcelable {

    @SerializedName("Email")
    String email;

    @SerializedName("Password")
    String password;

    @SerializedName("ProfileName")
    String profileName;

    @SerializedName("DateOfBirth")
    ApiDateOfBirth dateOfBirth;

    @SerializedName("UserAgent")
    String userAgent;

    @SerializedName("GeoplanetLocation")
    ApiGeoplanetLocation geoplanetLocation;

    @SerializedName("GmtOffsetMinutes")
    int gmtOffsetMinutes;

    @SerializedName("AnalyticsCampaign")
    AnalyticsCampaign campaign;

    @SerializedName("PolicyConfirmation")
    PolicyConfirmation policyConfirmation;

    /**
     * Only the user agent is set here; every other reference field stays null until its setter
     * runs, and gmtOffsetMinutes starts at 0.
     */
    public ApiMemberRegistrationValidation() {
        userAgent = RestApiHelper.getUserAgent();
    }

    /**
     * Reads in writeToParcel's order, with userAgent last rather than in its declared place; each
     * nested Parcelable is rebuilt with its own class's loader, and one written as null reads back
     * as null.
     */
    protected ApiMemberRegistrationValidation(Parcel in) {
        email = in.readString();
        password = in.readString();
        profileName = in.readString();
        dateOfBirth = in.readParcelable(ApiDateOfBirth.class.getClassLoader());
        geoplanetLocation = in.readParcelable(ApiGeoplanetLocation.class.getClassLoader());
        gmtOffsetMinutes = in.readInt();
        campaign = in.readParcelable(AnalyticsCampaign.class.getClassLoader());
        policyConfirmation = in.readParcelable(PolicyConfirmation.class.getClassLoader());
        userAgent = in.readString();
    }

    public static final Creator<ApiMemberRegistrationValidation> CREATOR = new Creator<ApiMemberRegistrationValidation>() {
        @Override
        public ApiMemberRegistrationValidation createFromParcel(Parcel in) {
            return new ApiMemberRegistrationValidation(in);
        }

        @Override
        public ApiMemberRegistrationValidation[] newArray(int size) {
            return new ApiMemberRegistrationValidation[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Changing this sequence requires the same change in the Parcel constructor, or values
        // shift into the wrong fields; a null string or Parcelable is written as a null marker and
        // survives the round trip.
        dest.writeString(email);
        dest.writeString(password);
        dest.writeString(profileName);
        dest.writeParcelable(dateOfBirth, flags);
        dest.writeParcelable(geoplanetLocation, flags);
        dest.writeInt(gmtOffsetMinutes);
        dest.writeParcelable(campaign, flags);
        dest.writeParcelable(policyConfirmation, flags);
        dest.writeString(userAgent);
    }

    /**
     * The getters and setters below return and store references as they are, with no copying or
     * checks, so a caller that changes a returned nested object also changes this one.
     */
    public AnalyticsCampaign getCampaign() {
        return campaign;
    }

    public ApiDateOfBirth getDateOfBirth() {
        return dateOfBirth;
    }

    public String getEmail() {
        return email;
    }

    public ApiGeoplanetLocation getGeoplanetLocation() {
        return geoplanetLocation;
    }

    public int getGmtOffsetMinutes() {
        return gmtOffsetMinutes;
    }

    public String getPassword() {
        return password;
    }

    public PolicyConfirmation getPolicyConfirmation() {
        return policyConfirmation;
    }

    public String getProfileName() {
        return profileName;
    }

    public void setCampaign(AnalyticsCampaign campaign) {
        this.campaign = campaign;
    }

    public void setDateOfBirth(ApiDateOfBirth dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGeoplanetLocation(ApiGeoplanetLocation geoplanetLocation) {
        this.geoplanetLocation = geoplanetLocation;
    }

    public void setGmtOffsetMinutes(int gmtOffsetMinutes) {
        this.gmtOffsetMinutes = gmtOffsetMinutes;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPolicyConfirmation(PolicyConfirmation policyConfirmation) {
        this.policyConfirmation = policyConfirmation;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }
}
