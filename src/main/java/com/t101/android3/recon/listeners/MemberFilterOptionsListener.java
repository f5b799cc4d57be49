package com.t101.android3.recon.listeners;

import com.t101.android3.recon.model.BasicFilterOption;
import com.t101.android3.recon.viewHolders.filters.SeekBarMemberFilterViewHolder;

/**
 * Receives member filter events: a changed option, a selection named by its title resource, a
 * locked premium filter, an expanded section, and seek bar expand and collapse. Each seek bar
 * callback receives the SeekBarMemberFilterViewHolder concerned.
 */
public interface MemberFilterOptionsListener {
    void onFilterOptionChanged(BasicFilterOption selectedOption);
    void onOptionSelected(int titleResId);
    void onPremiumFilterLocked();
    void onSeekBarExpanded(SeekBarMemberFilterViewHolder seekBarViewHolder);
    void onSeekBarCollapsed(SeekBarMemberFilterViewHolder seekBarViewHolder);
    void collapseOtherSeekBars(SeekBarMemberFilterViewHolder seekBarViewHolder);
    /**
     * titleResId is the expanded filter's title string.
     */
    void onFilterSectionExpanded(int titleResId);
}
