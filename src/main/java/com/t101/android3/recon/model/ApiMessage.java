/*
 * Models one chat message exchanged with the server. Gson fills the annotated fields from JSON,
 * and the same object can move between Android components as a Parcelable or through Java
 * serialization. The parcel constructor reads fields in exactly the order writeToParcel writes
 * them, so the two must change together. Messages are equal when their ids match, and they sort by
 * timestamp.
 */
package com.t101.android3.recon.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.t101.android3.recon.T101Application;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class ApiMessage implements Parcelable, Comparable<ApiMessage>, java.io.Serializable {

    @SerializedName("ConversationId")
    public UUID conversationId;
    /**
     * Server-side identifier and the only field equals compares; the outgoing-message constructor
     * never sets it.
     */
    @SerializedName("Id")
    public String id;
    @SerializedName("SenderId")
    public int senderId;
    @SerializedName("RecipientId")
    public int recipientId;
    @SerializedName("Timestamp")
    public Date timestamp;

    @SerializedName("Read")
    public boolean read;

    @SerializedName("Message")
    public String message;

    /**
     * Holds attachment ids only; the full attachment objects arrive in apiAttachments.
     */
    @SerializedName("Attachments")
    public List<UUID> attachments;
    @SerializedName("ApiAttachments")
    public List<ApiAttachment> apiAttachments;

    /**
     * @param aMessage - the message content
     * @param aRecipientId - the id of the recipient profile
     * @param attachments - the ids of the attachments
     */
    public ApiMessage(String aMessage, int aRecipientId, List<UUID> attachments) {
        message = aMessage;
        // The sender is not a parameter: it is always the profile id the application singleton
        // reports, while id, conversationId and timestamp stay null.
        senderId = T101Application.getInstance().getProfileId();
        recipientId = aRecipientId;
        this.attachments = attachments;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false before id is read.
        if(!(o instanceof ApiMessage))
        {
            return false;
        }
        ApiMessage obj = (ApiMessage) o;

        return this.id.equals(obj.id);
    }

    @Override
    public int compareTo(ApiMessage another) {
        // If either timestamp is missing, the pair compares as equal (0), so a stable sort keeps
        // such messages in their existing relative order; e.g. 10:00 against 10:05 gives a
        // negative result, so 10:00 sorts first.
        if(this.timestamp != null && another.timestamp != null)
            return timestamp.compareTo(another.timestamp);

        return 0;
    }

    public ApiMessage() {
    }

    protected ApiMessage(Parcel in) {
        this.id = in.readString();
        this.conversationId = (UUID) in.readSerializable();
        this.recipientId = in.readInt();
        this.senderId = in.readInt();
        this.message = in.readString();
        this.read = in.readByte() != 0;
        // -1 is the marker writeToParcel uses for a null timestamp; any other value is epoch
        // milliseconds.
        long tmpTimestamp = in.readLong();
        this.timestamp = tmpTimestamp == -1 ? null : new Date(tmpTimestamp);
        // A fresh list is needed because readList appends into an existing list rather than
        // creating one.
        this.attachments = new ArrayList<>() ;
        in.readList(this.attachments, UUID.class.getClassLoader());
        this.apiAttachments = in.createTypedArrayList(ApiAttachment.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeSerializable(this.conversationId);
        dest.writeInt(this.recipientId);
        dest.writeInt(this.senderId);
        dest.writeString(this.message);
        // read is packed as one byte, 1 for true and 0 for false; the constructor treats any
        // non-zero byte as true.
        dest.writeByte(this.read ? (byte) 1 : (byte) 0);
        dest.writeLong(this.timestamp != null ? this.timestamp.getTime() : -1);
        dest.writeList(this.attachments);
        dest.writeTypedList(this.apiAttachments);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ApiMessage> CREATOR = new Parcelable.Creator<ApiMessage>() {
        @Override
        public ApiMessage createFromParcel(Parcel in) {
            return new ApiMessage(in);
        }

        @Override
        public ApiMessage[] newArray(int size) {
            return new ApiMessage[size];
        }
    };
}
