/*
 * Renders one row of a single-choice filter list. bindOption writes the option text, colours the
 * row from the option's selected state, and wires the title container click to report that option
 * to the SelectOptionsListener. The holder never changes the selection itself, so the highlight
 * shows the option's state as of the last bindOption call.
 */
package com.t101.android3.recon.viewHolders.filters;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.listeners.SelectOptionsListener;
import com.t101.android3.recon.model.FilterSingleSelectOption;

/**
 * ViewHolder that presents {@link FilterSingleSelectOption}s for selection.
 */
public class SingleSelectViewHolder extends RecyclerView.ViewHolder {

  TextView filterText;
  View titleContainer;
  View selectedFlag;
  private final SelectOptionsListener listener;

  /**
   * Binds the holder's views and stores the listener to notify about selections.
   */
  public SingleSelectViewHolder(View itemView, SelectOptionsListener listener) {
    super(itemView);
    filterText = itemView.findViewById(R.id.filterText);
    titleContainer = itemView.findViewById(R.id.filterOptionTitleContainer);
    selectedFlag = itemView.findViewById(R.id.filterSelectedFlag);
    this.listener = listener;
  }

  /**
   * The clicked view is ignored; only the option captured at bind time is reported.
   */
  private void onOptionClicked(FilterSingleSelectOption option, View view) {
    listener.onSingleOptionSelected(option);
  }

  /**
   * Sets up the row with the specified single select option.
   */
  public void bindOption(final FilterSingleSelectOption option) {
    filterText.setText(option.getText());
    // Each bind installs a new lambda, so a recycled row reports the option from its latest bind.
    titleContainer.setOnClickListener(v -> onOptionClicked(option, v));
    final Resources resources = T101Application.getInstance().getResources();
    // Unselected rows set both colours to transparent, which clears any highlight left by a
    // previous bind.
    final int selectedFlagColor = option.isSelected() ? R.color.recon_button_red : R.color.transparent;
    final int backgroundColor = option.isSelected() ? R.color.color_primary_dark : R.color.transparent;
    titleContainer.setBackgroundColor(resources.getColor(backgroundColor));
    selectedFlag.setBackgroundColor(resources.getColor(selectedFlagColor));
  }
}
