/*
 * Wires the report form's progress bar, form wrapper, message box and content text into the report
 * fragment and makes the send view call its send method. The send view gets a listener but no
 * field, so the binder keeps its own reference to it to detach that listener in unbind. Unbind
 * clears every field it set and may run only once.
 */
package com.t101.android3.recon.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;

public class ReportMemberFragment_ViewBinding implements Unbinder {
  private ReportMemberFragment target;

  private View viewReportSend;

  @UiThread
  public ReportMemberFragment_ViewBinding(final ReportMemberFragment target, View source) {
    this.target = target;

    View view;
    target.mProgressDialog = Utils.findRequiredViewAsType(source, R.id.reportProgressBar, "field 'mProgressDialog'", ProgressBar.class);
    target.mReportFormWrapper = Utils.findRequiredViewAsType(source, R.id.reportFormWrapper, "field 'mReportFormWrapper'", LinearLayout.class);
    target.mReportMessage = Utils.findRequiredViewAsType(source, R.id.reportMessage, "field 'mReportMessage'", EditText.class);
    target.reportContent = Utils.findRequiredViewAsType(source, R.id.reportContent, "field 'reportContent'", TextView.class);
    // Looked up as a plain view because only the click handler needs it, not a typed field.
    view = Utils.findRequiredView(source, R.id.reportSend, "method 'sendReport'");
    viewReportSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.sendReport();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportMemberFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressDialog = null;
    target.mReportFormWrapper = null;
    target.mReportMessage = null;
    target.reportContent = null;

    // Detaching the listener removes the anonymous listener, which holds the fragment, from the
    // view.
    viewReportSend.setOnClickListener(null);
    viewReportSend = null;
  }
}
