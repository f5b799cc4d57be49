/*
 * Lays out one newsfeed item about members who cruised the user, using five single-card slots and
 * one grouped collection frame. bindCruises first clears and hides every slot and the collection
 * frame, then fills up to three slots with single-cruise cards and, depending on the total cruise
 * count, either one more single card or a collection card for the remaining members. Each card is
 * inflated from the shared card shell in NewsfeedCard, given its content layout, and bound by its
 * own holder. The inner CompoundCruiseHolder lists only the members after the first three, and any
 * click on it asks the listener for the Cruised tab.
 */
package com.t101.android3.recon.viewHolders.newsfeed;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.databinding.NewsfeedGroupedCruiseItemBinding;
import com.t101.android3.recon.helpers.MemberCollectionHelper;
import com.t101.android3.recon.listeners.OnNewsfeedCardListener;
import com.t101.android3.recon.model.ApiNewsfeedBase;
import com.t101.android3.recon.model.ApiProfileShort;
import com.t101.android3.recon.model.ClickableImage;

import java.util.ArrayList;
import java.util.List;

public class MultipleCruises extends RecyclerView.ViewHolder {

    /**
     * Starts as the bound view but is replaced by the findViewById lookup in the constructor;
     * bindCruises shows it only on the collection-card path.
     */
    FrameLayout collectionFrame;
    private final OnNewsfeedCardListener cardListener;
    private final NewsfeedGroupedCruiseItemBinding binding;
    /**
     * Kept as the parent for inflating each card, so the cards get layout params for this view
     * group without being attached to it.
     */
    private final ViewGroup parentGroup;

    public MultipleCruises(ViewGroup itemView, OnNewsfeedCardListener cardListener) {
        super(itemView);
        binding = NewsfeedGroupedCruiseItemBinding.bind(itemView);
        this.collectionFrame = binding.memberCollectionFrame;
        this.cardListener = cardListener;
        this.parentGroup = itemView;
        // Looks the collection frame up directly, retrying once if it is not found
        collectionFrame = itemView.findViewById(R.id.memberCollectionFrame);
        if (collectionFrame == null) {
            collectionFrame = itemView.findViewById(R.id.memberCollectionFrame);
        }
        // Hidden until bindCruises decides that a collection card is needed.
        collectionFrame.setVisibility(View.GONE);
    }

    /**
     * Maps a slot index to its frame; any value outside 1 to 4, including negatives, falls back to
     * frame 0.
     */
    private FrameLayout getSlotLayout(int position) {
        switch (position) {
            case 1:
                return binding.cruiseFrame1;
            case 2:
                return binding.cruiseFrame2;
            case 3:
                return binding.cruiseFrame3;
            case 4:
                return binding.cruiseFrame4;
            case 0:
            default:
                return binding.cruiseFrame0;
        }
    }

    private <T extends ApiNewsfeedBase> ViewGroup createCollectionCard(T item, ViewGroup parentView, OnNewsfeedCardListener cardListener) {
        // Counts the cruises after the first three shown as single cards, e.g. TotalCruises 7
        // gives 4; the result is the number shown in the "more members" text.
        int remainingCruisers = item.Cruise.TotalCruises - 3;
        List<ApiProfileShort> cruisers = item.Cruise.CruisedBy;
        ViewGroup itemView = NewsfeedCard.inflateCard(parentView);
        NewsfeedCard.inflateContent(itemView, R.layout.newsfeed_member_thumbnail_collection);
        CompoundCruiseHolder holder = new CompoundCruiseHolder(itemView, cardListener, cruisers, remainingCruisers);
        holder.bind(item);
        return itemView;
    }

    private FrameLayout prepareSlot(int position) {
        final FrameLayout slot = getSlotLayout(position);
        // Removes the card left by an earlier bind, because the holder is reused for other items.
        slot.removeAllViews();
        slot.setVisibility(View.VISIBLE);
        return slot;
    }

    private <T extends ApiNewsfeedBase> ViewGroup createSingleCruise(T item, ViewGroup parentView, OnNewsfeedCardListener cardListener, int index) {
        ViewGroup itemView = NewsfeedCard.inflateCard(parentView);
        NewsfeedCard.inflateContent(itemView, R.layout.newsfeed_single_cruise_item);
        new SingleCruise(itemView, cardListener, index).bind(item);
        return itemView;
    }

    private void applyMargins(FrameLayout slot) {
        // The cast requires each slot frame to sit inside a LinearLayout; the same top margin
        // value is applied above and below the slot.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) slot.getLayoutParams();
        int margin = T101Application.getInstance().getResources().getDimensionPixelOffset(R.dimen.newsfeedCardViewTopMargin);
        params.setMargins(0, margin, 0, margin);
        slot.setLayoutParams(params);
    }

    private void hideAll() {
        collectionFrame.setVisibility(View.GONE);
        // prepareSlot both clears and shows the slot, so hiding it straight afterwards leaves all
        // five slots empty and gone before any new content is added.
        for (int i = 0; i < 5; ++i) {
            prepareSlot(i).setVisibility(View.GONE);
        }
    }

    protected OnNewsfeedCardListener getCardListener() {
        return cardListener;
    }

    public <T extends ApiNewsfeedBase>void bindCruises(T item) {
        hideAll();
        // Nothing is shown for an item with no cruisers or a total of zero or less, because
        // hideAll has already run.
        if (item == null || item.Cruise == null || item.Cruise.CruisedBy == null || item.Cruise.CruisedBy.isEmpty() || item.Cruise.TotalCruises <= 0) {
            return;
        }
        // With 5 cruisers this gives 3, filling slots 0 to 2; with 2 cruisers it gives 1, so the
        // loop fills slot 0 and the branch below uses index 1.
        final int maxVisibleFrames = item.Cruise.CruisedBy.size() > 3
                ? 3
                : item.Cruise.CruisedBy.size() - 1;
        for (int frameNum = 0; frameNum < maxVisibleFrames; ++frameNum) {
            final ViewGroup itemView = createSingleCruise(item, parentGroup, getCardListener(), frameNum);
            final FrameLayout slot = prepareSlot(frameNum);
            slot.addView(itemView);
            applyMargins(slot);
        }
        // Fewer than five total cruises adds one more single card at index maxVisibleFrames;
        // otherwise the members past the third go into a collection card.
        if (item.Cruise.TotalCruises < 5) {
            final ViewGroup itemView = createSingleCruise(item, parentGroup, getCardListener(), maxVisibleFrames);
            final FrameLayout slot = prepareSlot(maxVisibleFrames);
            slot.addView(itemView);
            applyMargins(slot);
        } else {
            collectionFrame.removeAllViews();

            final ViewGroup itemView = createCollectionCard(item, parentGroup, getCardListener());
            collectionFrame.addView(itemView);
            collectionFrame.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holder for the grouped card; it receives the full cruiser list and the remaining count from
     * createCollectionCard.
     */
    private class CompoundCruiseHolder extends NewsfeedMemberCollection {

        private final boolean showMore;
        private final int extraCount;
        private final List<ApiProfileShort> overflowMembers;

        CompoundCruiseHolder(View itemView, OnNewsfeedCardListener cardListener, List<ApiProfileShort> cruisers, int remainingCount) {
            super(itemView, cardListener);
            // Copies cruisers from index 3 onward; a list of three or fewer yields an empty list.
            this.overflowMembers = copyOverflowMembers(cruisers);
            // The "more" state is set only when the remaining count exceeds what the collection
            // can show.
            this.showMore = remainingCount > getMaxMemberCount();
            this.extraCount = remainingCount;
        }

        private ArrayList<ApiProfileShort> copyOverflowMembers(List<ApiProfileShort> cruisers) {
            ArrayList<ApiProfileShort> overflowMembers = new ArrayList<>();
            for (int i = 3; i < cruisers.size(); i++) {
                overflowMembers.add(cruisers.get(i));
            }
            return overflowMembers;
        }

        @Override
        protected <T extends ApiNewsfeedBase> CharSequence getUsername(T item) {
            final Resources res = T101Application.getInstance().getResources();
            // The title reads as a count of further members, using extraCount, which is the total
            // minus three.
            return String.format(res.getString(R.string.XMoreMembersCruisedYou), extraCount);
        }

        @Override
        protected <T extends ApiNewsfeedBase> boolean canBind(T item) {
            return (item != null && item.Cruise != null && item.Cruise.CruisedBy != null && !item.Cruise.CruisedBy.isEmpty());
        }

        @Override
        public <T extends ApiNewsfeedBase>void bind(T item) {
            // The grouped card shows only thumbnails, so the large image is hidden after the base
            // bind.
            super.bind(item);
            if (largeImage != null) {
                largeImage.setVisibility(View.GONE);
            }
        }

        @Override
        protected <T extends ApiNewsfeedBase> String getAuthorName(T item) {
            // A null author makes the base bind hide the author row and show the extra info text
            // instead.
            return null;
        }

        @Override
        protected <T extends ApiNewsfeedBase> ArrayList<ClickableImage> getMemberImages(T item) {
            // Builds thumbnails only from the overflow members, capped at getMaxMemberCount.
            return MemberCollectionHelper.createProfileShortImages(
                    overflowMembers,
                    getCardListener(),
                    getMaxMemberCount());
        }

        @Override
        protected boolean hasMoreMembers() {
            return showMore;
        }

        @Override
        protected View.OnClickListener createOpenListener(final Intent intent) {
            // The intent is ignored; a click opens the Cruised tab instead.
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getCardListener().onCruisedTabRequested();
                }
            };
        }
    }
}
