/*
 * Wires the message editor fragment's layout into its fields and routes taps on the attach-photo
 * and send controls to the fragment's attachImage and sendMessage methods. The constructor looks
 * up each view once from the given root and keeps the two clickable views privately, so unbind can
 * later detach their listeners. unbind then clears the fragment's view fields and may run only
 * once per binding.
 */
package com.t101.android3.recon.fragments.messages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;

public class T101MessageEditorFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind, which sets it to null so that a second unbind call is
   * detected.
   */
  private T101MessageEditorFragment target;

  /**
   * Kept only so unbind can remove the click listener installed on the attach button.
   */
  private View attachPhotoButtonView;

  private View sendButtonView;

  @UiThread
  public T101MessageEditorFragment_ViewBinding(final T101MessageEditorFragment target,
      View source) {
    this.target = target;

    View view;
    target.newMemberWarning = Utils.findRequiredViewAsType(source, R.id.newMemberWarning, "field 'newMemberWarning'", TextView.class);
    // One lookup serves both the field and the click handler; the message names both, so a missing
    // view reports which binding failed.
    view = Utils.findRequiredView(source, R.id.attachPhotoButton, "field 'imageButton' and method 'attachImage'");
    target.imageButton = Utils.castView(view, R.id.attachPhotoButton, "field 'imageButton'", ImageButton.class);
    attachPhotoButtonView = view;
    // A debouncing listener drops a tap that arrives before the previous one has been handled, so
    // a double tap does not run attachImage twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.attachImage();
      }
    });
    target.messageContentEditText = Utils.findRequiredViewAsType(source, R.id.messageContent, "field 'messageContentEditText'", EditText.class);
    target.remainingMessageCount = Utils.findRequiredViewAsType(source, R.id.remainingMessageCharCount, "field 'remainingMessageCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sendButton, "field 'sendButton' and method 'sendMessage'");
    target.sendButton = Utils.castView(view, R.id.sendButton, "field 'sendButton'", ImageView.class);
    sendButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendMessage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T101MessageEditorFragment target = this.target;
    // Calling unbind a second time fails here, before any field or listener below is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newMemberWarning = null;
    target.imageButton = null;
    target.messageContentEditText = null;
    target.remainingMessageCount = null;
    target.sendButton = null;

    // Each anonymous listener holds the fragment, so removing it stops the view from keeping the
    // fragment reachable.
    attachPhotoButtonView.setOnClickListener(null);
    attachPhotoButtonView = null;
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
  }
}
