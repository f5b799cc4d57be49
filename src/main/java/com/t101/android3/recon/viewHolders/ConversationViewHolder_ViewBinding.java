/*
 * Binds a conversation list row: nine views are fetched into the holder's fields, and the delete
 * button among the row's context options gets a click listener that calls requestDelete. The
 * delete button has no holder field, so its view is kept only in this class, where unbind uses it
 * to remove the listener after nulling the holder's nine fields. A second unbind throws.
 */
package com.t101.android3.recon.viewHolders;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;

public class ConversationViewHolder_ViewBinding implements Unbinder {
  private ConversationViewHolder viewHolder;

  /**
   * Only reference to the delete button; the holder never receives it.
   */
  private View deleteContextButtonView;

  @UiThread
  public ConversationViewHolder_ViewBinding(final ConversationViewHolder viewHolder, View source) {
    this.viewHolder = viewHolder;

    // Every lookup here is required, so a row layout missing any of these ids, such as the premium
    // icon, throws on construction rather than leaving a field null.
    viewHolder.nameView = Utils.findRequiredViewAsType(source, R.id.txtUsername, "field 'nameView'", TextView.class);
    viewHolder.premiumBadge = Utils.findRequiredViewAsType(source, R.id.txtUsername_premium_icon, "field 'premiumBadge'", ImageView.class);
    // The ids and fields do not match by name: relationship_icon becomes friendBadge, txtExtraInfo
    // becomes statusText, and txtDate becomes timestampView.
    viewHolder.friendBadge = Utils.findRequiredViewAsType(source, R.id.relationship_icon, "field 'friendBadge'", ImageView.class);
    viewHolder.statusText = Utils.findRequiredViewAsType(source, R.id.txtExtraInfo, "field 'statusText'", TextView.class);
    viewHolder.timestampView = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'timestampView'", TextView.class);
    viewHolder.rowLayout = Utils.findRequiredViewAsType(source, R.id.rowDetail, "field 'rowLayout'", LinearLayout.class);
    viewHolder.statusIcon = Utils.findRequiredViewAsType(source, R.id.imgConversationStatus, "field 'statusIcon'", ImageView.class);
    viewHolder.thumbnail = Utils.findRequiredViewAsType(source, R.id.imgThumbnail, "field 'thumbnail'", ImageView.class);
    viewHolder.actionContainer = Utils.findRequiredViewAsType(source, R.id.contextContentOptions, "field 'actionContainer'", LinearLayout.class);
    View view;
    // Fetched only for its click, so the description names the method and no field.
    view = Utils.findRequiredView(source, R.id.deleteContextButton, "method 'requestDelete'");
    deleteContextButtonView = view;
    // Debouncing stops a quick double tap from calling requestDelete twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        viewHolder.requestDelete();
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

    viewHolder.nameView = null;
    viewHolder.premiumBadge = null;
    viewHolder.friendBadge = null;
    viewHolder.statusText = null;
    viewHolder.timestampView = null;
    viewHolder.rowLayout = null;
    viewHolder.statusIcon = null;
    viewHolder.thumbnail = null;
    viewHolder.actionContainer = null;

    // Without this the listener's captured holder would stay reachable from the button view after
    // unbind.
    deleteContextButtonView.setOnClickListener(null);
    deleteContextButtonView = null;
  }
}
