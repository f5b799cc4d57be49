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
    void showRequestError(RestApiException error, String errorLocation);
    /**
     * Removal is keyed by conversation UUID, not by list position.
     */
    void removeMessage(UUID conversationId);
    Date getTimestamp();
    void showEmptyState();
    void hideProgress();
    void addMessage(ApiMessage message);
    void showMessages(List<ApiMessage> conversations);
    void showSenders(ArrayList<MessageSenderProfile> results);
    void setUnreadCount(int unreadCount);
    void clearMessages();

    /**
     * start and length describe a range; e.g. start 5, length 3 covers positions 5, 6 and 7.
     */
    void markMessagesRead(List<UUID> senderIds, int start, int length);
}
