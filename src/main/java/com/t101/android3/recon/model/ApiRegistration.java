/*
 * Collects sign-up data in two groups, account details and personal stats, and gives each group a
 * completeness check and a reset. isStatsComplete also needs a date of birth more than 18 years in
 * the past. The whole object, including the password and date of birth, can be passed between
 * Android components as a Parcelable, with its fields written and read in one fixed order.
 */
package com.t101.android3.recon.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Calendar;
import java.util.Date;

public class ApiRegistration implements Parcelable{
    public int SiteId;
    public String Email;
    public String Password;
    public String ProfileName;
    public Date DateOfBirth;
    public ApiGeoplanetLocation GeoplanetLocation;

    public String Ethnicity;
    public String BodyType;
    public int Height;
    public String Hair;
    public String BodyHair;
    public String SafeSex;
    public int Role;
    /**
     * Starts as an empty array, so code that reads Interests before any are chosen sees length
     * zero rather than null.
     */
    public int[] Interests = new int[0];

    public ApiRegistration() {

    }

    /**
     * True only when email, password and profile name are non-empty and a location with a positive
     * locationId is set. A location whose id is 0 counts as missing.
     */
    public boolean isAccountInformationComplete()
    {
        if(TextUtils.isEmpty(Email) ||
           TextUtils.isEmpty(Password) ||
           TextUtils.isEmpty(ProfileName) ||
           GeoplanetLocation == null || GeoplanetLocation.locationId <= 0)
        {
            return false;
        }

        return true;
    }

    /**
     * Blanks the account fields with empty strings, which isAccountInformationComplete treats the
     * same as null.
     */
    public void clearAccountInformation()
    {
        Email = "";
        Password = "";
        ProfileName = "";
        GeoplanetLocation = null;
    }

    /**
     * Height must be positive and Role zero or more. Role 0 passes, but clearStats sets Role to
     * -1, so a cleared object fails here until a role is chosen.
     */
    public boolean isStatsComplete()
    {
        if(!TextUtils.isEmpty(Ethnicity) &&
                !TextUtils.isEmpty(BodyType) &&
                Height > 0 &&
                !TextUtils.isEmpty(Hair) &&
                !TextUtils.isEmpty(BodyHair) &&
                !TextUtils.isEmpty(SafeSex) &&
                Role >= 0 && isOver18())
        {
            return true;
        }
        return false;
    }
    private boolean isOver18()
    {
        Calendar calendar = Calendar.getInstance();
        // Moves the current time back 18 years. Only a birth date strictly before that instant
        // passes, and a null date of birth fails.
        calendar.add(Calendar.YEAR, -18);

        if(DateOfBirth != null && DateOfBirth.before(calendar.getTime()))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public void clearStats()
    {
        Ethnicity = "";
        BodyType = "";
        Height = 0;
        Hair = "";
        BodyHair = "";
        SafeSex = "";
        Role = -1;

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in the Parcel constructor field for field.
        // Note that SiteId comes after GeoplanetLocation, not first.
        dest.writeString(this.Email);
        dest.writeString(this.Password);
        dest.writeString(this.ProfileName);
        dest.writeParcelable(this.GeoplanetLocation, flags);
        dest.writeInt(this.SiteId);
        dest.writeString(this.Ethnicity);
        dest.writeString(this.BodyType);
        dest.writeInt(this.Height);
        dest.writeString(this.Hair);
        dest.writeString(this.BodyHair);
        dest.writeString(this.SafeSex);
        dest.writeInt(this.Role);
        // The Date travels as a Serializable, and the constructor casts it back to Date.
        dest.writeSerializable(this.DateOfBirth);
        dest.writeIntArray(this.Interests);
    }

    protected ApiRegistration(Parcel in) {
        this.Email = in.readString();
        this.Password = in.readString();
        this.ProfileName = in.readString();
        // The location class's own class loader lets readParcelable find its CREATOR.
        this.GeoplanetLocation = in.readParcelable(ApiGeoplanetLocation.class.getClassLoader());
        this.SiteId = in.readInt();
        this.Ethnicity = in.readString();
        this.BodyType = in.readString();
        this.Height = in.readInt();
        this.Hair = in.readString();
        this.BodyHair = in.readString();
        this.SafeSex = in.readString();
        this.Role = in.readInt();
        this.DateOfBirth = (Date) in.readSerializable();
        this.Interests = in.createIntArray();
    }

    public static final Creator<ApiRegistration> CREATOR = new Creator<ApiRegistration>() {
        @Override
        public ApiRegistration createFromParcel(Parcel source) {
            return new ApiRegistration(source);
        }

        @Override
        public ApiRegistration[] newArray(int size) {
            return new ApiRegistration[size];
        }
    };
}
