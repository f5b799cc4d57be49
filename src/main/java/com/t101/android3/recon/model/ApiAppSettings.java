/*
 * Holds the server-supplied application settings, mapped from JSON keys by Gson's SerializedName,
 * and lets them pass between Android components as a Parcelable. The no-argument constructor seeds
 * defaults, while the Parcel constructor and writeToParcel move the fields in one fixed order.
 * setRetrievedDate records when the settings were fetched, and isStale combines that timestamp
 * with the presence of userAppSettings to decide whether the cached copy must be fetched again.
 * retrievedDate and the three Android payment URL patterns are not parceled, so a copy rebuilt
 * from a Parcel lacks them.
 */
package com.t101.android3.recon.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.util.List;

public class ApiAppSettings implements Parcelable
{
    public static final Creator<ApiAppSettings> CREATOR = new Creator<ApiAppSettings>()
    {
        @Override
        public ApiAppSettings createFromParcel(Parcel in)
        {
            return new ApiAppSettings(in);
        }

        @Override
        public ApiAppSettings[] newArray(int size)
        {
            return new ApiAppSettings[size];
        }
    };
    private static final int STALE_THRESHOLD_IN_MINUTES = -1; //Settings Cache shouldn't be stored longer than this threshold

    @SerializedName("GoogleAnalyticsAccountId")
    public String googleAnalyticsAccountId;
    @SerializedName("GoogleAnalyticsMobileCollectionSampleRate")
    public int googleAnalyticsMobileCollectionSampleRate;
    @SerializedName("MessageThreadPollFrequency")
    public int messageThreadPollFrequency;
    @SerializedName("ConversationPollFrequency")
    public int conversationPollFrequency;
    @SerializedName("NewsfeedPollFrequency")
    public int newsfeedPollFrequency;
    @SerializedName("HelpUrl")
    public String helpUrl;
    @SerializedName("HelpUrlSpamArticle")
    public String helpUrlSpamArticle;
    @SerializedName("HelpSecurityUrl")
    public String helpSecurityUrl;
    @SerializedName("HelpUrlPhotoClassificationArticle")
    public String photoClassificationUrl;
    @SerializedName("HelpFeedbackUrl")
    public String helpFeedbackUrl;
    @SerializedName("HelpPasswordUrl")
    public String helpPasswordUrl;
    @SerializedName("VerificationHelpUrl")
    public String verificationHelpUrl;
    @SerializedName("StoreUrl")
    public String storeUrl;
    @SerializedName("StoreTopProductsUrl")
    public String storeTopProductsUrl;
    @SerializedName("ProfilePageSize")
    public int pageSize;
    @SerializedName("ImageRootUrl")
    public String imageRootUrl;
    @SerializedName("MinimumProfileImageSize")
    public MinimumImageSize minimumImageSize;
    @SerializedName("RegExEmail")
    public String regExEmail;
    @SerializedName("GeoLocationSettings")
    public GeoLocationSettings geoLocationSettings;
    @SerializedName("BlockMemberLimit")
    public int blockMemberLimit;
    @SerializedName("DefaultApiProfileFilter")
    public ProfileFilter defaultProfileFilter;
    @SerializedName("ActiveNowFilterEnabled")
    public boolean activeNowFilterEnabled;
    @SerializedName("InterestsLimit")
    public int interestsLimit;
    @SerializedName("PrivacyNoticeUrl")
    public String privacyNoticeUrl;
    @SerializedName("VerificationStatsUpdatePeriodHours")
    public int verificationStatsUpdatePeriodHours;
    @SerializedName("RegistrationRootUrl")
    public String registrationRootUrl;

    //InApp Purchase
    @SerializedName("AndroidPaymentReturnUrlPattern")
    public String androidPaymentReturnUrlPattern;
    @SerializedName("AndroidEditPaymentReturnUrlPattern")
    public String androidEditPaymentReturnUrlPattern;
    @SerializedName("AndroidPaymentEditUrl")
    public String androidPaymentEditUrl;

    @SerializedName("EFI")
    public int[] efi;
    @SerializedName("UserAppSettings")
    public ApiUserAppSettings userAppSettings;
    @SerializedName("Magazines")
    public List<ApiMagazine> magazines;

    /**
     * Has no SerializedName and is not parceled; within this class it is assigned only through
     * setRetrievedDate, and while it is null isStale reports true.
     */
    private Calendar retrievedDate;
    @SerializedName("StrengthIndicatorMinLevel")
    public int strengthIndicatorMinLevel;

    //Applies defaults for values that are not set
    public ApiAppSettings()
    {
        // Every field still holds its Java default when the constructor runs, so each check here
        // succeeds and all six defaults are set. Gson builds objects through this constructor and
        // then overwrites only the keys present in the JSON, so absent keys keep these defaults
        // while an explicit 0 or null from the server replaces them.
        if (defaultProfileFilter == null)
        {
            defaultProfileFilter = new ProfileFilter();
        }

        if (messageThreadPollFrequency <= 0)
        {
            messageThreadPollFrequency = 35;
        }

        if (conversationPollFrequency <= 0)
        {
            conversationPollFrequency = 25;
        }

        if (pageSize <= 0)
        {
            pageSize = 25;
        }

        if (registrationRootUrl == null)
        {
            registrationRootUrl = "";
        }

        if(verificationStatsUpdatePeriodHours <= 0){
            verificationStatsUpdatePeriodHours = 24;
        }
    }

    /**
     * Does not run the defaulting constructor, so every value, including zeros and nulls, comes
     * from the Parcel. The read sequence must mirror writeToParcel field for field, because a
     * Parcel stores no names.
     */
    protected ApiAppSettings(Parcel in)
    {
        googleAnalyticsAccountId = in.readString();
        googleAnalyticsMobileCollectionSampleRate = in.readInt();
        // Conversation frequency is read before message frequency, unlike their declaration order,
        // because that is the order they are written in.
        conversationPollFrequency = in.readInt();
        messageThreadPollFrequency = in.readInt();
        newsfeedPollFrequency = in.readInt();
        helpUrl = in.readString();
        helpUrlSpamArticle = in.readString();
        helpSecurityUrl = in.readString();
        photoClassificationUrl = in.readString();
        helpFeedbackUrl = in.readString();
        helpPasswordUrl = in.readString();
        verificationHelpUrl = in.readString();
        storeUrl = in.readString();
        storeTopProductsUrl = in.readString();
        imageRootUrl = in.readString();
        // Each nested Parcelable is read with its own class's loader so the Parcel can locate that
        // class's CREATOR.
        minimumImageSize = in.readParcelable(MinimumImageSize.class.getClassLoader());
        regExEmail = in.readString();
        pageSize = in.readInt();
        geoLocationSettings = in.readParcelable(GeoLocationSettings.class.getClassLoader());
        blockMemberLimit = in.readInt();
        defaultProfileFilter = in.readParcelable(ProfileFilter.class.getClassLoader());
        // Booleans travel as one byte, and any non-zero byte reads as true.
        activeNowFilterEnabled = in.readByte() != 0x00;
        interestsLimit = in.readInt();
        privacyNoticeUrl = in.readString();
        efi = in.createIntArray();
        userAppSettings = in.readParcelable(ApiUserAppSettings.class.getClassLoader());
        // A null list written by writeTypedList comes back null, which isNoMagazineAvail treats
        // the same as an empty list.
        magazines = in.createTypedArrayList(ApiMagazine.CREATOR);
        // The last three values sit after the nested objects; any new field must be added at
        // matching positions in both this constructor and writeToParcel.
        strengthIndicatorMinLevel = in.readInt();
        registrationRootUrl = in.readString();
        verificationStatsUpdatePeriodHours = in.readInt();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Exposes strengthIndicatorMinLevel under a password-strength name, with no other logic.
     */
    public int getPasswordStrengthThreshold()
    {
        return strengthIndicatorMinLevel;
    }

    public Calendar getRetrievedDate()
    {
        return retrievedDate;
    }

    public boolean isNoMagazineAvail()
    {
        return magazines == null || magazines.isEmpty();
    }

    /**
     * With the threshold at -1, criticalTime is one minute before now: at 10:00:00 it is 09:59:00,
     * so settings retrieved at 09:58:30 are stale and settings retrieved at 09:59:30 are fresh. A
     * null userAppSettings or retrievedDate short-circuits to stale before any date comparison.
     */
    public boolean isStale()
    {
        Calendar criticalTime = Calendar.getInstance(); //Time in the past to compare the stored settings date against
        criticalTime.add(Calendar.MINUTE, STALE_THRESHOLD_IN_MINUTES);

        //Settings will be considered stale (out of date and in need of refreshing) if there is no user object attached,
        //or if there is no retrieved date set,
        //or if the retrieved date is before the critical time period.
        return userAppSettings == null || retrievedDate == null || retrievedDate.before(criticalTime);
    }

    /**
     * Callers must set this after fetching; until they do, isStale always reports stale.
     */
    public void setRetrievedDate(Calendar retrievedDate)
    {
        this.retrievedDate = retrievedDate;
    }

    /**
     * Writes in the same fixed order the Parcel constructor reads, and passes the flags through to
     * each nested writeParcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(googleAnalyticsAccountId);
        dest.writeInt(googleAnalyticsMobileCollectionSampleRate);
        dest.writeInt(conversationPollFrequency);
        dest.writeInt(messageThreadPollFrequency);
        dest.writeInt(newsfeedPollFrequency);
        dest.writeString(helpUrl);
        dest.writeString(helpUrlSpamArticle);
        dest.writeString(helpSecurityUrl);
        dest.writeString(photoClassificationUrl);
        dest.writeString(helpFeedbackUrl);
        dest.writeString(helpPasswordUrl);
        dest.writeString(verificationHelpUrl);
        dest.writeString(storeUrl);
        dest.writeString(storeTopProductsUrl);
        dest.writeString(imageRootUrl);
        dest.writeParcelable(minimumImageSize, flags);
        dest.writeString(regExEmail);
        dest.writeInt(pageSize);
        dest.writeParcelable(geoLocationSettings, flags);
        dest.writeInt(blockMemberLimit);
        dest.writeParcelable(defaultProfileFilter, flags);
        dest.writeByte((byte) (activeNowFilterEnabled ? 0x01 : 0x00));
        dest.writeInt(interestsLimit);
        dest.writeString(privacyNoticeUrl);
        // writeIntArray accepts null, which createIntArray restores as null.
        dest.writeIntArray(efi);
        dest.writeParcelable(userAppSettings, flags);
        dest.writeTypedList(magazines);
        dest.writeInt(strengthIndicatorMinLevel);
        dest.writeString(registrationRootUrl);
        dest.writeInt(verificationStatsUpdatePeriodHours);
    }
}
