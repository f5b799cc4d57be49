/*
 * Puts an upper bound on MultipleSelectionAdapter. Once maxSelection options are selected,
 * selecting another unselected option is refused, while options that are already selected still go
 * through to the base class. clearSelection and getSelectedValues work from the selected options
 * the base class reports.
 */
package com.t101.android3.recon.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.t101.android3.recon.adapters.filters.MultipleSelectionAdapter;
import com.t101.android3.recon.listeners.SelectOptionsListener;
import com.t101.android3.recon.model.FilterSingleSelectOption;

import java.util.ArrayList;

public class LimitedMultipleSelectionAdapter extends MultipleSelectionAdapter {

    private final int maxSelection;

    public LimitedMultipleSelectionAdapter(int maxSelections, RecyclerView recyclerView, SelectOptionsListener listener) {
        super(recyclerView, listener);
        maxSelection = maxSelections;
    }

    /**
     * Returns null with no change for an unknown value or when the limit is reached. For example,
     * with maxSelection 3 and three options selected, a fourth value gets null, while any of the
     * three selected values is passed to the base method. A maxSelection of 0 or less refuses
     * every unselected option.
     */
    @Override
    public FilterSingleSelectOption selectByValue(final int value) {
        final FilterSingleSelectOption option = findByValue(value);

        if (option == null)
            return null;

        if (option.isSelected()) {
            return super.selectByValue(value);
        }

        // quick check to see if we can add
        if (getSelectedOptions().size() >= maxSelection) {
            return null;
        }

        return super.selectByValue(value);
    }

    /**
     *  calls the select value method
     *
     */
    public void clearSelection() {
        // Works on a snapshot of the selected values, so changes made by selectByValue during the
        // loop do not alter the iteration. Each value takes the already-selected path, which skips
        // the limit check.
        final ArrayList<Integer> values = getSelectedValues();

        for (int i = 0; i < values.size(); i++) {
            final int value = values.get(i);

            // NOTE: we could shortcircuit this and just go directly to the option
            selectByValue(value);
        }
    }

    /**
     *  Returns an array of integers marked as selected
     */
    public ArrayList<Integer> getSelectedValues() {
        // Returns an empty list, never null, when nothing is selected.
        final ArrayList<Integer> values = new ArrayList<Integer>();

        final ArrayList<FilterSingleSelectOption> options = getSelectedOptions();

        if (options == null || options.isEmpty())
            return values;

        for (int i = 0; i < options.size(); i++)
            values.add(options.get(i).getValue());

        return values;
    }
}
