/*
 * Lists member filter options in a sorted list ordered by FilterOrderingListCallback and shows
 * four kinds of row. getItemViewType gives each option a view type from its class.
 * createItemViewHolder inflates the matching layout for that type and wires the holder to the
 * filter listener. Binding is the same for every kind because all holders are T101ViewHolder.
 * addOptions loads options in one batch and then refreshes the whole list.
 */
package com.t101.android3.recon.adapters.filters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import com.t101.android3.recon.R;
import com.t101.android3.recon.adapters.BaseRecyclerViewWithFooterAdapter;
import com.t101.android3.recon.adapters.listCallbacks.FilterOrderingListCallback;
import com.t101.android3.recon.listeners.MemberFilterOptionsListener;
import com.t101.android3.recon.model.BasicFilterOption;
import com.t101.android3.recon.model.RangeSeekBarFilterOption;
import com.t101.android3.recon.model.SeekBarFilterOption;
import com.t101.android3.recon.model.SwitchFilterOption;
import com.t101.android3.recon.viewHolders.T101ViewHolder;
import com.t101.android3.recon.viewHolders.filters.BasicMemberFilterViewHolder;
import com.t101.android3.recon.viewHolders.filters.RangeSeekBarMemberFilterViewHolder;
import com.t101.android3.recon.viewHolders.filters.SeekBarMemberFilterViewHolder;
import com.t101.android3.recon.viewHolders.filters.SwitchFilterViewHolder;

import java.util.ArrayList;

public class MemberListStandardFilterAdapter extends BaseRecyclerViewWithFooterAdapter<BasicFilterOption> {

    /**
     * Passed to every row holder, so clicks, switch changes and slider moves are reported through
     * it.
     */
    private final MemberFilterOptionsListener filterListener;

    public MemberListStandardFilterAdapter(RecyclerView list, MemberFilterOptionsListener listener) {
        // This list has no scroll listener.
        super(BasicFilterOption.class, list, null);
        this.filterListener = listener;
    }

    @Override
    protected SortedListAdapterCallback<BasicFilterOption> createCallback() {
        return new FilterOrderingListCallback(this);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Skips a bind for a position past the end of the list or when the list is empty.
        if (items == null || !hasItems() || position >= items.size()) {
            return;
        }

        BasicFilterOption option = getItemAt(position);

        if (option == null) {
            return;
        }

        // The cast holds for every holder that createItemViewHolder builds.
        T101ViewHolder t101ViewHolder = (T101ViewHolder) holder;
        t101ViewHolder.bind(option);

    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 301) {
            return new BasicMemberFilterViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.clickable_option_filter, parent, false),
                    filterListener
            );
        } else if (viewType == 303) {
            return new RangeSeekBarMemberFilterViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.expandable_range_slider_bar_filter, parent, false),
                    filterListener);
        } else if (viewType == 304) {
            return new SeekBarMemberFilterViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.expandable_slider_bar_filter, parent, false),
                    filterListener);
        }

        // Fallback for type 302 and any unknown type, so an unexpected type still yields a switch
        // row.
        return new SwitchFilterViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.switch_filter, parent, false),
                filterListener);
    }

    /**
     * Sorted-list adds merge options the callback sees as the same, so duplicates replace rather
     * than append.
     */
    public void addOptions(ArrayList<BasicFilterOption> options) {
        items.beginBatchedUpdates();
        items.addAll(options);
        items.endBatchedUpdates();
        // A full refresh after the batch redraws rows whose content changed without moving.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // View types: 301 basic option, 302 switch, 303 range seek bar, 304 seek bar
    @Override
    public int getItemViewType(int position) {
        // The checks run in order and the first match wins, so an option matching more than one
        // class gets the earlier type.
        BasicFilterOption option = items.get(position);
        if (option instanceof SwitchFilterOption) {
            return 302;
        } else if (option instanceof RangeSeekBarFilterOption) {
            return 303;
        } else if (option instanceof SeekBarFilterOption) {
            return 304;
        }
        return 301;
    }
}
