/*
 * Binds TravelPlanFragment's location, date, specific-location, progress and wrapper views from
 * the inflated layout. It wires two debounced clicks: the location text calls showSelectLocation
 * and the save view calls save. unbind nulls the six fields, detaches both listeners and throws on
 * a second call.
 */
package com.t101.android3.recon.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;

public class TravelPlanFragment_ViewBinding implements Unbinder {
    private TravelPlanFragment target;

    private View manageTravelPlanLocationView;
    private View manageTravelPlanSaveView;

    @UiThread
    public TravelPlanFragment_ViewBinding(final TravelPlanFragment target, View source) {
        this.target = target;

        View view;
        // The field mFullLocation comes from the id manageTravelPlanLocation. The description
        // names the field, so a missing view reports mFullLocation in the error.
        view = Utils.findRequiredView(source, R.id.manageTravelPlanLocation, "field 'mFullLocation' and method 'showSelectLocation'");
        target.mFullLocation = Utils.castView(view, R.id.manageTravelPlanLocation, "field 'mFullLocation'", TextView.class);
        manageTravelPlanLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showSelectLocation();
            }
        });
        target.mFromDate = Utils.findRequiredViewAsType(source, R.id.manageTravelPlanFrom, "field 'mFromDate'", TextView.class);
        target.mToDate = Utils.findRequiredViewAsType(source, R.id.manageTravelPlanTo, "field 'mToDate'", TextView.class);
        target.mSpecificLocation = Utils.findRequiredViewAsType(source, R.id.manageTravelPlanSpecificLocation, "field 'mSpecificLocation'", EditText.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        target.mTravelPlanWrapper = Utils.findRequiredViewAsType(source, R.id.manageTravelPlanWrapper, "field 'mTravelPlanWrapper'", RelativeLayout.class);
        // The save view is bound only for its click and has no fragment field. It is kept solely
        // in manageTravelPlanSaveView so unbind can reach it.
        view = Utils.findRequiredView(source, R.id.manageTravelPlanSave, "method 'save'");
        manageTravelPlanSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.save();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        TravelPlanFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a repeated unbind throws above instead of running again.
        this.target = null;

        target.mFullLocation = null;
        target.mFromDate = null;
        target.mToDate = null;
        target.mSpecificLocation = null;
        target.mProgressBar = null;
        target.mTravelPlanWrapper = null;

        // Both listeners capture the fragment, so they are removed here to stop the views keeping
        // it reachable.
        manageTravelPlanLocationView.setOnClickListener(null);
        manageTravelPlanLocationView = null;
        manageTravelPlanSaveView.setOnClickListener(null);
        manageTravelPlanSaveView = null;
    }
}
