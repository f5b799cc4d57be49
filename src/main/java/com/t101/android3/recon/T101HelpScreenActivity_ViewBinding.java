/*
 * Extends the up-navigation binding, so the superclass binds the toolbar before the two help
 * buttons are looked up and stored on T101HelpScreenActivity. No listeners are attached here.
 */
package com.t101.android3.recon;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

public class T101HelpScreenActivity_ViewBinding extends T101UpNavigationActivity_ViewBinding {
  private T101HelpScreenActivity target;

  @UiThread
  public T101HelpScreenActivity_ViewBinding(T101HelpScreenActivity target, View source) {
    super(target, source);

    this.target = target;

    target.helpArticlesAndFaqButton = Utils.findRequiredViewAsType(source, R.id.helpArticlesAndFaqButton, "field 'helpArticlesAndFaqButton'", Button.class);
    target.contactSupportButton = Utils.findRequiredViewAsType(source, R.id.contactSupportButton, "field 'contactSupportButton'", Button.class);
  }

  @Override
  public void unbind() {
    T101HelpScreenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.helpArticlesAndFaqButton = null;
    target.contactSupportButton = null;

    // This is called last so the superclass can clear the toolbar and run its own already-cleared
    // check.
    super.unbind();
  }
}
