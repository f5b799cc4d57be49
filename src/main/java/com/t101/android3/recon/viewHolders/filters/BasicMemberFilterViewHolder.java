/*
 * Renders one basic member filter row, with a title from a string resource and a red flag and
 * selected-value text when the option is selected, and reports taps to
 * MemberFilterOptionsListener. bind stores the option in currentOption before attaching the click
 * listener. The click path reads currentOption to choose between reporting a locked premium filter
 * and passing the option's title resource id to onOptionSelected. applySelectionFlag and
 * bindClickListener are protected, so subclasses can change those steps while keeping the rest of
 * bind.
 */
package com.t101.android3.recon.viewHolders.filters;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.listeners.MemberFilterOptionsListener;
import com.t101.android3.recon.model.BasicFilterOption;
import com.t101.android3.recon.viewHolders.T101ViewHolder;

public class BasicMemberFilterViewHolder extends RecyclerView.ViewHolder implements T101ViewHolder {

    /**
     * Null until the first bind. selectOption dereferences it, which works because the only click
     * listener in this class is attached inside bind, after this field is set.
     */
    private BasicFilterOption currentOption;
    private final Resources resources;
    private final MemberFilterOptionsListener listener;
    private final View rootView;

    View selectedFlagView;
    TextView titleText;
    TextView selectedValueText;

    public BasicMemberFilterViewHolder(View rootView, MemberFilterOptionsListener listener){
        super(rootView);
        resources = rootView.getResources();
        this.rootView = rootView;
        this.listener = listener;

        selectedFlagView = rootView.findViewById(R.id.filterSelectedFlag);
        titleText = rootView.findViewById(R.id.filterText);
        selectedValueText = rootView.findViewById(R.id.selectedFilterText);
    }

    private void selectOption(BasicFilterOption option){
        // A premium option outside a non-standard session tells the listener it is locked instead of selecting.
        // It checks currentOption, which bind sets to the same option the click captured.
        if (currentOption.isPremium() && !T101Application.getInstance().isNonStandardSession()) {
            listener.onPremiumFilterLocked();
        } else {
            listener.onOptionSelected(option.getTitle());
        }
    }

    private void onItemClicked(BasicFilterOption option, View view){
        selectOption(option);
    }

    protected void bindClickListener(BasicFilterOption option){
        // The listener is final, so when it is null no click listener is ever installed and the
        // rows do not respond to taps.
        if (listener != null){
            rootView.setOnClickListener(view -> onItemClicked(option, view));
        }
    }

    protected void applySelectionFlag(BasicFilterOption option){
        final int selectedFlagColour = option.isSelected()
                ? R.color.recon_button_red
                : R.color.transparent;

        // The colour is resolved through the application's resources rather than the row's;
        // transparent hides the flag without changing the layout.
        selectedFlagView.setBackgroundColor(T101Application.getInstance().getResources().getColor(selectedFlagColour));
    }

    @Override
    public <T> void bind(T item) {
        if (!(item instanceof BasicFilterOption)){
            return;
        }
        BasicFilterOption option = (BasicFilterOption)item;

        // set text details
        titleText.setText(resources.getText(option.getTitle()));
        currentOption = option;

        // set flag
        applySelectionFlag(option);
        // set option click listener
        bindClickListener(option);

        // set selected value
        selectedValueText.setText(option.getSelectedValue());
        // The value text is set even for unselected options, but it is then GONE.
        int selectedTextDisplay = option.isSelected() ? View.VISIBLE : View.GONE;
        selectedValueText.setVisibility(selectedTextDisplay);
    }
}
