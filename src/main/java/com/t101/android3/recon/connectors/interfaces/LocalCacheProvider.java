/*
 * Generic contract for a local store of one item of type T, with methods to read it, swap it for
 * another and clear it.
 */
package com.t101.android3.recon.connectors.interfaces;

public interface LocalCacheProvider<T> {
    T get();
    T replace(T item);
    boolean clear();
}
