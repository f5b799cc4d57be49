package com.t101.android3.recon.dataAccessLayer.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.t101.android3.recon.helpers.RestApiHelper;
import com.t101.android3.recon.model.ApiDateOfBirth;
import com.t101.android3.recon.model.ApiGeoplanetLocation;

/**
 * Registration payload. The date of birth goes out under the JSON key "DateOfBirthParts", whereas
 * ApiMemberRegistrationValidation uses "DateOfBirth".
 */
public class ApiMemberRegistration implements Parcelable {

    @SerializedName("Email")
    String email;

    @SerializedName("Password")
    String password;

    @SerializedName("ProfileName")
    String profileName;

    @SerializedName("DateOfBirthParts")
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
     * Fills userAgent and an empty location so both start non-null. The Parcel constructor skips
     * this and takes both from the Parcel instead.
     */
    public ApiMemberRegistration() {
        userAgent = RestApiHelper.getUserAgent();
        geoplanetLocation = new ApiGeoplanetLocation();
    }

    /**
     * userAgent is read last to match writeToParcel, not in declaration order, so keep both
     * methods in the same sequence. Null parcelables that were written come back as null.
     */
    protected ApiMemberRegistration(Parcel in) {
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

    public static final Creator<ApiMemberRegistration> CREATOR = new Creator<ApiMemberRegistration>() {
        @Override
        public ApiMemberRegistration createFromParcel(Parcel in) {
            return new ApiMemberRegistration(in);
        }

        @Override
        public ApiMemberRegistration[] newArray(int size) {
            return new ApiMemberRegistration[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
     *Gets the email address being used to register for an account.
     * @return the email address as a String
     */
    public String getEmail(){
        return email;
    }

    /**
     * Returns the offset in minutes widened to double, not in hours: 90 minutes gives 90.0.
     */
    public double getGmtOffset(){
        return gmtOffsetMinutes;
    }

    /**
     * Gets the password being used to register for an account.
     * @return The password as a string.
     */
    public String getPassword(){
        return password;
    }

    /**
     * Sets the analytics campaign information.
     * @param campaign
     */
    public void setAnalyticsCampaign(AnalyticsCampaign campaign){
        this.campaign = campaign;
    }

    public void setApiDateOfBirth(ApiDateOfBirth dateOfBirth){
        this.dateOfBirth = dateOfBirth;
    }

    public void setApiGeoplanetLocation(ApiGeoplanetLocation geoplanetLocation){
        this.geoplanetLocation = geoplanetLocation;
    }

    /**
     * Set the email address to be used for account registration.
     * @param email the email address.
     */
    public void setEmail(String email){
        this.email = email;
    }

    public void setGmtOffsetMinutes(int gmtOffsetMinutes){
        this.gmtOffsetMinutes = gmtOffsetMinutes;
    }

    /**
     * set the password to be used for the account registration.
     * @param password
     */
    public void setPassword(String password){
        this.password = password;
    }

    /**
     * Sets the users confirmation of the privacy policy
     * and terms and conditions of use
     * @param policyConfirmation
     */
    public void setPolicyConfirmation(PolicyConfirmation policyConfirmation){
        this.policyConfirmation = policyConfirmation;
    }

    /**
     * Sets the profile name to be used for the account.
     * @param profileName
     */
    public void setProfileName(String profileName){
        this.profileName = profileName;
    }
}
