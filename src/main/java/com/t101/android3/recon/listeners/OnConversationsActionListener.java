package com.t101.android3.recon.listeners;

/**
 * Receives delete requests and clicks on conversations by list position.
 */
public interface OnConversationsActionListener {
    void onConversationDeleteRequested(int position);
    void onConversationClicked(int position);
}
