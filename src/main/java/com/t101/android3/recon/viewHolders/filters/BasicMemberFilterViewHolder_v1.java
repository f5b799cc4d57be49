/*
 * Filter row bound through view binding: it shows the title, always shows the selected value, and
 * tints a flag red when the option is selected. A tap selects nothing. Instead it maps the
 * option's title resource id to one of four listener callbacks that open the matching filter view.
 */
package com.t101.android3.recon.viewHolders.filters;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.t101.android3.recon.R;
import com.t101.android3.recon.databinding.ClickableOptionFilterV1Binding;
import com.t101.android3.recon.listeners.MemberFilterOptionsListener_V1;
import com.t101.android3.recon.model.BasicFilterOption;
import com.t101.android3.recon.viewHolders.T101ViewHolder;

public class BasicMemberFilterViewHolder_v1 extends RecyclerView.ViewHolder implements T101ViewHolder {


    TextView titleText;
    TextView selectedValueText;
    View selectedFlagView;

    private final Resources resources;
    private final View rootView;
    private final MemberFilterOptionsListener_V1 listener;

    public BasicMemberFilterViewHolder_v1(View rootView, MemberFilterOptionsListener_V1 listener){
        super(rootView);

        ClickableOptionFilterV1Binding binding = ClickableOptionFilterV1Binding.bind(rootView);
        titleText = binding.filterText;
        selectedValueText = binding.selectedFilterText;
        selectedFlagView = binding.selectedFlag;


        resources = rootView.getResources();
        this.rootView = rootView;
        this.listener = listener;
    }

    private void openFilterForOption(BasicFilterOption option){
        // send callback to open specific filter view
        if (option.getTitle() == R.string.Age){
            listener.onAgeFilterClicked();
        }
        else if (option.getTitle() == R.string.Travel){
            listener.onTravelFilterClicked();
        }
        else if (option.getTitle() == R.string.Interests)
            listener.onInterestsFilterClicked();
        else if (option.getTitle() == R.string.JoinedWithin){
            listener.onJoinedWithinFilterClicked();
        }
    }

    private void onItemClicked(BasicFilterOption option, View view){
        // open filter for this option
        openFilterForOption(option);
    }

    @Override
    public <T> void bind(T item) {
        if (!(item instanceof BasicFilterOption)){
            return;
        }
        BasicFilterOption option = (BasicFilterOption)item;

        // set text details
        titleText.setText(resources.getText(option.getTitle()));

        // With a null listener no click listener is set by this bind.
        if (listener != null){
            rootView.setOnClickListener(view -> onItemClicked(option, view));
        }

        // set selected value text
        selectedValueText.setVisibility(View.VISIBLE);
        selectedValueText.setText(option.getSelectedValue());

        // set highlight if there is selected value
        int colour = option.isSelected() ? R.color.recon_red : android.R.color.transparent;
        // Resolved from the row's own resources; unselected rows use the platform transparent
        // colour.
        selectedFlagView.setBackgroundColor(resources.getColor(colour));

    }
}
