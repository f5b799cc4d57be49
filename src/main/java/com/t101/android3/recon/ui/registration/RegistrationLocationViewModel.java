package com.t101.android3.recon.ui.registration;

import android.os.Parcel;
import android.os.Parcelable;

import com.t101.android3.recon.model.ApiGeoplanetLocation;

/**
 * A view model for collecting user location details
 */
public class RegistrationLocationViewModel implements Parcelable {

    ApiGeoplanetLocation geoplanetLocation;
    /**
     * Minutes from GMT as set by RegistrationLocationFragment, positive east of GMT. It stays 0
     * until set.
     */
    int gmtOffset;

    /**
     * Constructor required as this model has another overloaded constructor
     */
    public RegistrationLocationViewModel() {

    }

    /**
     * Recreate this model from a parcel
     * @param in The parcel holding the ViewModels data
     */
    protected RegistrationLocationViewModel(Parcel in) {
        // Reads must follow the writeToParcel order: the location first, then the offset.
        geoplanetLocation = in.readParcelable(ApiGeoplanetLocation.class.getClassLoader());
        gmtOffset = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild the model from a parcel.
     */
    public static final Creator<RegistrationLocationViewModel> CREATOR = new Creator<RegistrationLocationViewModel>() {
        @Override
        public RegistrationLocationViewModel createFromParcel(Parcel in) {
            return new RegistrationLocationViewModel(in);
        }

        @Override
        public RegistrationLocationViewModel[] newArray(int size) {
            return new RegistrationLocationViewModel[size];
        }
    };

    /**
     * Set the geoplanet location for this view model
     * @param geoplanetLocation The geoplanet location captured for this user
     */
    public void setGeoplanetLocation(ApiGeoplanetLocation geoplanetLocation) {
        this.geoplanetLocation = geoplanetLocation;
    }

    /**
     * Set the GMT offset of this user
     * @param gmtOffset The GMT offset in minutes
     */
    public void setGmtOffset(int gmtOffset) {
        this.gmtOffset = gmtOffset;
    }

    /**
     * Describes the kinds of special objects contained in this Parcelable's marshaled representation
     * @return a bitmask indicating the set of special object types marshaled by the Parcelable.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flatten this object in to a Parcel
     * @param dest The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the parcel constructor.
        dest.writeParcelable(geoplanetLocation, flags);
        dest.writeInt(gmtOffset);
    }
}
