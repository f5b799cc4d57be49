/*
 * Swipe-to-refresh view for the conversation list. It shows conversations or an empty state, hides
 * the loading indicator, and updates the unread count. It also gives back the date of its last
 * conversation through getLastDate.
 */
package com.t101.android3.recon.presenters.viewContracts;

import com.t101.android3.recon.common.T101SwipeToRefreshContract;
import com.t101.android3.recon.model.ApiConversation;

import java.util.ArrayList;
import java.util.Date;

public interface ConversationsViewContract extends T101SwipeToRefreshContract {
    void showEmptyState();

    void hideConversationsLoading();

    /**
     * Unread conversations and all conversations are passed as two separate counts.
     */
    void updateUnreadCount(int numberOfUnreadConversations, int totalConversations);

    void showConversations(ArrayList<ApiConversation> conversations);

    Date getLastDate();
}
