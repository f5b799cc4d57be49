/*
 * Extends the shared recycler-view binding, so the messages fragment gets that parent's bindings
 * plus its own compose area: warning text, message box, send and photo buttons, character count
 * and a layout guideline. Send and photo are both fields and click sources, so their raw views are
 * kept for listener removal. Unbind clears this class's fields and listeners first, then hands
 * over to the parent's unbind.
 */
package com.t101.android3.recon.fragments;

import android.support.annotation.UiThread;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;
import com.t101.android3.recon.common.RecyclerViewFragment_ViewBinding;

public class T101MessagesFragment_ViewBinding extends RecyclerViewFragment_ViewBinding {
  /**
   * Typed as the messages fragment so its own fields can be set and cleared here.
   */
  private T101MessagesFragment target;

  private View viewSendButton;

  private View viewAttachPhotoButton;

  @UiThread
  public T101MessagesFragment_ViewBinding(final T101MessagesFragment target, View source) {
    // The parent binds its views first, and if any of them is missing, construction fails before
    // the views below are looked up.
    super(target, source);

    this.target = target;

    View view;
    target.newMemberWarning = Utils.findRequiredViewAsType(source, R.id.newMemberWarning, "field 'newMemberWarning'", TextView.class);
    target.messageContent = Utils.findRequiredViewAsType(source, R.id.messageContent, "field 'messageContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sendButton, "field 'sendButton' and method 'sendMessage'");
    target.sendButton = Utils.castView(view, R.id.sendButton, "field 'sendButton'", ImageView.class);
    viewSendButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.sendMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.attachPhotoButton, "field 'photoButton' and method 'attachPhoto'");
    target.photoButton = Utils.castView(view, R.id.attachPhotoButton, "field 'photoButton'", ImageView.class);
    viewAttachPhotoButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.attachPhoto();
      }
    });
    target.remainingMessageCount = Utils.findRequiredViewAsType(source, R.id.remainingMessageCharCount, "field 'remainingMessageCount'", TextView.class);
    target.messageGuideline = Utils.findRequiredViewAsType(source, R.id.message_content_guideline, "field 'messageGuideline'", Guideline.class);
  }

  @Override
  public void unbind() {
    T101MessagesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first makes a second call throw here, before super.unbind can run again.
    this.target = null;

    target.newMemberWarning = null;
    target.messageContent = null;
    target.sendButton = null;
    target.photoButton = null;
    target.remainingMessageCount = null;
    target.messageGuideline = null;

    viewSendButton.setOnClickListener(null);
    viewSendButton = null;
    viewAttachPhotoButton.setOnClickListener(null);
    viewAttachPhotoButton = null;

    // Called last, so the parent releases its bindings only after this class has released the ones
    // it added.
    super.unbind();
  }
}
