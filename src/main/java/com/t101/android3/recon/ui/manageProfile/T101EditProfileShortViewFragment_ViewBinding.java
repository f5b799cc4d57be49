package com.t101.android3.recon.ui.manageProfile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;

/**
 * Binds the title, description and thumbnail of the short profile preview. unbind() nulls all
 * three.
 */
public class T101EditProfileShortViewFragment_ViewBinding implements Unbinder {
  private T101EditProfileShortViewFragment target;

  @UiThread
  public T101EditProfileShortViewFragment_ViewBinding(T101EditProfileShortViewFragment target,
      View source) {
    this.target = target;

    target.profileShortTitle = Utils.findRequiredViewAsType(source, R.id.profileShortTitle, "field 'profileShortTitle'", TextView.class);
    target.profileShortDesc = Utils.findRequiredViewAsType(source, R.id.profileShortDesc, "field 'profileShortDesc'", TextView.class);
    target.profileThumbnail = Utils.findRequiredViewAsType(source, R.id.profileThumbnail, "field 'profileThumbnail'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T101EditProfileShortViewFragment target = this.target;
    // this.target is cleared before the fields, so a repeat call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileShortTitle = null;
    target.profileShortDesc = null;
    target.profileThumbnail = null;
  }
}
