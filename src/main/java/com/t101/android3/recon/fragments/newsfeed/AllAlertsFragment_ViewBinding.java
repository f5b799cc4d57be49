/*
 * Binds the alerts fragment's new-alerts label on top of the swipe-to-refresh bindings of its
 * parent binding class, and forwards taps on that label to onNewAlertsClicked.
 */
package com.t101.android3.recon.fragments.newsfeed;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;
import com.t101.android3.recon.fragments.T101SwipeToRefreshFragment_ViewBinding;

public class AllAlertsFragment_ViewBinding extends T101SwipeToRefreshFragment_ViewBinding {
  /**
   * Kept apart from the parent's target so that each level clears only its own fields.
   */
  private AllAlertsFragment target;

  private View newAlertsTextView;

  @UiThread
  public AllAlertsFragment_ViewBinding(final AllAlertsFragment target, View source) {
    // The parent binding runs first, so its views are in place before this class adds its own.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.NewAlertsText, "field 'newAlertsText' and method 'onNewAlertsClicked'");
    target.newAlertsText = Utils.castView(view, R.id.NewAlertsText, "field 'newAlertsText'", TextView.class);
    newAlertsTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNewAlertsClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AllAlertsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newAlertsText = null;

    newAlertsTextView.setOnClickListener(null);
    newAlertsTextView = null;

    // The parent unbind runs last, after this level has released its label and listener.
    super.unbind();
  }
}
