package com.t101.android3.recon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

/**
 * bind is the only entry point. The bindings of the 8 layouts that include pref_toolbar (id
 * toolbarInclude) call it on that include.
 */
public final class PrefToolbarBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar toolbar;

  private PrefToolbarBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static PrefToolbarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // toolbar and the root are one object. A root that is not a Toolbar throws
    // ClassCastException here.
    Toolbar toolbar = (Toolbar) rootView;

    return new PrefToolbarBinding((Toolbar) rootView, toolbar);
  }
}
