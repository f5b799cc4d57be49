/*
 * Binds the bio editor activity's headline and bio input fields and their surrounding input
 * layouts, after the parent binding has set up the up-navigation views. unbind releases these four
 * fields before handing over to the parent.
 */
package com.t101.android3.recon.ui.manageProfile;

import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;

import butterknife.internal.Utils;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101UpNavigationActivity_ViewBinding;

public class BioEditorActivity_ViewBinding extends T101UpNavigationActivity_ViewBinding {
  /**
   * Kept apart from the parent's own target, so this level can tell whether its own fields were
   * already cleared.
   */
  private BioEditorActivity target;

  @UiThread
  public BioEditorActivity_ViewBinding(BioEditorActivity target, View source) {
    super(target, source);

    this.target = target;

    target.bioInputLayout = Utils.findRequiredViewAsType(source, R.id.bioInputLayout, "field 'bioInputLayout'", TextInputLayout.class);
    target.bio = Utils.findRequiredViewAsType(source, R.id.aboutBio, "field 'bio'", TextInputEditText.class);
    target.headlineLayout = Utils.findRequiredViewAsType(source, R.id.headlineInputLayout, "field 'headlineLayout'", TextInputLayout.class);
    target.aboutHeadline = Utils.findRequiredViewAsType(source, R.id.aboutHeadline, "field 'aboutHeadline'", TextInputEditText.class);
  }

  @Override
  public void unbind() {
    BioEditorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bioInputLayout = null;
    target.bio = null;
    target.headlineLayout = null;
    target.aboutHeadline = null;

    // The parent unbind must still run, or the up-navigation views stay attached to the activity.
    super.unbind();
  }
}
