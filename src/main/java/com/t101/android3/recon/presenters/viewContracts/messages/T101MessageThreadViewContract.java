/*
 * Declares a recycler-based message-thread view that shows a message list, scrolls to bottom, and
 * supplies its conversation id and timestamp.
 */
package com.t101.android3.recon.presenters.viewContracts.messages;

import com.t101.android3.recon.common.T101RecyclerViewContract;
import com.t101.android3.recon.model.ApiMessageList;

import java.util.Date;
import java.util.UUID;

public interface T101MessageThreadViewContract extends T101RecyclerViewContract {
    void showMessageList(ApiMessageList result);
    UUID  getConversationId();
    Date getTimestamp();
    void scrollToBottom();
}
