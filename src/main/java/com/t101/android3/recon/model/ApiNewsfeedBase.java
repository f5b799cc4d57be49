/*
 * Represents one newsfeed entry: an id, a timestamp and a set of nullable alert fields, one per
 * alert kind. Gson fills Id and timeStamp through annotations and fills the alert fields by their
 * own names. The whole object is parcelled, with each alert written by writeSerializable or
 * writeParcelable according to its type, and ApiNewsfeedAlert appends a type after these fields.
 * Static helpers build alert-type code lists from INewsfeedApiService constants and pull a profile
 * id out of friend-request entries. Equality and hashing both use Id alone.
 */
package com.t101.android3.recon.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.t101.android3.recon.repositories.services.INewsfeedApiService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class
ApiNewsfeedBase implements Parcelable {

    @SerializedName("Id")
    public String Id;

    @SerializedName("TimeStamp")
    public Date timeStamp;

    /**
     * The alert fields have no SerializedName, so unless the Gson instance sets a naming policy,
     * the JSON keys must match these names exactly, e.g. "CheckOutTheseMembers".
     */
    public ApiCheckOutTheseMembersAlert CheckOutTheseMembers;

    public ApiCruiseAlert Cruise;

    public ApiEventAddedAlert EventAdded;

    public ApiEventAttendanceAlert EventAttendance;

    public ApiEventPhotoUploadAlert EventPhotoUpload;

    /**
     * FriendRequest, WadDonation and FriendRequestAccepted all use ApiProfileShort; getProfileId
     * reads only FriendRequest.
     */
    public ApiProfileShort FriendRequest;

    public ApiProfileShort WadDonation;

    public ApiProfileShort FriendRequestAccepted;

    public ApiMemberPhotoUploadAlert MemberPhotoUpload;

    public ApiMicroNewsAlert MicroNews;

    public ApiNewsAlert News;

    public ApiRecommendedForYouAlert RecommendedForYou;

    public ApiSponsoredLinkAlert SponsoredLink;

    public ApiNewsfeedBase() {
    }

    /**
     * Reads in writeToParcel's order, which differs from the declaration order: WadDonation comes
     * after RecommendedForYou, not after FriendRequest. Each field must use the same mechanism as
     * its write, either readSerializable with a cast or readParcelable with that class's loader;
     * mixing them misreads every later field.
     */
    protected ApiNewsfeedBase(Parcel in) {
        this.Id = in.readString();
        // -1 stands for a null timeStamp; any other value is epoch milliseconds.
        long tmpTimeStamp = in.readLong();
        this.timeStamp = tmpTimeStamp == -1 ? null : new Date(tmpTimeStamp);
        this.CheckOutTheseMembers = (ApiCheckOutTheseMembersAlert) in.readSerializable();
        this.Cruise = (ApiCruiseAlert) in.readSerializable();
        this.EventAdded = in.readParcelable(ApiEventAddedAlert.class.getClassLoader());
        this.EventAttendance = (ApiEventAttendanceAlert) in.readSerializable();
        this.EventPhotoUpload = (ApiEventPhotoUploadAlert) in.readSerializable();
        this.FriendRequest = (ApiProfileShort) in.readSerializable();
        this.FriendRequestAccepted = (ApiProfileShort) in.readSerializable();
        this.MemberPhotoUpload = (ApiMemberPhotoUploadAlert) in.readSerializable();
        this.MicroNews = in.readParcelable(ApiMicroNewsAlert.class.getClassLoader());
        this.News = in.readParcelable(ApiNewsAlert.class.getClassLoader());
        this.RecommendedForYou = (ApiRecommendedForYouAlert) in.readSerializable();
        this.WadDonation = (ApiProfileShort) in.readSerializable();
        this.SponsoredLink = in.readParcelable(ApiSponsoredLinkAlert.class.getClassLoader());
    }

    /**
     * Returns the FriendRequest profile's ProfileId, or -1 when the entry is null or has no
     * FriendRequest; e.g. an entry that carries only FriendRequestAccepted still yields -1.
     */
    public static int getProfileId(ApiNewsfeedBase aNewsFeedBase) {
        if(aNewsFeedBase == null)
            return -1;

        //FriendRequest type
        if (aNewsFeedBase.FriendRequest != null)
            return aNewsFeedBase.FriendRequest.ProfileId;

        return -1;
    }

    /**
     * Builds a fresh list of all 13 alert-type codes on each call, in the insertion order below,
     * so a caller can modify its copy without affecting other callers.
     */
    public static List<Integer> getAllSupportedAlertList() {
        List<Integer> list = new ArrayList<>();
        list.add(INewsfeedApiService.ALERT_TYPE_NEWS_STORY);
        list.add(INewsfeedApiService.ALERT_TYPE_MICRO_NEWS_STORY);
        list.add(INewsfeedApiService.ALERT_TYPE_EVENT_ADDED);
        list.add(INewsfeedApiService.ALERT_TYPE_CHECKOUT_MEMBERS);
        list.add(INewsfeedApiService.ALERT_TYPE_CRUISE);
        list.add(INewsfeedApiService.ALERT_TYPE_EVENT_ATTENDANCE);
        list.add(INewsfeedApiService.ALERT_TYPE_EVENT_PHOTO_UPLOAD);
        list.add(INewsfeedApiService.ALERT_TYPE_FRIEND_REQUEST);
        list.add(INewsfeedApiService.ALERT_TYPE_MEMBER_PHOTO_UPLOAD);
        list.add(INewsfeedApiService.ALERT_TYPE_RECOMMENDED_FOR_YOU);
        list.add(INewsfeedApiService.ALERT_TYPE_WAD_DONATION);
        list.add(INewsfeedApiService.ALERT_TYPE_SPONSORED_LINK);
        list.add(INewsfeedApiService.ALERT_TYPE_ACCEPTED_FRIEND_REQUEST);
        return list;
    }

    /**
     * Returns a new single-item list holding only the friend request alert type.
     */
    public static List<Integer> getFriendRequestList() {
        List<Integer> list = new ArrayList<>();
        list.add(INewsfeedApiService.ALERT_TYPE_FRIEND_REQUEST);
        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Id);
        dest.writeLong(this.timeStamp != null ? this.timeStamp.getTime() : -1);
        dest.writeSerializable(this.CheckOutTheseMembers);
        dest.writeSerializable(this.Cruise);
        dest.writeParcelable(this.EventAdded, flags);
        dest.writeSerializable(this.EventAttendance);
        dest.writeSerializable(this.EventPhotoUpload);
        dest.writeSerializable(this.FriendRequest);
        dest.writeSerializable(this.FriendRequestAccepted);
        dest.writeSerializable(this.MemberPhotoUpload);
        dest.writeParcelable(this.MicroNews, flags);
        dest.writeParcelable(this.News, flags);
        dest.writeSerializable(this.RecommendedForYou);
        dest.writeSerializable(this.WadDonation);
        dest.writeParcelable(this.SponsoredLink, flags);
    }

    @Override
    public boolean equals(Object o) {
        // This is an identity shortcut; otherwise, two entries are equal when their Id strings
        // match, whatever alerts they hold.
        if(this == o) {
            return true;
        }

        if (!(o instanceof ApiNewsfeedBase))
            return false;

        ApiNewsfeedBase newsfeedObject = (ApiNewsfeedBase) o;

        return this.Id.equals(newsfeedObject.Id);
    }

    /**
     * Hashes Id alone, consistent with equals, so equal entries share a hash; a null Id hashes to
     * 0.
     */
    @Override
    public int hashCode() {
        return this.Id != null ? this.Id.hashCode() : 0;
    }

    /**
     * Builds plain base objects; ApiNewsfeedAlert declares its own CREATOR for the subclass.
     */
    public static final Parcelable.Creator<ApiNewsfeedBase> CREATOR = new Parcelable.Creator<ApiNewsfeedBase>() {
        @Override
        public ApiNewsfeedBase createFromParcel(Parcel in) {
            return new ApiNewsfeedBase(in);
        }

        @Override
        public ApiNewsfeedBase[] newArray(int size) {
            return new ApiNewsfeedBase[size];
        }
    };
}
