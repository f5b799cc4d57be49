/*
 * Binds the profile location fragment's two text fields and routes clicks on the change-location
 * button to onLocationClick. The button itself is not stored on the fragment. The binding keeps it
 * privately only so unbind() can remove its listener.
 */
package com.t101.android3.recon.fragments;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;

public class ProfileLocationFragment_ViewBinding implements Unbinder {
  private ProfileLocationFragment target;

  private View changeLocationButton;

  @UiThread
  public ProfileLocationFragment_ViewBinding(final ProfileLocationFragment target, View source) {
    this.target = target;

    // Both text views are required; a missing id or a non-TextView throws here, naming the
    // fragment field.
    target.myLocation = Utils.findRequiredViewAsType(source, R.id.editProfileMyLocation, "field 'myLocation'", TextView.class);
    target.myPostCode = Utils.findRequiredViewAsType(source, R.id.editProfilePostCode, "field 'myPostCode'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.changeMyLocationButton, "method 'onLocationClick'");
    // Only this binding holds the button, so this reference is the only way to reach it again when
    // unbinding.
    changeLocationButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked button is passed through to onLocationClick.
        target.onLocationClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileLocationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myLocation = null;
    target.myPostCode = null;

    // Detaching the listener stops a click after unbinding from calling onLocationClick on a
    // fragment whose text fields are now null.
    changeLocationButton.setOnClickListener(null);
    changeLocationButton = null;
  }
}
