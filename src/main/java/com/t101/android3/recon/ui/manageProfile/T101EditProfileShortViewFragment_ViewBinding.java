/*
 * Binds the short profile card's name, location and thumbnail views into the fragment and releases
 * them on unbind; nothing here is clickable, so no listeners are stored.
 */
package com.t101.android3.recon.ui.manageProfile;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;

public class T101EditProfileShortViewFragment_ViewBinding implements Unbinder {
  private T101EditProfileShortViewFragment target;

  @UiThread
  public T101EditProfileShortViewFragment_ViewBinding(T101EditProfileShortViewFragment target,
      View source) {
    this.target = target;

    // The name and location fields are read from the ids profileShortTitle and profileShortDesc,
    // so the layout's title and description views are the ones bound here.
    target.nameText = Utils.findRequiredViewAsType(source, R.id.profileShortTitle, "field 'nameText'", TextView.class);
    target.locationText = Utils.findRequiredViewAsType(source, R.id.profileShortDesc, "field 'locationText'", TextView.class);
    target.photoView = Utils.findRequiredViewAsType(source, R.id.profileThumbnail, "field 'photoView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T101EditProfileShortViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any later unbind call hit the check above.
    this.target = null;

    target.nameText = null;
    target.locationText = null;
    target.photoView = null;
  }
}
