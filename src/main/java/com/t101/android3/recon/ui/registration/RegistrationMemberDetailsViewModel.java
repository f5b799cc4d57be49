package com.t101.android3.recon.ui.registration;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

/**
 * A view model for collecting member details such as username and date of birth.
 */
public class RegistrationMemberDetailsViewModel implements Parcelable {

    private String username;//The user name given for this member

    //Any error feedback towards the user issues
    private String usernameFeedback;
    /**
     * Null and empty feedback both mean no error, because the fragment checks them with
     * TextUtils.isEmpty.
     */
    private String dateOfBirthFeedback;
    private String termsAcceptFeedback;
    private String privacyAcceptFeedback;

    /**
     * The date of birth is not part of the parcel, so a model rebuilt from one has no date of
     * birth.
     */
    private Calendar dateOfBirth;
    private boolean termsAccept;
    private boolean privacyAccept;

    /**
     * Default constructor because this model has an overloaded constructor
     */
    public RegistrationMemberDetailsViewModel() {

    }

    /**
     * Reconstruct the state of this model from the given parcel
     * @param in The parcel holding the models data
     */
    protected RegistrationMemberDetailsViewModel(Parcel in) {
        // Reads must follow the writeToParcel order field by field, including the two booleans
        // stored as bytes.
        username = in.readString();
        usernameFeedback = in.readString();
        dateOfBirthFeedback = in.readString();
        // Any nonzero byte reads as true; writeToParcel writes 1 or 0.
        termsAccept = in.readByte() != 0;
        termsAcceptFeedback = in.readString();
        privacyAccept = in.readByte() != 0;
        privacyAcceptFeedback = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name when unparcelling.
     */
    public static final Creator<RegistrationMemberDetailsViewModel> CREATOR = new Creator<RegistrationMemberDetailsViewModel>() {
        @Override
        public RegistrationMemberDetailsViewModel createFromParcel(Parcel in) {
            return new RegistrationMemberDetailsViewModel(in);
        }

        @Override
        public RegistrationMemberDetailsViewModel[] newArray(int size) {
            return new RegistrationMemberDetailsViewModel[size];
        }
    };

    public String getUsernameFeedback() {
        return usernameFeedback;
    }

    public void setUsernameFeedback(String usernameFeedback) {
        this.usernameFeedback = usernameFeedback;
    }

    public String getPrivacyAcceptFeedback() {
        return privacyAcceptFeedback;
    }

    public void setPrivacyAcceptFeedback(String privacyAcceptFeedback) {
        this.privacyAcceptFeedback = privacyAcceptFeedback;
    }

    public String getTermsAcceptFeedback() {
        return termsAcceptFeedback;
    }

    public void setTermsAcceptFeedback(String termsAcceptFeedback) {
        this.termsAcceptFeedback = termsAcceptFeedback;
    }

    public String getDateOfBirthFeedback() {
        return dateOfBirthFeedback;
    }

    public void setDateOfBirthFeedback(String dateOfBirthFeedback) {
        this.dateOfBirthFeedback = dateOfBirthFeedback;
    }

    /**
     * Get the date of birth for this user
     * @return The date of birth for this user
     */
    public Calendar getDateOfBirth() {
        return dateOfBirth;
    }

    /**
     * Set the date of birth for this user
     * @param dateOfBirth The date of birth for this user
     */
    public void setDateOfBirth(Calendar dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public boolean isTermsAccept() {
        return termsAccept;
    }

    /**
     * Set whether or not the user accepts the terms and conditions
     * @param termsAccept Whether or not the user has checked the terms and conditions
     *                    accept checkbox or not
     */
    public void setTermsAccept(boolean termsAccept) {
        this.termsAccept = termsAccept;
    }

    public boolean isPrivacyAccept() {
        return privacyAccept;
    }

    /**
     * Set whether or not the user has accepted the privacy notice or not
     * @param privacyAccept Whether or not the user has accepted the privacy notice
     */
    public void setPrivacyAccept(boolean privacyAccept) {
        this.privacyAccept = privacyAccept;
    }

    /**
     * Set the username chosen by this user
     * @param username The username to set for this model
     */
    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Get the current username chosen by this user
     * @return The users chosen username
     */
    public String getUsername() {
        return username;
    }

    /**
     * Clears all current feedback values
     */
    public void clearFeedback() {

        // Uses empty strings rather than null, and both read as no feedback. The order of these
        // calls does not matter.
        setPrivacyAcceptFeedback("");
        setDateOfBirthFeedback("");
        setUsernameFeedback("");
        setTermsAcceptFeedback("");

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
        // The order must match the parcel constructor, so changing one requires changing the
        // other.
        dest.writeString(username);
        dest.writeString(usernameFeedback);
        dest.writeString(dateOfBirthFeedback);
        dest.writeByte((byte) (termsAccept ? 1 : 0));
        dest.writeString(termsAcceptFeedback);
        dest.writeByte((byte) (privacyAccept ? 1 : 0));
        dest.writeString(privacyAcceptFeedback);
    }
}
