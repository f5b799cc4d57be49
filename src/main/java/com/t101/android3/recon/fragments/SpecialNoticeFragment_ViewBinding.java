package com.t101.android3.recon.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;

/**
 * Binds three views with no click handlers, so unbind has only fields to clear and no listeners to
 * detach.
 */
public class SpecialNoticeFragment_ViewBinding implements Unbinder {
  private SpecialNoticeFragment target;

  @UiThread
  public SpecialNoticeFragment_ViewBinding(SpecialNoticeFragment target, View source) {
    this.target = target;

    target.actionButton = Utils.findRequiredViewAsType(source, R.id.actionButton, "field 'actionButton'", Button.class);
    target.specialNoticeTextView = Utils.findRequiredViewAsType(source, R.id.specialNoticeTextView, "field 'specialNoticeTextView'", TextView.class);
    target.continueButton = Utils.findRequiredViewAsType(source, R.id.continueButton, "field 'continueButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialNoticeFragment target = this.target;
    // Clearing is one-shot, and a repeat call throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionButton = null;
    target.specialNoticeTextView = null;
    target.continueButton = null;
  }
}
