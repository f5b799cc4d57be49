/*
 * Lists member filter options in a sorted list ordered by FilterOrderingListCallback and shows two
 * kinds of row. getItemViewType maps switch options to 302 and everything else to 301, and
 * createItemViewHolder turns those numbers into the matching _v1 holder, each wired to the filter
 * listener. addOptions fills the list, updateOption replaces a single option, and
 * toggleAllSwitches sets every switch option at once and redraws just those rows.
 */
package com.t101.android3.recon.adapters.filters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import com.t101.android3.recon.R;
import com.t101.android3.recon.adapters.BaseRecyclerViewWithFooterAdapter;
import com.t101.android3.recon.adapters.listCallbacks.FilterOrderingListCallback;
import com.t101.android3.recon.listeners.MemberFilterOptionsListener_V1;
import com.t101.android3.recon.model.BasicFilterOption;
import com.t101.android3.recon.model.SwitchFilterOption;
import com.t101.android3.recon.viewHolders.T101ViewHolder;
import com.t101.android3.recon.viewHolders.filters.BasicMemberFilterViewHolder_v1;
import com.t101.android3.recon.viewHolders.filters.SwitchFilterViewHolder_v1;

import java.util.ArrayList;

public class MemberListFilterAdapter_v1 extends BaseRecyclerViewWithFooterAdapter<BasicFilterOption> {

    /**
     * Given to every row holder, so user actions on a row are reported through it.
     */
    private final MemberFilterOptionsListener_V1 filterListener;

    public MemberListFilterAdapter_v1(RecyclerView list, MemberFilterOptionsListener_V1 listener) {
        // No scroll listener is passed.
        super(BasicFilterOption.class, list, null);
        this.filterListener = listener;
    }

    @Override
    protected SortedListAdapterCallback<BasicFilterOption> createCallback() {
        return new FilterOrderingListCallback(this);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Guards against a bind request for a row the sorted list no longer holds.
        if (items == null || !hasItems() || position >= items.size()) {
            return;
        }

        BasicFilterOption option = getItemAt(position);

        if (option == null) {
            return;
        }

        // Every holder built by createItemViewHolder is a T101ViewHolder, so binding does not
        // depend on the row kind.
        T101ViewHolder t101ViewHolder = (T101ViewHolder) holder;
        t101ViewHolder.bind(option);

    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 301, including 302, gets a switch row.
        if (viewType == 301) {
            return new BasicMemberFilterViewHolder_v1(
                    LayoutInflater.from(parent.getContext())
                                  .inflate(R.layout.clickable_option_filter_v1, parent, false),
                    filterListener
            );
        }

        return new SwitchFilterViewHolder_v1(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.switch_filter_v1, parent, false),
                filterListener);
    }

    public void updateOption(BasicFilterOption option) {
        // The position is looked up before the add, so it tells whether the option was already
        // present.
        int pos = items.indexOf(option);
        items.add(option);
        if (pos < 0) {
            notifyDataSetChanged();
        } else {
            // Already present: the add replaced it in place, so only that row is redrawn;
            // otherwise the whole list is refreshed because the insert position is unknown.
            notifyItemChanged(pos);
        }
    }

    public void addOptions(ArrayList<BasicFilterOption> options) {
        items.beginBatchedUpdates();
        items.addAll(options);
        items.endBatchedUpdates();
        // Redraws everything even though the batch has already reported its inserts.
        notifyDataSetChanged();
    }

    public void toggleAllSwitches(boolean value) {
        for (int i = 0; i < items.size(); i++) {
            BasicFilterOption filter = items.get(i);
            if (filter instanceof SwitchFilterOption) {
                SwitchFilterOption option = (SwitchFilterOption) filter;
                option.toggle(value);
                // Sends 302, the switch view type number, as the change payload; non-switch rows
                // are not touched.
                notifyItemChanged(i, 302);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // View types: 301 basic option, 302 switch
    @Override
    public int getItemViewType(int position) {
        // Any option that is not a SwitchFilterOption is treated as a basic row.
        BasicFilterOption option = items.get(position);
        if (option instanceof SwitchFilterOption) {
            return 302;
        }
        return 301;
    }
}
