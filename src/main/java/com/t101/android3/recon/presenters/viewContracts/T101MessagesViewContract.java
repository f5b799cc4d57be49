/*
 * Declares what a message-conversation screen built on the recycler view contract must offer:
 * showing, adding and failing messages, clearing pending photo ids, taking a conversation id,
 * supplying a timestamp, and opening profiles or attachment galleries.
 */
package com.t101.android3.recon.presenters.viewContracts;

import com.t101.android3.recon.common.T101RecyclerViewContract;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.model.ApiMessage;
import com.t101.android3.recon.model.viewObjects.MessageSenderProfile;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public interface T101MessagesViewContract extends T101RecyclerViewContract {
    void showRequestError(RestApiException error, String unsentBody);
    void setConversationId(UUID conversationId);
    Date getTimestamp();
    void clearPendingPhotoIds();
    void onConversationDeleted();
    /**
     * Adds a single message, whereas showMessages below receives a whole list.
     */
    void addMessage(ApiMessage message);
    void showMessages(List<ApiMessage> conversations);
    void showSenders(ArrayList<MessageSenderProfile> results);
    void openProfile(int profileId);
    void retrySendMessage();

    /**
     * position is the index of the tapped image in imageIds.
     */
    void openAttachmentGallery(List<UUID> imageIds, int position, int senderId);
}
