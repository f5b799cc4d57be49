/*
 * Single-choice filter list that keeps FilterSingleSelectOption rows in a sorted list ordered by
 * the callback from createCallback. Subclasses change only that callback or the selection rule.
 * Rows come from clickable_option_filter through SingleSelectViewHolder, which reports taps to the
 * select listener. selectByValue enforces one selected option by walking the whole list, and
 * getSelectedOption and findByValue read it back with linear scans.
 */
package com.t101.android3.recon.adapters.filters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import com.t101.android3.recon.R;
import com.t101.android3.recon.adapters.BaseRecyclerViewWithFooterAdapter;
import com.t101.android3.recon.adapters.listCallbacks.FilterListCallback;
import com.t101.android3.recon.listeners.SelectOptionsListener;
import com.t101.android3.recon.model.FilterSingleSelectOption;
import com.t101.android3.recon.viewHolders.filters.SingleSelectViewHolder;

import java.util.ArrayList;

public class SingleSelectionAdapter extends BaseRecyclerViewWithFooterAdapter<FilterSingleSelectOption> {

    /**
     * Given to each row holder so a tap can be passed back to the screen.
     */
    private final SelectOptionsListener selectListener;

    public SingleSelectionAdapter(RecyclerView list, SelectOptionsListener listener) {
        // No scroll listener is passed for option lists.
        super(FilterSingleSelectOption.class, list, null);
        this.selectListener = listener;
    }

    @Override
    protected SortedListAdapterCallback<FilterSingleSelectOption> createCallback() {
        return new FilterListCallback(this);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Protects against binding a row that is past the end of the list or that the list no
        // longer holds.
        if (items == null || !hasItems() || position >= items.size()) {
            return;
        }

        FilterSingleSelectOption option = getItemAt(position);

        if (option == null) {
            return;
        }

        // The cast is valid because createItemViewHolder builds only SingleSelectViewHolder.
        SingleSelectViewHolder viewHolder = (SingleSelectViewHolder) holder;
        viewHolder.bindOption(option);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new SingleSelectViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.clickable_option_filter, parent, false),
                selectListener);
    }

    public void addOptions(ArrayList<FilterSingleSelectOption> options) {

        items.beginBatchedUpdates();
        // Options are added one by one inside the batch, so the callback still merges ones it sees
        // as the same.
        for (FilterSingleSelectOption option : options) {
            items.add(option);
        }
        items.endBatchedUpdates();

        notifyDataSetChanged();
    }

    @Override
    public void addOrUpdate(FilterSingleSelectOption item) {
        // A null option is ignored instead of being handed to the base class.
        if (item == null) {
            return;
        }

        super.addOrUpdate(item);
    }

    /**
     * Returns the first selected option in list order, or null; if several are selected, the rest
     * are ignored.
     */
    public FilterSingleSelectOption getSelectedOption() {
        for (int i = 0; i < getItemCount(); i++) {
            FilterSingleSelectOption option = items.get(i);
            if (option.isSelected()) {
                return option;
            }
        }

        return null;
    }

    /**
     * Returns the first option with the value or null, without changing selection.
     */
    public FilterSingleSelectOption findByValue(int value) {
        for (int i = 0; i < getItemCount(); i++) {
            FilterSingleSelectOption option = items.get(i);
            if (option.getValue() == value) {
                return option;
            }
        }

        return null;
    }

    /**
     * For example, with values 1 (selected), 2 and 3, selectByValue(2) clears 1, selects 2, skips
     * 3 and returns option 2. If no option has the value, all are cleared and null is returned.
     */
    public FilterSingleSelectOption selectByValue(int value) {
        items.beginBatchedUpdates();

        FilterSingleSelectOption returnItem = null;

        for (int i = 0; i < getItemCount(); i++) {
            FilterSingleSelectOption option = items.get(i);
            if (option.getValue() == value) {
                returnItem = option;
            }

            // Only options whose state must flip fall through to the update; an option that is
            // already correct is skipped.
            if (option.isSelected() && option.getValue() != value) {
                option.setSelected(false);
            } else if (!option.isSelected() && option.getValue() == value) {
                option.setSelected(true);
            } else {
                // Nothing to notify
                continue;
            }

            // Re-submitting the changed option lets the sorted list's callback re-evaluate it.
            items.updateItemAt(i, option);
            notifyItemChanged(i);
        }

        items.endBatchedUpdates();
        // A full refresh follows the batch, so every row shows the new selection even if its
        // position changed.
        notifyDataSetChanged();

        return returnItem;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
