/*
 * Holds references to the views of one message list row together with the id of the message shown;
 * it has no behavior, and callers assign and read every field directly.
 */
package com.t101.android3.recon.model;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.t101.android3.recon.common.ExpandableHeightGridView;

public class MessageListItemHolder {
  public TextView TxtDate;
  public TextView TxtUsername;
  public TextView TxtMessage;
  public ImageView profileThumbnailLeft;
  public ImageView profileThumbnailRight;
  public ExpandableHeightGridView attachmentThumbs;
  public LinearLayout MessageWrapper;
  public String MessageObjectId;

}
