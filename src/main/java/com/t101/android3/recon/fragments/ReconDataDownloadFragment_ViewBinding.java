/*
 * Binds the data download screen. A download button triggers requestMyReconData. Two chevron
 * images each toggle their own section. Two body texts are bound without handlers. Each clickable
 * view is stored both on the fragment and in a private field here, so unbind() can clear the
 * fragment's fields and then detach the three listeners.
 */
package com.t101.android3.recon.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;

public class ReconDataDownloadFragment_ViewBinding implements Unbinder {
  private ReconDataDownloadFragment target;

  private View downloadButton;
  private View whatsIncludedView;
  private View whatsNotIncludedView;

  @UiThread
  public ReconDataDownloadFragment_ViewBinding(final ReconDataDownloadFragment target,
      View source) {
    this.target = target;

    View view;
    // The button is cast to Button and also gets a click listener; a missing id or wrong type
    // throws and names both the field and the method.
    view = Utils.findRequiredView(source, R.id.reconDataDownloadButton, "field 'reconDataDownloadButton' and method 'requestMyReconData'");
    target.reconDataDownloadButton = Utils.castView(view, R.id.reconDataDownloadButton, "field 'reconDataDownloadButton'", Button.class);
    downloadButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestMyReconData(p0);
      }
    });
    // The chevron must be an ImageView, and clicks pass it to toggleWhatsIncludedChevron.
    view = Utils.findRequiredView(source, R.id.whatsIncludedChevron, "field 'whatsIncludedChevron' and method 'toggleWhatsIncludedChevron'");
    target.whatsIncludedChevron = Utils.castView(view, R.id.whatsIncludedChevron, "field 'whatsIncludedChevron'", ImageView.class);
    whatsIncludedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleWhatsIncludedChevron(p0);
      }
    });
    // This chevron mirrors the one above but calls toggleWhatsNotIncludedChevron, so each chevron
    // drives only its own handler.
    view = Utils.findRequiredView(source, R.id.whatsNotIncludedChevron, "field 'whatsNotIncludedChevron' and method 'toggleWhatsNotIncludedChevron'");
    target.whatsNotIncludedChevron = Utils.castView(view, R.id.whatsNotIncludedChevron, "field 'whatsNotIncludedChevron'", ImageView.class);
    whatsNotIncludedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleWhatsNotIncludedChevron(p0);
      }
    });
    // The two body texts have no click handlers and are bound only as fields, after the clickable
    // views.
    target.reconDataDownloadWhatsIncludedBody = Utils.findRequiredViewAsType(source, R.id.reconDataDownloadWhatsIncludedBody, "field 'reconDataDownloadWhatsIncludedBody'", TextView.class);
    target.reconDataDownloadWhatsNotIncludedBody = Utils.findRequiredViewAsType(source, R.id.reconDataDownloadWhatsNotIncludedBody, "field 'reconDataDownloadWhatsNotIncludedBody'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken so the fragment's fields can still be cleared after this.target is
    // nulled to block a repeated unbind().
    ReconDataDownloadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's five fields are nulled here; the private view references below stay set until
    // their listeners are removed.
    target.reconDataDownloadButton = null;
    target.whatsIncludedChevron = null;
    target.whatsNotIncludedChevron = null;
    target.reconDataDownloadWhatsIncludedBody = null;
    target.reconDataDownloadWhatsNotIncludedBody = null;

    // Each listener is detached before its reference is dropped, so no click reaches the fragment
    // after unbinding.
    downloadButton.setOnClickListener(null);
    downloadButton = null;
    whatsIncludedView.setOnClickListener(null);
    whatsIncludedView = null;
    whatsNotIncludedView.setOnClickListener(null);
    whatsNotIncludedView = null;
  }
}
