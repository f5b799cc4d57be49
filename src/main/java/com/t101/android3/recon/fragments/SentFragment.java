package com.t101.android3.recon.fragments;

import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.model.T101PushNotificationCounts;
import com.t101.android3.recon.presenters.SentPresenter;

public class SentFragment extends ConversationsFragment {

    public static SentFragment newInstance() {
        return new SentFragment();
    }

    @Override
    protected SentPresenter getPresenter() {
        return (SentPresenter) presenter;
    }

    @Override
    public void updateUnreadCount(int unreadCount, int totalCount) {
        // The sent list never counts anything as unread, so the unread count is forced to 0
        // whatever was passed in.
        totalConversations = totalCount;
        unreadConversations = 0;
        super.updateCountLabel();
    }

    @Override
    protected void setupPresenters() {
        setPresenterClass(SentPresenter.class);
    }

    @Override
    public void onPushCountsUpdated(T101PushNotificationCounts counts) {
        // Push count updates refresh this list only when the poll reported a change in the sent list. The adapter's last
        // date is passed as the starting point.
        if (!T101Application.getInstance().isSentChanged()) return;

        getPresenter().refreshFrom(createAdapter().getLatestTimestamp());
    }
}
