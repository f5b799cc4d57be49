/*
 * Callback that receives a T101ScrollView's new and previous scroll offsets.
 */
package com.t101.android3.recon.common;

public interface ScrollViewListener {
    void onScrollChanged(T101ScrollView scrollView, int x, int y, int oldx, int oldy);
}
