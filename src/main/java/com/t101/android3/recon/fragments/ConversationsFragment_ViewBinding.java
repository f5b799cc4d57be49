/*
 * Extends the swipe-to-refresh base binding. The base constructor binds its own views first, then
 * this class adds the header text view. Unbind clears the header and then hands off to the base
 * unbind.
 */
package com.t101.android3.recon.fragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.t101.android3.recon.R;

public class ConversationsFragment_ViewBinding extends T101SwipeToRefreshFragment_ViewBinding {
  private ConversationsFragment fragment;

  @UiThread
  public ConversationsFragment_ViewBinding(ConversationsFragment fragment, View source) {
    super(fragment, source);
    this.fragment = fragment;

    fragment.headerTextView = Utils.findRequiredViewAsType(source, R.id.headerTextView, "field 'headerTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ConversationsFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.headerTextView = null;

    // The base unbind must still run, or the base class's view fields and its fragment reference
    // stay held.
    super.unbind();
  }
}
