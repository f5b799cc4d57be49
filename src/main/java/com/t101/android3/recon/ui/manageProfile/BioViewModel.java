/*
 * Carries the editable headline and bio text, each with its own feedback string, and parcels them
 * so that BioEditorActivity can receive and return the model through Intent extras.
 */
package com.t101.android3.recon.ui.manageProfile;

import android.os.Parcel;
import android.os.Parcelable;

import com.t101.android3.recon.dataAccessLayer.models.ProfileText;

public class BioViewModel implements Parcelable {
    private String headline;
    private String bio;
    private String bioFeedback;
    private String headlineFeedback;

    /**
     * Sets both feedback strings to empty rather than null and keeps the headline and bio text.
     */
    public void clearFeedback() {
        this.bioFeedback = "";
        this.headlineFeedback = "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getBio() {
        return this.bio;
    }

    public String getBioFeedback() {
        return this.bioFeedback;
    }

    public String getHeadline() {
        return this.headline;
    }

    public String getHeadlineFeedback() {
        return this.headlineFeedback;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public void setBioFeedback(String bioFeedback) {
        this.bioFeedback = bioFeedback;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public void setHeadlineFeedback(String headlineFeedback) {
        this.headlineFeedback = headlineFeedback;
    }

    /**
     * The parcel order is headline, bio, bioFeedback, headlineFeedback, and the Parcel constructor
     * must read the values in exactly that order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.headline);
        dest.writeString(this.bio);
        dest.writeString(this.bioFeedback);
        dest.writeString(this.headlineFeedback);
    }

    public BioViewModel() {
    }

    protected BioViewModel(Parcel in) {
        this.headline = in.readString();
        this.bio = in.readString();
        this.bioFeedback = in.readString();
        this.headlineFeedback = in.readString();
    }

    /**
     * Lets getParcelableExtra rebuild the model through the Parcel constructor.
     */
    public static final Parcelable.Creator<BioViewModel> CREATOR = new Parcelable.Creator<BioViewModel>() {
        @Override
        public BioViewModel createFromParcel(Parcel source) {
            return new BioViewModel(source);
        }

        @Override
        public BioViewModel[] newArray(int size) {
            return new BioViewModel[size];
        }
    };

    /**
     * Copies only the headline and bio from the API text model; both feedback strings stay null
     * until they are set.
     */
    public BioViewModel(ProfileText text) {
        this();
        this.headline = text.headline;
        this.bio = text.bio;
    }
}
