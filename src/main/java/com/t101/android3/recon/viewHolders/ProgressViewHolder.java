/*
 * Holds a row that shows only a progress bar, found through view binding and kept in a public
 * field so callers can change it directly.
 */
package com.t101.android3.recon.viewHolders;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.t101.android3.recon.databinding.ProgressBarBinding;

public class ProgressViewHolder extends RecyclerView.ViewHolder {

    public ProgressBar progressBar;

    public ProgressViewHolder(View itemView) {
        super(itemView);
        ProgressBarBinding b = ProgressBarBinding.bind(itemView);
        progressBar = b.progressBar;
    }
}
