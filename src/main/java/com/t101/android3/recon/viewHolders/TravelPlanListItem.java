/*
 * Shows one travel plan row with the location, the specific location and a formatted date range,
 * plus a sliding delete panel. A long press slides the panel in from the left. The panel's delete
 * button asks the contract to confirm removal at the current adapter position and slides the panel
 * out to the right. bind hides the panel every time, so a reused row never shows a panel opened
 * for another plan, and it points the row click at the plan now shown.
 */
package com.t101.android3.recon.viewHolders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.t101.android3.recon.databinding.ContextDeleteLayoutBinding;
import com.t101.android3.recon.databinding.TravelPlanListItemBinding;
import com.t101.android3.recon.helpers.AnimationHelper;
import com.t101.android3.recon.helpers.DateHelper;
import com.t101.android3.recon.model.ApiTravelPlanListItem;
import com.t101.android3.recon.presenters.viewContracts.TravelPlanListViewContract;

public class TravelPlanListItem extends RecyclerView.ViewHolder implements T101ViewHolder, View.OnLongClickListener {

    private final View rootView;
    private final TravelPlanListViewContract contract;

    TextView locationText;
    TextView specificLocationText;
    TextView datesText;

    LinearLayout deleteContainer;

    public TravelPlanListItem(View rootView, TravelPlanListViewContract contract){
        super(rootView);

        TravelPlanListItemBinding itemBinding = TravelPlanListItemBinding.bind(rootView);
        locationText = itemBinding.travelPlanLocation;
        specificLocationText = itemBinding.travelPlanSpecificLocation;
        datesText = itemBinding.travelPlanPeriod;

        ContextDeleteLayoutBinding deleteLayoutBinding = itemBinding.contextDelete;
        deleteContainer = deleteLayoutBinding.contentLayout;
        deleteLayoutBinding.deleteContextButton.setOnClickListener(this::onDeleteButtonClicked);

        this.rootView = rootView;
        this.contract = contract;
        // Set once for the holder's lifetime. onLongClick returns true, so the press is consumed
        // and no ordinary click follows it.
        rootView.setOnLongClickListener(this);
    }

    private void onDeleteButtonClicked(View view){
        requestDelete();
    }

    private void onTravelPlanClicked(ApiTravelPlanListItem travelPlan, View view){
        contract.openTravelPlan(travelPlan);
    }

    public void requestDelete(){
        // The position is read at tap time rather than captured in bind, so it reflects moves made
        // since binding. RecyclerView returns NO_POSITION (-1) if the item is being removed.
        contract.confirmRemoveTravelPlan(getAdapterPosition());
        AnimationHelper.slideOutToRight(deleteContainer, AnimationHelper.duration);
    }

    @Override
    public <T> void bind(T item) {
        // Items of any other type are ignored, and the views keep whatever the last bind put
        // there.
        if (!(item instanceof ApiTravelPlanListItem))
            return;

        deleteContainer.setVisibility(View.GONE);

        final ApiTravelPlanListItem travelPlan = (ApiTravelPlanListItem)item;
        locationText.setText(travelPlan.location);
        specificLocationText.setText(travelPlan.specificLocation);

        // Both fromDate and toDate must be non-null, because toSystemDate is called on each before
        // formatting.
        String dates = DateHelper.formatUtilDateRange(travelPlan.fromDate.toSystemDate(), travelPlan.toDate.toSystemDate());
        datesText.setText(dates);

        // Reassigned on every bind so that a tap opens the plan shown now and not one captured in
        // an earlier bind.
        rootView.setOnClickListener( view -> onTravelPlanClicked(travelPlan, view));
    }

    @Override
    public boolean onLongClick(View view) {
        AnimationHelper.slideOutToLeft(deleteContainer, AnimationHelper.duration);
        return true;
    }
}
