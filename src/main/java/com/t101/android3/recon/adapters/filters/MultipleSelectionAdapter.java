/*
 * Multi-choice version of SingleSelectionAdapter. It orders options alphabetically and toggles the
 * chosen option instead of clearing the others. Callers find options with findOptionByValue and
 * read the current choice with getSelectedOptions.
 */
package com.t101.android3.recon.adapters.filters;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import com.t101.android3.recon.adapters.listCallbacks.AlphabeticalFilterLisCallback;
import com.t101.android3.recon.listeners.SelectOptionsListener;
import com.t101.android3.recon.model.FilterSingleSelectOption;

import java.util.ArrayList;

public class MultipleSelectionAdapter extends SingleSelectionAdapter {

    public MultipleSelectionAdapter(RecyclerView list, SelectOptionsListener listener) {
        super(list, listener);
    }

    @Override
    protected SortedListAdapterCallback<FilterSingleSelectOption> createCallback() {
        return new AlphabeticalFilterLisCallback(this);
    }

    @Override
    public FilterSingleSelectOption selectByValue(int value) {

        // The batch groups the updates made by each toggle into one pass.
        items.beginBatchedUpdates();

        FilterSingleSelectOption returnItem = null;

        for (int i = 0; i < getItemCount(); i++) {
            FilterSingleSelectOption option = items.get(i);

            // Every option with the value is toggled and the last one is returned; for example,
            // two options with value 5 both flip, and null comes back if none match.
            if (option.getValue() == value) {
                returnItem = option;
                // Toggle the state
                option.setSelected(!option.isSelected());
                items.updateItemAt(i, option);
                notifyItemChanged(i);
            }
        }

        items.endBatchedUpdates();

        return returnItem;
    }

    /**
     * Linear scan that returns the first match or null; nothing is changed.
     */
    public FilterSingleSelectOption findOptionByValue(int value) {

        for (int i = 0; i < items.size(); i++) {
            FilterSingleSelectOption single = items.get(i);
            if (single.getValue() == value) {
                return single;
            }
        }

        return null;
    }

    /**
     * Selected options are returned in list order; the result is empty, never null, when nothing
     * is selected.
     */
    public ArrayList<FilterSingleSelectOption> getSelectedOptions() {
        ArrayList<FilterSingleSelectOption> results = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            FilterSingleSelectOption option = items.get(i);
            if (option.isSelected()) {
                results.add(option);
            }
        }
        return results;
    }
}
