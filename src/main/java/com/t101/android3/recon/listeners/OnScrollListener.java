package com.t101.android3.recon.listeners;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Forwards RecyclerView scroll offsets and scroll state changes, plus a signal that scrolling
 * ended.
 */
public interface OnScrollListener {
    void onListScrolled(RecyclerView view, int dx, int dy);
    void onListScrollStateChanged(RecyclerView view, int newState);

    void onScrollEnded();
}
