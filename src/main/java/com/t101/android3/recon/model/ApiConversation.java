/*
 * Holds one conversation summary, which Gson fills from JSON through the SerializedName keys and
 * which can be passed between Android components as a Parcel. The Parcel constructor reads the
 * fields in exactly the order writeToParcel writes them, so the two must change together. Identity
 * for equals is the conversation id plus the other profile's Id. contentsEqual adds the timestamp
 * on top of that, and log turns an instance back into JSON for debugging.
 */
package com.t101.android3.recon.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.t101.android3.recon.helpers.DebugHelper;
import com.t101.android3.recon.helpers.RestApiHelper;

import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class ApiConversation implements Parcelable {

  /**
   * Status codes held in the status field; getConversationStatus folds any other parceled value
   * into READ.
   */
  public static final int UNREAD = 0;
  public static final int READ = 1;
  public static final int REPLIED = 2;

  private ApiConversation(Parcel in) {
    id = in.readString();
    conversationId = (UUID) in.readSerializable();
    withProfile = (ApiProfileListItem) in.readSerializable();
    official = in.readByte() != 0;
    officialSender = in.readString();
    // Goes through getConversationStatus rather than a plain readInt, so an unknown code such as 7
    // arrives as READ.
    status = getConversationStatus(in);
    attachment = in.readByte() != 0;
    // -1 is the marker writeToParcel uses for a null timestamp.
    long tmpTimestamp = in.readLong();
    timestamp = tmpTimestamp == -1 ? null : new Date(tmpTimestamp);
  }

  private int getConversationStatus(Parcel in) {
    int status = in.readInt();
    switch (status) {
      case 0:
        return UNREAD;
      case 1:
        return READ;
      case 2:
        return REPLIED;
      default:
        return READ;
    }
  }

  public static final Creator<ApiConversation> CREATOR = new Creator<ApiConversation>() {

    @Override
    public ApiConversation createFromParcel(Parcel in) {
      return new ApiConversation(in);
    }

    @Override
    public ApiConversation[] newArray(int size) {
      return new ApiConversation[size];
    }
  };
  @SerializedName("Id")
  public String id;
  @SerializedName("ConversationId")
  public UUID conversationId;
  @SerializedName("WithProfile")
  public ApiProfileListItem withProfile;
  @SerializedName("Official")
  public boolean official;
  @SerializedName("OfficialSender")
  public String officialSender;
  @SerializedName("Status")
  public int status;
  @SerializedName("Attachment")
  public boolean attachment;
  @SerializedName("Timestamp")
  public Date timestamp;

  /**
   * Serializes the conversation with the Gson from RestApiHelper, using the SerializedName keys,
   * and logs it with the tag, for example CONVO LOG: inbox -> {"Id":...}.
   */
  public static void log(String tag, ApiConversation conversation) {
    Gson gson = RestApiHelper.createGson();
    String json = gson.toJson(conversation, ApiConversation.class);
    DebugHelper.logError(String.format(Locale.getDefault(), "CONVO LOG: %1$s -> %2$s", tag, json));
  }

  /**
   * Stricter than equals: it needs the same identity, and timestamps that are either both null or
   * equal Dates; one null and one set gives false.
   */
  public boolean contentsEqual(ApiConversation that) {

    if (!this.equals(that)) {
      return false;
    }

    if (getTimestamp() == null && that.getTimestamp() == null) {
      return true;
    } else if (getTimestamp() != null && that.getTimestamp() == null) {
      return false;
    } else if (getTimestamp() == null) {
      return false;
    } else {
      return this.timestamp.equals(that.getTimestamp());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public boolean equals(Object obj) {

    if (!(obj instanceof ApiConversation)) {
      return false;
    }

    ApiConversation that = (ApiConversation) obj;

    // Two conversations without a conversation id count as equal without the profile being
    // checked; if only one id is missing the result is false.
    if (this.conversationId == null && that.conversationId == null) {
      return true;
    } else if (this.conversationId != null && that.conversationId == null) {
      return false;
    } else if (this.conversationId == null) {
      return false;
    } else {
      boolean conversationIdEqual = this.conversationId.equals(that.conversationId);

      // With equal ids, the profiles must both be null or both be present with the same Id.
      return conversationIdEqual && (this.withProfile == null
          ? that.withProfile == null
          : that.withProfile != null && this.withProfile.Id == that.withProfile.Id);
    }
  }

  public UUID getConversationId() {
    return conversationId;
  }

  public Date getTimestamp() {
    return timestamp;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(id);
    dest.writeSerializable(conversationId);
    dest.writeSerializable(withProfile);
    dest.writeByte((byte) (official ? 1 : 0));
    dest.writeString(officialSender);
    dest.writeInt(status);
    dest.writeByte((byte) (attachment ? 1 : 0));
    // A null timestamp is written as -1 so the reader can restore null.
    dest.writeLong(timestamp != null ? timestamp.getTime() : -1);
  }
}
