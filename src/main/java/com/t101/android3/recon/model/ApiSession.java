/*
 * Represents a login session read from JSON through Gson keys, plus a retrieval time kept locally.
 * isStale counts a session as stale when no retrieval time is set or it is more than 60 seconds
 * old. getRetrievedDate sets the time to now when none exists, so calling it makes the session
 * look fresh. The membership level is held as an int and converted through ProfileLevel.
 */
package com.t101.android3.recon.model;

import com.google.gson.annotations.SerializedName;
import com.t101.android3.recon.enums.ProfileLevel;

import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

public class ApiSession implements java.io.Serializable {


    /**
     * A marker annotation with no members, used to tag emailStatus as holding one of the codes
     * below.
     */
    public @interface verificationStatus {}

    public static final int NOT_VERIFIED = 1;
    public static final int VERIFIED = 2;
    public static final int REVERIFICATION_IN_GRACE_PERIOD = 3;
    public static final int REVERIFICATION_PAST_GRACE_PERIOD= 4;
    public static final int REVERIFICATION_NOT_VERIFIED = 5;
    public static final int REVERIFICATION_INVALID_EMAIL = 6;

    /**
     * In seconds: a session retrieved 61 seconds ago is stale, and one retrieved 30 seconds ago is
     * not.
     */
    public static final int STALE_THRESHOLD_IN_SECONDS = 60;

    @SerializedName("Id")
    public UUID id;
    @SerializedName("Token")
    public String token;
    @SerializedName("ProfileId")
    public int profileId;
    @SerializedName("CorrelatorId")
    public String correlatorId;
    @SerializedName("IsGuest")
    public boolean isGuest;
    @SerializedName("EmailVerificationStatus")
    @verificationStatus
    public int emailStatus;
    @SerializedName("V3AccountId")
    public String v3AccountId;
    @SerializedName("IsPublished")
    public boolean isPublished;
    @SerializedName("MembershipLevel")
    public int membershipLevel;
    @SerializedName("AuthenticationScheme")
    public String authenticationScheme;
    @SerializedName("VerificationAuthToken")
    public String verificationAuthToken;
    @SerializedName("AppVersion")
    public ApiAppVersion appVersion;
    @SerializedName("ShowAppVersionMessage")
    public boolean showAppVersionMessage;

    private Calendar retrievedDate;

    public ProfileLevel getMembershipLevel() {
        return ProfileLevel.getFromCode(this.membershipLevel);
    }

    public Date getRetrievedDate()
    {
        // Sets the time to now on first use, so the first call starts the 60-second window and
        // isStale returns false until it passes.
        if(retrievedDate == null)
        {
            retrievedDate = Calendar.getInstance();
        }
        return retrievedDate.getTime();
    }

    public boolean isStale()
    {
        if(retrievedDate == null)
        {
            return true;
        }
        Calendar cal = Calendar.getInstance();
        // cal becomes now minus 60 seconds, and a retrievedDate before that point is older than
        // the threshold.
        cal.add(Calendar.SECOND, -STALE_THRESHOLD_IN_SECONDS);
        return retrievedDate.before(cal);
    }

    /**
     * True for every level code except Premium, unknown codes included.
     */
    public boolean isStandard() {
        return membershipLevel != ProfileLevel.Premium.getCode();
    }

    public void setRetrievedDate(Calendar retrievedDate) {
        this.retrievedDate = retrievedDate;
    }
}
