/*
 * Snapshot of unread push counts for messages, cruises and friend requests. The setters are
 * private, so the values are fixed after construction, and getTotalCount adds the three.
 */
package com.t101.android3.recon.model;

public class T101PushNotificationCounts {
    private int messageCount;
    private int cruiseCount;
    private int friendRequestCount;

    public T101PushNotificationCounts(int messageCount, int cruiseCount, int friendRequestCount) {
        this.setMessageCount(messageCount);
        this.setCruiseCount(cruiseCount);
        this.setFriendRequestCount(friendRequestCount);
    }

    private void setCruiseCount(int cruiseCount) {
        this.cruiseCount = cruiseCount;
    }

    private void setFriendRequestCount(int friendRequestCount) {
        this.friendRequestCount = friendRequestCount;
    }

    private void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public int getCruiseCount() {
        return cruiseCount;
    }

    public int getFriendRequestCount() {
        return friendRequestCount;
    }

    public int getMessageCount() {
        return messageCount;
    }

    /**
     * Plain int sum: 3 messages, 1 cruise and 2 requests give 6; a total past Integer.MAX_VALUE
     * would wrap negative.
     */
    public int getTotalCount() {
        return this.messageCount + this.cruiseCount + this.friendRequestCount;
    }
}
