package com.t101.android3.recon.fragments;

import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.adapters.ConversationsAdapter;
import com.t101.android3.recon.model.T101PushNotificationCounts;
import com.t101.android3.recon.presenters.InboxPresenter;

public class InboxFragment extends ConversationsFragment {
    public static InboxFragment newInstance() {
        return new InboxFragment();
    }

    @Override
    protected InboxPresenter getPresenter() {
        return (InboxPresenter) presenter;
    }

    @Override
    public void updateUnreadCount(int unreadConversations, int totalConversations) {
        // Both counts are stored before the count label is updated.
        this.totalConversations = totalConversations;
        this.unreadConversations = unreadConversations;
        ((ConversationsAdapter) adapter).setUnreadCount(unreadConversations);
        super.updateCountLabel();
    }

    @Override
    protected void setupPresenters() {
        setPresenterClass(InboxPresenter.class);
    }

    @Override
    public void onPushCountsUpdated(T101PushNotificationCounts counts) {
        // Push counts are ignored without an active session. Otherwise the presenter refreshes
        // from the newest item the adapter holds.
        if (!T101Application.getInstance().isSessionActive()) {
            return;
        }

        getPresenter().refreshFrom(createAdapter().getLatestTimestamp());
    }
}
