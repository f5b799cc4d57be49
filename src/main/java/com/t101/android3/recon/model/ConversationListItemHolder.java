/*
 * Holds the views of one conversation row together with the conversation and profile identifiers
 * it shows. It has no logic; every field is public and stays unset until a caller assigns it.
 */
package com.t101.android3.recon.model;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.UUID;

public class ConversationListItemHolder {
    public ImageView ImgThumbnail;
    public ImageView ImgOfficialReconMessage;
    public ImageView ImgConversationStatus;
    public TextView  TxtOnline;
    public TextView  TxtDate;
    public TextView  TxtUsername;
    public LinearLayout RowDetail;
    public UUID      ConversationId;
    public int       ProfileId;
    public String    Id;
    public String    Username;
}
