/*
 * Fills a newsfeed event card from the EventAdded part of a newsfeed item. It supplies title,
 * author, body line, image, attendance and event id through the hooks that the card base classes
 * call while binding. EventCard.bind (shown above) skips its image, click and RSVP setup when
 * canBind fails, and bind here also skips the body text in that case. Taps on the username, body
 * and image open the event through the base click listener. On sponsored items, thumbnail taps do
 * nothing. Metrics carry the event-added alert type and the event id.
 */
package com.t101.android3.recon.viewHolders.newsfeed;

import android.text.TextUtils;
import android.view.View;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.helpers.DateHelper;
import com.t101.android3.recon.listeners.OnNewsfeedCardListener;
import com.t101.android3.recon.model.ApiEventAddedAlert;
import com.t101.android3.recon.model.ApiImage;
import com.t101.android3.recon.model.ApiNewsfeedBase;
import com.t101.android3.recon.model.ApiNewsfeedMetric;
import com.t101.android3.recon.repositories.services.INewsfeedApiService;

import java.util.Calendar;
import java.util.Date;

/**
 * ViewHolder for the Event Added Card Item
 */
public class EventAdded extends EventCard {

    /**
     * Used by the ViewHolder in Card Creation Handling
     *
     * @param itemView         View
     * @param onCardListeners  OnNewsfeedCardListener
     */
    public EventAdded(View itemView, OnNewsfeedCardListener onCardListeners) {
        super(itemView, onCardListeners);
    }

    @Override
    protected <T extends ApiNewsfeedBase> String getAuthorName(T newsfeedBase) {
        return newsfeedBase.EventAdded.author;
    }

    @Override
    protected <T extends ApiNewsfeedBase> String getUsername(T newsfeedBase) {
        // The event title, not a member name, fills the username slot; getName returns the same
        // field.
        return newsfeedBase.EventAdded.title;
    }

    /**
     * This check is looking at the start time and end time of the event added to see if
     * they are in the same day. If they are in the same day then the event will get
     * created with a single day.
     *
     * @param eventAddedAlert The event added alert object
     * @return True = the same day.
     * False = the dates span more than 1 day.
     */
    private boolean isSameDay(ApiEventAddedAlert eventAddedAlert) {
        // Compares year, month and day of month in the default time zone of
        // Calendar.getInstance(). Both startTime and endTime must be non-null. For example, a
        // start at 23:00 and an end at 01:00 the next day differ in DATE, so the result is false.
        Calendar eventStart = Calendar.getInstance();
        eventStart.setTime(eventAddedAlert.startTime);
        Calendar eventEnd = Calendar.getInstance();
        eventEnd.setTime(eventAddedAlert.endTime);
        return
                eventStart.get(Calendar.YEAR) == eventEnd.get(Calendar.YEAR)
                        && eventStart.get(Calendar.MONTH) == eventEnd.get(Calendar.MONTH)
                        && eventStart.get(Calendar.DATE) == eventEnd.get(Calendar.DATE);
    }

    @Override
    protected <T extends ApiNewsfeedBase> boolean isPastEvent(T newsfeedBase) {
        Date now = new Date();
        // A missing end time never counts as past, even if the start time is long gone.
        return (newsfeedBase.EventAdded.endTime != null && newsfeedBase.EventAdded.endTime.before(now));
    }

    @Override
    protected <T extends ApiNewsfeedBase> String getBodyText(T newsfeedBase) {
        String cardBodyText = "";
        // Builds "label - city - start date", with the label taken from the NewEventAdded string
        // resource and the start date formatted by DateHelper.formatLongDate.
        cardBodyText = String.format("%1$s - %2$s - %3$s",
                T101Application.getInstance().getAppContext().getResources().getString(R.string.NewEventAdded),
                newsfeedBase.EventAdded.city,
                DateHelper.formatLongDate(newsfeedBase.EventAdded.startTime));

        // The end date is appended only when it exists and falls on a different calendar day. A
        // same-day event shows only its start date; a two-day event reads "... - start to end".
        if (newsfeedBase.EventAdded.endTime != null && !isSameDay(newsfeedBase.EventAdded)) {
            cardBodyText += " to " + DateHelper.formatLongDate(newsfeedBase.EventAdded.endTime);
        }
        return cardBodyText;
    }

    @Override
    protected <T extends ApiNewsfeedBase> boolean canBind(T newsfeedBase) {
        // Title, author, end time and image are not required. A card with a zero or negative
        // eventId, an empty introduction or an empty city is not bound.
        return (newsfeedBase.EventAdded != null
                && newsfeedBase.EventAdded.startTime != null
                && newsfeedBase.EventAdded.eventId > 0
                && !TextUtils.isEmpty(newsfeedBase.EventAdded.introduction)
                && !TextUtils.isEmpty(newsfeedBase.EventAdded.city));
    }

    @Override
    protected <T extends ApiNewsfeedBase> boolean isAttending(T newsfeedBase) {
        return newsfeedBase.EventAdded.attending;
    }

    @Override
    protected <T extends ApiNewsfeedBase> boolean hasVectorPlaceholder(T newsfeedBase) {
        // Sponsored items use the vector placeholder.
        return newsfeedBase.EventAdded.isSponsored;
    }

    private static void doNothing(View view) {
        // Do nothing scenario.  Used for Sponsored Content which has no target location.
    }

    @Override
    public <T extends ApiNewsfeedBase> void bind(T newsfeedBase) {
        // The base bind runs first. The listeners below are attached whether or not canBind
        // passes, so the thumbnail line checks EventAdded for null itself.
        super.bind(newsfeedBase);

        usernameText.setOnClickListener(createClickListener(newsfeedBase));
        // Sponsored items get a no-op listener on the thumbnail; all other items open the event
        // through the card click listener.
        thumbnail.setOnClickListener((newsfeedBase.EventAdded != null && newsfeedBase.EventAdded.isSponsored) ? EventAdded::doNothing : createClickListener(newsfeedBase));

        if (!canBind(newsfeedBase)) {
            return;
        }

        if (bodyText != null) {
            // canBind has already required a non-empty introduction, so trim is called on a
            // non-null string here.
            bodyText.setText(newsfeedBase.EventAdded.introduction.trim());
            bodyText.setOnClickListener(createClickListener(newsfeedBase));
        }
    }

    @Override
    protected <T extends ApiNewsfeedBase> void setPlaceholderImage(T newsfeedBase) {
        // Hands the sponsor thumbnail URL and two drawable resources to the inherited thumbnail
        // loader.
        loadThumbnail(newsfeedBase,
                newsfeedBase.EventAdded.sponsorThumbnailUrl,
                5,
                R.drawable.ic_sla_icon,
                R.drawable.recon_target);
    }


    @Override
    protected <T extends ApiNewsfeedBase> int getEventId(T newsfeedBase) {
        return newsfeedBase.EventAdded.eventId;
    }

    @Override
    protected <T extends ApiNewsfeedBase> ApiImage getImage(T newsfeedBase) {
        return newsfeedBase.EventAdded.image;
    }

    @Override
    protected <T extends ApiNewsfeedBase> String getName(T newsfeedBase) {
        return newsfeedBase.EventAdded.title;
    }

    @Override
    protected <T extends ApiNewsfeedBase> String getContentUrl(T newsfeedBase) {
        return newsfeedBase.EventAdded.contentUrl;
    }

    @Override
    protected <T extends ApiNewsfeedBase> ApiNewsfeedMetric createMetric(T newsfeedBase, @ApiNewsfeedMetric.NewsfeedMetricType int metricType) {
        // metricType comes from the caller: EventCard passes CLICK for card taps and SHARE for the
        // share button.
        return new ApiNewsfeedMetric(INewsfeedApiService.ALERT_TYPE_EVENT_ADDED, metricType, getEventId(newsfeedBase));
    }
}
