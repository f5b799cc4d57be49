/*
 * Binds the report-member screen: descriptive text, a form wrapper with a message box, a send
 * button and a progress bar, inside a ScrollView root. inflate inflates detached, optionally
 * attaches to the parent, then hands the root to bind. bind takes the root as the scroll view and
 * looks up five children in order, throwing NullPointerException with the first missing id's name.
 * A returned holder always has every field set, and scrollView and getRoot return the same object.
 */
package com.t101.android3.recon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;

public final class ReportMemberFragmentBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Not found by id: bind assigns the root view itself, so this field and rootView point at one
   * ScrollView.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView reportContent;

  @NonNull
  public final LinearLayout formWrapper;

  @NonNull
  public final EditText message;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button sendButton;

  private ReportMemberFragmentBinding(@NonNull ScrollView rootView,
      @NonNull ScrollView scrollView, @NonNull TextView reportContent,
      @NonNull LinearLayout formWrapper, @NonNull EditText message,
      @NonNull ProgressBar progressBar, @NonNull Button sendButton) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.reportContent = reportContent;
    this.formWrapper = formWrapper;
    this.message = message;
    this.progressBar = progressBar;
    this.sendButton = sendButton;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportMemberFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root. Attaching is done by addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.report_member_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportMemberFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a non-ScrollView root fails with ClassCastException
      // before any missing-id check.
      ScrollView scrollView = (ScrollView) rootView;

      // Lookups go content text, form wrapper, message, progress bar, send button. If the wrapper
      // and message were both missing, id would end as reportFormWrapper.
      id = R.id.reportContent;
      TextView reportContent = ViewBindings.findChildViewById(rootView, id);
      if (reportContent == null) {
        break missingId;
      }

      id = R.id.reportFormWrapper;
      LinearLayout formWrapper = ViewBindings.findChildViewById(rootView, id);
      if (formWrapper == null) {
        break missingId;
      }

      id = R.id.reportMessage;
      EditText message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.reportProgressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reportSend;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // The root is cast again here and passed as both rootView and scrollView.
      return new ReportMemberFragmentBinding((ScrollView) rootView, scrollView, reportContent,
          formWrapper, message, progressBar, sendButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
