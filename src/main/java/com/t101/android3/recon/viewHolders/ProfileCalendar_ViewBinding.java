/*
 * Fills the four view fields of a ProfileCalendar holder, one image and three texts, from the item
 * layout. unbind nulls them again so the holder drops its view references.
 */
package com.t101.android3.recon.viewHolders;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;

public class ProfileCalendar_ViewBinding implements Unbinder {
  private ProfileCalendar target;

  @UiThread
  public ProfileCalendar_ViewBinding(ProfileCalendar target, View source) {
    this.target = target;

    // Each id must exist under source with the stated view type, or construction throws an
    // IllegalStateException that names the field.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imgThumbnail, "field 'imageView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.txtEventTitle, "field 'titleView'", TextView.class);
    target.subtitleView = Utils.findRequiredViewAsType(source, R.id.txtEventLocation, "field 'subtitleView'", TextView.class);
    target.dateView = Utils.findRequiredViewAsType(source, R.id.txtEventDate, "field 'dateView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileCalendar target = this.target;
    // This check stops the bindings from being cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.titleView = null;
    target.subtitleView = null;
    target.dateView = null;
  }
}
