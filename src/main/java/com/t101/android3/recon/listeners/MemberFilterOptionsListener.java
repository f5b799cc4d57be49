package com.t101.android3.recon.listeners;

import com.t101.android3.recon.model.BasicFilterOption;
import com.t101.android3.recon.viewHolders.filters.SeekBarMemberFilterViewHolder;

public interface MemberFilterOptionsListener {
    void onFilterOptionChanged(BasicFilterOption selectedOption);
    void onOptionSelected(int position);
    void onFiltersReset();
    /**
     * Seek bar callbacks pass the view holder involved rather than a value.
     */
    void onSeekBarAttached(SeekBarMemberFilterViewHolder seekBarViewHolder);
    void onSeekBarStartTracking(SeekBarMemberFilterViewHolder seekBarViewHolder);
    void onSeekBarStopTracking(SeekBarMemberFilterViewHolder seekBarViewHolder);
    /**
     * range arrives as a plain int.
     */
    void onRangeSelected(int range);
}
