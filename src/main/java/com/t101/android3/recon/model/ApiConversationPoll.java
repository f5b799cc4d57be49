/*
 * Poll snapshot: inbox and sent change flags, unread, visitor and friend-request counts, and a
 * timestamp.
 */
package com.t101.android3.recon.model;

import java.io.Serializable;
import java.util.Date;

public class ApiConversationPoll implements Serializable {
  public Boolean InboxChanged;
  public Boolean SentChanged;
  public int UnreadConversationCount;
  public Date Timestamp;
  public int NewVisitorCount;
  public int FriendRequestCount;

}
