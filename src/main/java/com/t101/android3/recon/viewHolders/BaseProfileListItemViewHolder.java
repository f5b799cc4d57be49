/*
 * Abstract base for profile list rows, holding the thumbnail, user name and stats views of the row
 * it wraps.
 */
package com.t101.android3.recon.viewHolders;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.t101.android3.recon.R;

public abstract class BaseProfileListItemViewHolder extends RecyclerView.ViewHolder implements T101ViewHolder, View.OnClickListener {

    /**
     * Left package-private so the binding class in this package can assign them directly.
     */
    @BindView(R.id.imgThumbnail)
    ImageView imageThumbnail;

    @BindView(R.id.txtUsername)
    TextView username;

    @BindView(R.id.txtStats)
    TextView statistics;

    protected BaseProfileListItemViewHolder(View itemView) {
        super(itemView);
    }

}
