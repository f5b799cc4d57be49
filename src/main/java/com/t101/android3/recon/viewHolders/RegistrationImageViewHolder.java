package com.t101.android3.recon.viewHolders;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.t101.android3.recon.R;

/**
 * ViewHolder used within RecyclerView for showing an image item with a progress bar.
 */

public class RegistrationImageViewHolder extends RecyclerView.ViewHolder {

    /**
     * RegistrationImageViewHolder_ViewBinding looks up both ids, so renaming either one needs the
     * same change there.
     */
    @BindView(R.id.thumbnail) ImageView thumbnail;
    @BindView(R.id.progress) ProgressBar progressBar;

    protected RegistrationImageViewHolder(View itemView) {
        super(itemView);
    }
}
