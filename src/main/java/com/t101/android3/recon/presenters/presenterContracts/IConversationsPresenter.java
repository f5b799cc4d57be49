package com.t101.android3.recon.presenters.presenterContracts;

import java.util.UUID;

public interface IConversationsPresenter extends ISwipeToRefreshPresenter {
    /**
     * Conversations are deleted by UUID, not by a numeric id.
     */
    void deleteConversation(UUID conversationId);
}
