/*
 * Lists past events by reusing UpcomingEventsFragment, but with a past-events adapter, presenter
 * and screen title. It also logs a page-view KPI once the parent's activity setup has run.
 */
package com.t101.android3.recon.fragments;

import android.os.Bundle;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.adapters.PastEventsAdapter;
import com.t101.android3.recon.presenters.PastEventPresenter;

public class PastEventsFragment extends UpcomingEventsFragment {
  @Override
  protected PastEventsAdapter createAdapter() {
    // The adapter is built once and reused, and the cast assumes the shared adapter field holds a
    // PastEventsAdapter.
    if (adapter == null) adapter = new PastEventsAdapter(recyclerView, this, this);
    return (PastEventsAdapter) adapter;
  }

  @Override
  public void setupView() {
    // Shows the past-events title instead of the upcoming one.
    super.setScreenTitle(R.string.PastEvents);
  }

  @Override
  protected void setupPresenters() {
    setPresenterClass(PastEventPresenter.class);
  }

  //region Overriding Default Activity Functions
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    // The parent's setup runs before the KPI is logged.
    super.onActivityCreated(savedInstanceState);

    // track this KPI
    T101Application.getInstance().trackEventFull(getAppSettings(), getResources().getString(R.string.Kpis),
            getResources().getString(R.string.KpiEventsPageViewed), getResources().getString(R.string.KpiEventsPageViewedDesc));
  }
  //endregion
}
