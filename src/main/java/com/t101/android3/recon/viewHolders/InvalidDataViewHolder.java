/*
 * Wraps a row view in a RecyclerView.ViewHolder without binding any fields or data.
 */
package com.t101.android3.recon.viewHolders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class InvalidDataViewHolder extends RecyclerView.ViewHolder {
    public InvalidDataViewHolder(View itemView) {
        super(itemView);
    }
}
