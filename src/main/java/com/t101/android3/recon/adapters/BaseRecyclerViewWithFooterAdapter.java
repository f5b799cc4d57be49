/*
 * Provides a RecyclerView adapter base that keeps items in a SortedList and shows a progress
 * footer for paged loading. A null entry in the list stands for the footer: getItemViewType maps
 * it to type 0, and onCreateViewHolder and onBindViewHolder send type 0 to the progress holder
 * methods and any other type to the subclass hooks. When the RecyclerView has a
 * LinearLayoutManager, a scroll listener watches forward scrolls, appends the null footer once the
 * end is visible, and asks the OnScrollListener for the next page. awaitingPage and loadedCount
 * carry that paging state between scroll events and reset().
 */
package com.t101.android3.recon.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import com.t101.android3.recon.R;
import com.t101.android3.recon.listeners.OnScrollListener;
import com.t101.android3.recon.viewHolders.ProgressViewHolder;

public abstract class BaseRecyclerViewWithFooterAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Sorted by the callback from createCallback. It may hold one null entry, which acts as the
     * loading footer.
     */
    protected final SortedList<T> items;
    /**
     * Item count the paging logic last recorded. A new page is recognised only when the layout
     * manager reports more items than this.
     */
    protected int loadedCount = 0;
    /**
     * True while a page request is outstanding, and also at the start until the first items are
     * counted. It prevents a second footer and a second onScrollEnded call.
     */
    protected boolean awaitingPage = true;
    private final RecyclerView recyclerView;

    /**
     * createCallback is called here, before any subclass constructor body runs, so implementations
     * must not depend on subclass fields. The RecyclerView must already have its layout manager
     * set, or attachScrollListener attaches nothing.
     */
    public BaseRecyclerViewWithFooterAdapter(Class<T> itemClass, RecyclerView recyclerView, OnScrollListener onScrollListener) {
        items = new SortedList<>(itemClass, createCallback());
        this.recyclerView = recyclerView;

        if (onScrollListener != null && recyclerView != null) {
            attachScrollListener(recyclerView, onScrollListener);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 is the footer type that getItemViewType returns for a null item.
        if (viewType == 0) {
            return createProgressViewHolder(parent, viewType);
        } else {
            return createItemViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != 0) {
            bindItemViewHolder(holder, position);
        } else {
            bindProgressViewHolder(holder, position);
        }
    }

    /**
     * Returns 0 for the null footer entry and 1 for real items, so type 0 stays reserved for the
     * footer.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position) != null ? 1 : 0;
    }

    @Override
    abstract public int getItemCount();

    /**
     * Called from the constructor. The returned callback decides ordering and identity, which
     * indexOf relies on in addOrUpdate and remove.
     */
    abstract protected SortedListAdapterCallback<T> createCallback();

    abstract public RecyclerView.ViewHolder createItemViewHolder(final ViewGroup parent, int viewType);

    abstract public void bindItemViewHolder(final RecyclerView.ViewHolder holder, int position);

    /**
     * Counts whatever the subclass getItemCount counts, so a list holding only the footer entry
     * reports true where that count includes it.
     */
    public boolean hasItems() {
        return (getItemCount() > 0);
    }

    /**
     * Uses the callback's identity test through indexOf. A match is replaced in place and redrawn
     * with the item as payload; anything else is inserted and the whole list is refreshed. The
     * scroll listener passes null here to add the footer.
     */
    public void addOrUpdate(final T item) {
        final int index = items.indexOf(item);

        if (index >= 0) {
            items.updateItemAt(index, item);
            notifyItemChanged(index, item);
        } else {
            items.add(item);
            // NOTE: this is somewhat inefficient because it doesn't just notify
            //       the newly changed item.
            notifyDataSetChanged();
        }
    }


    public void remove(final T item) {
        int index = items.indexOf(item);
        if (index < 0)
            return;

        items.remove(item);
        notifyDataSetChanged();
    }


    /**
     * Puts paging back to its starting state, so the next forward scroll records the first page
     * count afresh. The clear runs in a batch so the callback's change events are grouped.
     */
    public void reset() {
        awaitingPage = true;
        loadedCount = 0;
        items.beginBatchedUpdates();
        items.clear();
        items.endBatchedUpdates();
        notifyDataSetChanged();
    }


    /**
     * Returns null for a negative or past-the-end position, and also for the footer entry, so bind
     * implementations must accept null.
     */
    public T getItemAt(int viewHolderPosition) {
        if (viewHolderPosition < 0 || items == null
                || items.size() == 0
                || items.size() <= viewHolderPosition)
            return null;

        return items.get(viewHolderPosition);
    }

    public RecyclerView.ViewHolder createProgressViewHolder(ViewGroup parent, int viewType) {
        View progress = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.progress_bar,
                parent,
                false
        );
        return new ProgressViewHolder(progress);
    }

    /**
     * Only acts on ProgressViewHolder instances; any other holder is left untouched.
     */
    public void bindProgressViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof ProgressViewHolder))
            return;

        final ProgressBar progressBar = ((ProgressViewHolder) holder).progressBar;
        if (progressBar != null)
            progressBar.setIndeterminate(true);
    }

    /**
     * Returns without attaching when there is no RecyclerView or no layout manager, or when the
     * layout manager is not a LinearLayoutManager, because the scroll listener casts to that type.
     * setOnScrollListener(null) drops a listener set through that single-slot setter; listeners
     * added with addOnScrollListener stay attached.
     */
    public void attachScrollListener(RecyclerView recyclerView, OnScrollListener listener) {
        if (recyclerView == null)
            return;

        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null)
            return;

        if (!(layoutManager instanceof LinearLayoutManager))
            return;

        recyclerView.setOnScrollListener(null);
        recyclerView.addOnScrollListener(createScrollListener(listener, layoutManager));
    }

    /**
     * The layoutManager must be a LinearLayoutManager, which attachScrollListener checks. Every
     * scroll event is first forwarded to the listener; the paging checks run only for downward
     * scrolls, where dy is positive.
     */
    public RecyclerView.OnScrollListener createScrollListener(OnScrollListener listener, RecyclerView.LayoutManager layoutManager) {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                listener.onListScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                listener.onListScrolled(recyclerView, dx, dy);
                if (dy <= 0)
                    return; // only on a forward scroll

                final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;

                int firstVisibleItems, visibleItemCount, totalItemCount;

                firstVisibleItems = linearLayoutManager.findFirstVisibleItemPosition();
                totalItemCount = linearLayoutManager.getItemCount();
                visibleItemCount = linearLayoutManager.getChildCount();

                boolean loadMore = true;

                // remember the new total once more items have been loaded
                if (awaitingPage && (totalItemCount > loadedCount)) {
                    awaitingPage = false;
                    loadedCount = totalItemCount;
                }

                // The end counts as reached when the visible window covers the last position. With
                // first visible 15, 5 visible and 20 in total, 15 + 5 is not below 20, so loadMore
                // stays true.
                if ((firstVisibleItems + visibleItemCount) < totalItemCount) {
                    loadMore = false;
                }

                // Requests a page once per cycle. The null footer is appended, loadedCount takes
                // the new count, and awaitingPage stays true until a scroll sees the layout
                // manager count exceed loadedCount. For example, 20 items plus the footer give
                // loadedCount 21 where getItemCount includes the footer, and the next page is
                // noticed once the total passes 21.
                if (!awaitingPage && loadMore) {
                    addOrUpdate(null);
                    loadedCount = getItemCount();
                    awaitingPage = true;
                    listener.onScrollEnded();
                }
            }
        };
    }
}
