/*
 * Binds the profile interests fragment's views and wires the filter button's click to
 * setInterests(). Several views are looked up as optional, so they may be absent from the layout.
 * The setFilter button is required and is kept in a private field so unbind() can detach its
 * listener. After unbind(), both the fragment's fields and that listener are gone.
 */
package com.t101.android3.recon.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;

public class ProfileInterestsFragment_ViewBinding implements Unbinder {
  private ProfileInterestsFragment target;

  private View setFilterView;

  @UiThread
  public ProfileInterestsFragment_ViewBinding(final ProfileInterestsFragment target, View source) {
    this.target = target;

    // findViewById returns null when the id is not in this layout, so actionButtonPanel,
    // informationPanelContainer and informationPanelButton can be null and callers must check
    // them.
    target.actionButtonPanel = source.findViewById(R.id.actionButtonPanel);
    target.informationPanelContainer = source.findViewById(R.id.informationPanelContainer);
    // findOptionalViewAsType also yields null for a missing view, but still enforces TextView when
    // the view exists.
    target.informationPanel = Utils.findOptionalViewAsType(source, R.id.informationPanel, "field 'informationPanel'", TextView.class);
    target.informationPanelButton = source.findViewById(R.id.informationPanelButton);
    View view;
    // The description names the handler method because this view is needed for its click listener
    // as well as for the field below.
    view = Utils.findRequiredView(source, R.id.setFilter, "method 'setInterests'");
    target.setFilter = Utils.castView(view, R.id.setFilter, "field 'setFilter'", TextView.class);
    // The binding keeps its own reference to the view, so the listener can still be removed in
    // unbind() after target.setFilter has been nulled.
    setFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setInterests();
      }
    });

    target.recyclerView = Utils.findOptionalViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileInterestsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionButtonPanel = null;
    target.informationPanelContainer = null;
    target.informationPanel = null;
    target.informationPanelButton = null;
    target.setFilter = null;
    target.recyclerView = null;

    // The click listener is removed as well, so a late click cannot call setInterests() on a
    // fragment whose fields are already null.
    setFilterView.setOnClickListener(null);
    setFilterView = null;
  }
}
