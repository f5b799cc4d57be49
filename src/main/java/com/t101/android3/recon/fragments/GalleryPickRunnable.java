/*
 * Deferred action for the gallery list dialog: when run, it selects the gallery at the clicked
 * list position on the fragment, then dismisses the dialog.
 */
package com.t101.android3.recon.fragments;

import android.app.Dialog;

class GalleryPickRunnable implements Runnable {
    final PhotoHandlerBaseFragment fragment;
    final int position;
    final Dialog dialog;

    GalleryPickRunnable(PhotoHandlerBaseFragment fragment, int position, Dialog dialog) {
        this.fragment = fragment;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        fragment.selectGalleryAt(position);
        dialog.dismiss();
    }

}
