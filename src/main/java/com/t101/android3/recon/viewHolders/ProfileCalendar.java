/*
 * Binds an ApiCalendarItem to a profile calendar row. A travel plan, found through
 * CalendarType.getFromCode of the item's Type, shows location text, a world map image and no click
 * action. Any other item shows its name, location and thumbnail or a placeholder, and a tap
 * reports its Id to ProfileCalendarListener. The date range is set only when a start date exists.
 */
package com.t101.android3.recon.viewHolders;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.databinding.ProfileCalendarBinding;
import com.t101.android3.recon.enums.CalendarType;
import com.t101.android3.recon.helpers.DateHelper;
import com.t101.android3.recon.helpers.ImageNetworkHelper;
import com.t101.android3.recon.listeners.ProfileCalendarListener;
import com.t101.android3.recon.model.ApiCalendarItem;

public class ProfileCalendar extends RecyclerView.ViewHolder implements T101ViewHolder {

    TextView titleView, subtitleView, dateView;
    ImageView imageView;
    private final View rootView;
    private final ProfileCalendarListener listener;

    public ProfileCalendar(View view, ProfileCalendarListener listener) {
        super(view);
        ProfileCalendarBinding b = ProfileCalendarBinding.bind(view);
        titleView = b.eventTitle;
        imageView = b.thumbnail;
        subtitleView = b.eventLocation;
        dateView = b.eventDate;
        this.listener = listener;
        rootView = view;
    }

    private void loadThumbnail(ApiCalendarItem item) {

        // A null type from getFromCode is treated as a non-travel item.
        CalendarType type = CalendarType.getFromCode(item.Type);
        if (type != null && type.equals(CalendarType.TravelPlan)) {
            ImageNetworkHelper.showResourceImage(imageView, R.drawable.world_map);
            return;
        }

        // Without an image guid no load is tried, and a placeholder is shown instead of
        // ThumbnailUrl.
        if (item.ImageGuid == null) {
            ImageNetworkHelper.showPlaceholder(imageView);
            return;
        }

        ImageNetworkHelper.loadThumbnailUrl(imageView, item.ThumbnailUrl, 5);
    }

    private void onItemClicked(int id, View view) {
        // The constructor does not check the listener, so it must be non-null for taps to work.
        listener.onCalendarEventSelected(id);
    }

    @Override
    public <T> void bind(T item) {

        if (!(item instanceof ApiCalendarItem)) {
            return;
        }

        ApiCalendarItem toView = (ApiCalendarItem)item;
        CalendarType type = CalendarType.getFromCode(toView.Type);

        // For a travel plan, the location is the title, drawn in the subtitle's color, and the
        // specific location is the subtitle. Any earlier click listener is cleared on this branch.
        if (type != null && type.equals(CalendarType.TravelPlan)) {
            rootView.setOnClickListener(null);
            // Html.fromHtml turns any markup in the location into styled text.
            titleView.setText(Html.fromHtml(toView.Location));
            titleView.setTextColor(subtitleView.getTextColors());
            subtitleView.setText(toView.SpecificLocation);
        } else {
            titleView.setText(Html.fromHtml(toView.Name));
            // The white color is set again here because a recycled row may still carry the travel
            // plan's subtitle color.
            titleView.setTextColor(T101Application.getInstance().getResources().getColor(R.color.recon_white));
            subtitleView.setText(toView.Location);

            // The lambda reports this item's id to onCalendarEventSelected.
            final int id = toView.Id;
            rootView.setOnClickListener(v -> {
                onItemClicked(id, v);
            });
        }


        if (toView.StartDate != null) {
            // EndDate must be non-null whenever StartDate is. When StartDate is null the date text
            // is not touched, so a recycled row keeps its earlier date.
            dateView.setText(DateHelper.formatUtilDateRange(toView.StartDate.toSystemDate(), toView.EndDate.toSystemDate()));
        }

        // loadThumbnail repeats the travel plan check to choose the world map over a network
        // image.
        loadThumbnail(toView);
    }
}
