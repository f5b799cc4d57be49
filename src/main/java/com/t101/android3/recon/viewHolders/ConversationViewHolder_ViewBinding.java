package com.t101.android3.recon.viewHolders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;

/**
 * Binds the conversation row and the delete action shown in its context options.
 */
public class ConversationViewHolder_ViewBinding implements Unbinder {
  private ConversationViewHolder viewHolder;

  private View deleteContextButtonView;

  @UiThread
  public ConversationViewHolder_ViewBinding(final ConversationViewHolder viewHolder, View source) {
    this.viewHolder = viewHolder;

    viewHolder.userName = Utils.findRequiredViewAsType(source, R.id.txtUsername, "field 'userName'", TextView.class);
    viewHolder.premiumStatus = Utils.findRequiredViewAsType(source, R.id.txtUsername_premium_icon, "field 'premiumStatus'", ImageView.class);
    // The ids and fields do not match by name: relationship_icon becomes extraIcon, txtExtraInfo
    // becomes onlineStatus, and txtDate becomes timestamp.
    viewHolder.extraIcon = Utils.findRequiredViewAsType(source, R.id.relationship_icon, "field 'extraIcon'", ImageView.class);
    viewHolder.onlineStatus = Utils.findRequiredViewAsType(source, R.id.txtExtraInfo, "field 'onlineStatus'", TextView.class);
    viewHolder.timestamp = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'timestamp'", TextView.class);
    viewHolder.rowDetail = Utils.findRequiredViewAsType(source, R.id.rowDetail, "field 'rowDetail'", LinearLayout.class);
    viewHolder.conversationStatus = Utils.findRequiredViewAsType(source, R.id.imgConversationStatus, "field 'conversationStatus'", ImageView.class);
    viewHolder.thumbnail = Utils.findRequiredViewAsType(source, R.id.imgThumbnail, "field 'thumbnail'", ImageView.class);
    viewHolder.contextOptions = Utils.findRequiredViewAsType(source, R.id.contextContentOptions, "field 'contextOptions'", LinearLayout.class);
    View view;
    // The delete button has no field. This stored reference is the only way unbind can reach it to
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.deleteContextButton, "method 'delete'");
    deleteContextButtonView = view;
    // Debounced so that rapid repeat taps on delete are collapsed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        viewHolder.delete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;

    viewHolder.userName = null;
    viewHolder.premiumStatus = null;
    viewHolder.extraIcon = null;
    viewHolder.onlineStatus = null;
    viewHolder.timestamp = null;
    viewHolder.rowDetail = null;
    viewHolder.conversationStatus = null;
    viewHolder.thumbnail = null;
    viewHolder.contextOptions = null;

    // Without this, the row view would keep referencing the view holder through the listener.
    deleteContextButtonView.setOnClickListener(null);
    deleteContextButtonView = null;
  }
}
