/*
 * Serializable holder for one conversation: its messages, the profiles involved, both conversation
 * ids, and whether the recipient has read it.
 */
package com.t101.android3.recon.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ApiMessageList implements Serializable
{
    public List<ApiProfileListItem> Profiles = new ArrayList<>();
    public List<ApiMessage> Messages = new ArrayList<>();
    public UUID ConversationId;
    public String ConversationObjectId;
    public Boolean RecipientHasRead = false;
}
