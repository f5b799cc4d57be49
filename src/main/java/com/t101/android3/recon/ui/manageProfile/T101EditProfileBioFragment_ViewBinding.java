/*
 * Binds the headline and bio labels of the profile bio fragment and clears them again on unbind.
 */
package com.t101.android3.recon.ui.manageProfile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;

public class T101EditProfileBioFragment_ViewBinding implements Unbinder {
  private T101EditProfileBioFragment target;

  @UiThread
  public T101EditProfileBioFragment_ViewBinding(T101EditProfileBioFragment target, View source) {
    this.target = target;

    // The ids aboutHeadline and aboutBio also appear in the bio editor binding, but here they are
    // cast only to TextView, which an EditText subclass also satisfies.
    target.headline = Utils.findRequiredViewAsType(source, R.id.aboutHeadline, "field 'headline'", TextView.class);
    target.bio = Utils.findRequiredViewAsType(source, R.id.aboutBio, "field 'bio'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T101EditProfileBioFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headline = null;
    target.bio = null;
  }
}
