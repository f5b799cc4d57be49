/*
 * Base holder for system-generated newsfeed rows: it looks up the card container once at
 * construction and leaves binding of the alert to each subclass.
 */
package com.t101.android3.recon.viewHolders.newsfeed;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.t101.android3.recon.R;
import com.t101.android3.recon.model.ApiNewsfeedBase;

public abstract class SystemNotification extends RecyclerView.ViewHolder {

    public final CardView container;

    public SystemNotification(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.newsfeedLayoutContainer);
    }

    public abstract void bind(ApiNewsfeedBase newsfeedBase);

}
