/*
 * Wires an OfficialMessageViewHolder to six views of its item layout and later releases them. The
 * constructor finds each view by id in source and stores it in a field of the target. unbind nulls
 * those fields and the stored target, so the holder stops holding the views.
 */
package com.t101.android3.recon.viewHolders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;

public class OfficialMessageViewHolder_ViewBinding implements Unbinder {
  private OfficialMessageViewHolder target;

  @UiThread
  public OfficialMessageViewHolder_ViewBinding(OfficialMessageViewHolder target, View source) {
    this.target = target;

    // If an id is missing or holds a view of another class, this call throws, and the message
    // names the quoted field.
    target.textView = Utils.findRequiredViewAsType(source, R.id.OfficialMessageView, "field 'textView'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.txtUsername, "field 'userName'", TextView.class);
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.profileThumbnailLeft, "field 'thumbnail'", ImageView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'time'", TextView.class);
    target.messageWrapper = Utils.findRequiredViewAsType(source, R.id.officialMessageWrapper, "field 'messageWrapper'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.officialMessageProgressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfficialMessageViewHolder target = this.target;
    // Because the target is cleared first, a second call to unbind fails here instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.userName = null;
    target.thumbnail = null;
    target.time = null;
    target.messageWrapper = null;
    target.progressBar = null;
  }
}
