/*
 * Binds the thumbnail image and progress bar that RegistrationImageViewHolder declares with
 * BindView. Each field is matched to the id in its annotation, and unbind nulls both fields.
 */
package com.t101.android3.recon.viewHolders;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;

public class RegistrationImageViewHolder_ViewBinding implements Unbinder {
  private RegistrationImageViewHolder target;

  @UiThread
  public RegistrationImageViewHolder_ViewBinding(RegistrationImageViewHolder target, View source) {
    this.target = target;

    // Both lookups throw if an id is missing or holds a view of another class, and the message
    // names the field.
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnail'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistrationImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumbnail = null;
    target.progressBar = null;
  }
}
