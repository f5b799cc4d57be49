/*
 * Binds an event list entry into a card with an HTML-decoded title, the location, the dates and a
 * thumbnail. A tap on the card becomes a feature request on OnFeatureRequestedListener, with the
 * event id carried in an Intent extra. The click listener comes from createClickListener, which
 * subclasses can override to change what a tap does while reusing bind.
 */
package com.t101.android3.recon.viewHolders;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.t101.android3.recon.R;
import com.t101.android3.recon.helpers.CommonHelpers;
import com.t101.android3.recon.helpers.ImageNetworkHelper;
import com.t101.android3.recon.listeners.OnFeatureRequestedListener;
import com.t101.android3.recon.model.ApiEventListItem;

public class UpcomingEventListItem extends RecyclerView.ViewHolder implements T101ViewHolder {
    ImageView thumbnailImage;
    TextView titleText;
    TextView locationText;
    TextView dateText;
    CardView cardView;
    protected final OnFeatureRequestedListener listener;

    public UpcomingEventListItem(View view, OnFeatureRequestedListener listener){
        super(view);

        thumbnailImage = view.findViewById(R.id.imgThumbnail);
        titleText = view.findViewById(R.id.txtEventTitle);
        locationText = view.findViewById(R.id.txtEventLocation);
        dateText = view.findViewById(R.id.txtEventDate);
        cardView = view.findViewById(R.id.t101CardView);

        this.listener = listener;
    }

    private void onEventClicked(ApiEventListItem event, View view) {
        Intent eventIntent = new Intent();
        // The id is stored under a string key that the receiver must read back with the same key;
        // 203 is passed alongside the intent as given.
        eventIntent.putExtra("com.t101.android3.recon.event_id", event.Id);

        listener.onFeatureResult(203, eventIntent);
    }

    protected View.OnClickListener createClickListener(final ApiEventListItem item) {
        return view -> onEventClicked(item, view);
    }

    @Override
    public <T> void bind(T item) {

        if (!(item instanceof ApiEventListItem)) {
            return;
        }

        final ApiEventListItem event = (ApiEventListItem) item;
        // The name is parsed as HTML, so entities and markup in it are rendered rather than shown
        // as raw text.
        titleText.setText(Html.fromHtml(event.Name));
        locationText.setText(event.Location);

        // Dates are formatted only when StartDate is set; otherwise dateText is left unchanged by
        // this bind.
        if (event.StartDate != null) {
            String dates = CommonHelpers.formatEventDates(event);
            dateText.setText(dates);
        }

        // There are three thumbnail cases: no thumbnail shows the no-photo resource; a thumbnail
        // that requires age verification shows the verification-required drawable and loads
        // nothing; any other thumbnail is loaded from its ThumbnailUrl.
        if (event.Thumbnail == null){
            ImageNetworkHelper.showResourceImage(thumbnailImage, R.drawable.no_photo_thumbnail);
        } else{
            if (event.Thumbnail.requiresAgeVerification()){
                thumbnailImage.setImageResource(R.drawable.verification_required);
            } else {
                ImageNetworkHelper.loadThumbnailByUrl(thumbnailImage, event.Thumbnail.ThumbnailUrl, event.Thumbnail);
            }
        }

        cardView.setOnClickListener(createClickListener(event));
    }
}
