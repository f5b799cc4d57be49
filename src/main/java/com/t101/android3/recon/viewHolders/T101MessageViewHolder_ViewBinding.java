/*
 * Connects a T101MessageViewHolder to six views of a message item: the sender image, name and
 * text, the message text container, the timestamp and a FlowLayout for attachments. The
 * constructor stores each view it finds in the target. unbind nulls all six fields plus the
 * target, and it may run only once after construction.
 */
package com.t101.android3.recon.viewHolders;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;
import com.t101.android3.recon.layouts.FlowLayout;

public class T101MessageViewHolder_ViewBinding implements Unbinder {
  private T101MessageViewHolder target;

  @UiThread
  public T101MessageViewHolder_ViewBinding(T101MessageViewHolder target, View source) {
    this.target = target;

    target.senderImage = Utils.findRequiredViewAsType(source, R.id.senderImage, "field 'senderImage'", ImageView.class);
    target.senderName = Utils.findRequiredViewAsType(source, R.id.senderName, "field 'senderName'", TextView.class);
    target.senderMessage = Utils.findRequiredViewAsType(source, R.id.senderMessage, "field 'senderMessage'", TextView.class);
    // The field messageTextContainer is read from the id messageTextContents, so a rename on
    // either side must keep this pairing.
    target.messageTextContainer = Utils.findRequiredViewAsType(source, R.id.messageTextContents, "field 'messageTextContainer'", LinearLayout.class);
    target.messageTimestamp = Utils.findRequiredViewAsType(source, R.id.messageTimestamp, "field 'messageTimestamp'", TextView.class);
    // If the view at attachmentContainer is not a FlowLayout, binding throws.
    target.attachmentContainer = Utils.findRequiredViewAsType(source, R.id.attachmentContainer, "field 'attachmentContainer'", FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T101MessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.senderImage = null;
    target.senderName = null;
    target.senderMessage = null;
    target.messageTextContainer = null;
    target.messageTimestamp = null;
    target.attachmentContainer = null;
  }
}
