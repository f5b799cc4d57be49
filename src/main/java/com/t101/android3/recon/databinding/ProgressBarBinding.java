/*
 * Wraps a layout whose root is itself a ProgressBar; bind casts the root and stores the same
 * object in both fields without looking up any child.
 */
package com.t101.android3.recon.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

public final class ProgressBarBinding {
  private final ProgressBar rootView;

  public final ProgressBar progressBar;

  private ProgressBarBinding(@NonNull ProgressBar rootView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @NonNull
  public static ProgressBarBinding bind(@NonNull View rootView) {
    // Checked explicitly because no child lookup runs that would fail first; a null root throws
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ProgressBar progressBar = (ProgressBar) rootView;

    return new ProgressBarBinding((ProgressBar) rootView, progressBar);
  }
}
