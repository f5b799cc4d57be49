/*
 * Carries a set of conversations with total and new counts, plus the ids of deleted conversations,
 * filled by Gson or passed in a Parcel. The parcel form writes the two counts and then the two
 * lists, and the Parcel constructor reads them back in that order.
 */
package com.t101.android3.recon.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ApiConversationList implements Parcelable {

  @SerializedName("TotalConversations")
  public int totalConversations;

  @SerializedName("NewConversations")
  public int newConversations;

  @SerializedName("Conversations")
  public List<ApiConversation> conversations;

  @SerializedName("DeletedConversationIds")
  public List<UUID> deletedConversationIds;

  protected ApiConversationList(Parcel in) {
    totalConversations = in.readInt();
    newConversations = in.readInt();
    // readList appends into an existing list, so a fresh ArrayList is made first; the class loader
    // lets each ApiConversation be rebuilt.
    conversations = new ArrayList<>();
    in.readList(conversations, ApiConversation.class.getClassLoader());
    deletedConversationIds = new ArrayList<>();
    in.readList(deletedConversationIds, UUID.class.getClassLoader());
  }

  public ApiConversationList() {
    deletedConversationIds = new ArrayList<>();
    newConversations = 0;
    conversations = new ArrayList<>();
    // Evaluates to 0 here because the list was just created.
    totalConversations = conversations.size();
  }

  public ApiConversationList(List<ApiConversation> conversations) {
    this.conversations = conversations;
    // The total is the list's size at construction and does not follow later changes to the list;
    // a null list throws a NullPointerException here.
    this.totalConversations = conversations.size();
    newConversations = 0;
  }

  public static final Creator<ApiConversationList> CREATOR = new Creator<ApiConversationList>() {

    @Override
    public ApiConversationList createFromParcel(Parcel source) {
      return new ApiConversationList(source);
    }

    @Override
    public ApiConversationList[] newArray(int size) {
      return new ApiConversationList[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(totalConversations);
    dest.writeInt(newConversations);
    dest.writeList(conversations);
    dest.writeList(deletedConversationIds);
  }
}
