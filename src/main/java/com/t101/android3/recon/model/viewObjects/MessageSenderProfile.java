/*
 * Holds a message sender's id, name, thumbnail, image classification and new/visible flags, built
 * from a profile list item and passed between Android components as a Parcelable. Only profileId,
 * username and thumbnailUrl go through the parcel, in that order, so after unparcelling,
 * classification is 0 and both flags are false.
 */
package com.t101.android3.recon.model.viewObjects;

import android.os.Parcel;
import android.os.Parcelable;

import com.t101.android3.recon.model.ApiProfileListItem;

public class MessageSenderProfile implements Parcelable {
	/**
	 * Android uses this to rebuild instances and arrays from a parcel.
	 */
	public static final Creator<MessageSenderProfile> CREATOR = new Creator<MessageSenderProfile>() {
		@Override
		public MessageSenderProfile createFromParcel(android.os.Parcel in) {
			return new MessageSenderProfile(in);
		}

		@Override
		public MessageSenderProfile[] newArray(int size) {
			return new MessageSenderProfile[size];
		}
	};
	private int profileId;
	private String username;
	private String thumbnailUrl;
	private int classification;
	private boolean isNew;
	private boolean isVisible;

	public MessageSenderProfile() {
	}

	/**
	 * Reads must keep the same order and types as writeToParcel: int, then two strings.
	 */
	protected MessageSenderProfile(android.os.Parcel in) {

		profileId = in.readInt();
		username = in.readString();
		thumbnailUrl = in.readString();
	}

	/**
	 * With no image, thumbnailUrl stays null and classification stays 0. ThumbnailUrl is taken as
	 * is, without the fallback to Url that MemberListItem uses.
	 */
	public MessageSenderProfile(ApiProfileListItem apiProfileListItem) {

		this();
		this.setProfileId(apiProfileListItem.Id);
		this.setUsername(apiProfileListItem.Name);

		if (apiProfileListItem.Image != null) {
			this.setThumbnailUrl(apiProfileListItem.Image.ThumbnailUrl);
			this.classification = apiProfileListItem.Image.Classification == null ? 0 : apiProfileListItem.Image.Classification.getCode();
		}
		this.setNew(apiProfileListItem.IsNew);
		this.setVisible(apiProfileListItem.IsVisible);
	}

	private void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public int getImageClassification() {
		return this.classification;
	}

	public int getProfileId() {
		return this.profileId;
	}

	public String getThumbnailUrl() {
		return this.thumbnailUrl;
	}

	public String getUsername() {
		return username;
	}

	public boolean isNew() {
		return this.isNew;
	}

	public boolean isVisible() {
		return this.isVisible;
	}

	public void setNew(boolean aNew) {
		this.isNew = aNew;
	}

	public void setProfileId(int profileId) {
		this.profileId = profileId;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setVisible(boolean visible) {
		this.isVisible = visible;
	}

	/**
	 * Any field added here must also be read, at the same position, in the Parcel constructor.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(profileId);
		dest.writeString(username);
		dest.writeString(thumbnailUrl);
	}
}
