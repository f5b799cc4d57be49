package com.t101.android3.recon.viewHolders;

/**
 * Generic so one adapter can bind any holder. Each implementation checks the item's type itself.
 */
public interface T101ViewHolder {
    // Common contract for view holders that bind a single item.
    <T> void bind(T item);


}
