/*
 * Shows a newsfeed card saying that one or more members will attend an event, built from the
 * Profiles list and the Event in the item's EventAttendance part. bind first counts the valid
 * profiles into profileCount. It then calls EventCard.bind, which calls canBind, and canBind reads
 * that count, so the count must be set before the inherited binding runs. The first profile
 * supplies the username, the premium status and the thumbnail. Tapping the username opens that
 * profile with a false flag; tapping the thumbnail opens it with a true flag. The body text is
 * HTML with event links, and its URL spans are converted so taps reach the card listener.
 */
package com.t101.android3.recon.viewHolders.newsfeed;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.enums.ProfileLevel;
import com.t101.android3.recon.helpers.CommonHelpers;
import com.t101.android3.recon.helpers.ImageHelper;
import com.t101.android3.recon.helpers.ImageNetworkHelper;
import com.t101.android3.recon.helpers.InternalUrlHelper;
import com.t101.android3.recon.listeners.OnNewsfeedCardListener;
import com.t101.android3.recon.model.ApiEventAttendanceAlert;
import com.t101.android3.recon.model.ApiImage;
import com.t101.android3.recon.model.ApiNewsfeedBase;
import com.t101.android3.recon.model.ApiNewsfeedMetric;
import com.t101.android3.recon.model.ApiProfileShort;
import com.t101.android3.recon.repositories.services.INewsfeedApiService;
import com.t101.android3.recon.util.RichTextUtils;
import com.t101.android3.recon.util.URLSpanToT101ClickableConverter;

import java.util.ArrayList;

/**
 * Displays message that another member will be attending an event.
 */
public class EventAttendance extends EventCard {
    /**
     * Holds the valid-profile count of the item most recently passed to bind. canBind requires it
     * to be above zero, so canBind reflects the current item only after bind has refreshed this
     * value.
     */
    private int profileCount = 0;

    /**
     * Constructor assigns Adapter Handling and layout input view into object.
     *
     * @param itemView     Layout for the card view
     * @param eventManager OnNewsfeedCardListener for events triggered on the card
     */
    public EventAttendance(View itemView, OnNewsfeedCardListener eventManager) {
        super(itemView, eventManager);
    }

    /**
     * Passes false to onProfileOpened. It is used for username taps, while openProfileCalendar
     * passes true for thumbnail taps.
     */
    private void openProfile(ApiProfileShort member, View view) {
        getListener().onProfileOpened(member.ProfileId, false);
    }

    private CharSequence buildAttendingText(ApiEventAttendanceAlert eventAttendance) {
        Context context = T101Application.getInstance().getAppContext();
        int paddingSize = CommonHelpers.dpToPx(context, 4);
        TextView numberOfPeopleAttending = new TextView(context);
        numberOfPeopleAttending.setPadding(0, 0, paddingSize, 0);
        TextView whosGoing = new TextView(context);
        whosGoing.setPadding(0, 0, paddingSize, 0);
        TextView eventName = new TextView(context);
        eventName.setPadding(0, 0, paddingSize, 0);
        String htmlString;
        // Branches on the raw size of the Profiles list, not on profileCount. Exactly two profiles
        // use the one-other text. More than two use an "X others" who's-going link. One profile
        // uses the plain is-attending text.
        if (eventAttendance.Profiles.size() == 2) {
            String oneOtherAttendingLabel = context.getResources().getString(R.string.OneOtherAttending);
            htmlString = String.format(oneOtherAttendingLabel, InternalUrlHelper.getEventLink(context, eventAttendance.Event.Name, eventAttendance.Event.EventId));
        } else if (eventAttendance.Profiles.size() > 2) {
            // One is subtracted for the first profile, which is shown as the card's username. With
            // 5 profiles, the who's-going link text is built from "4".
            String xProfiles = String.valueOf(eventAttendance.Profiles.size() - 1);
            String numberOfAttendingDescription = String.format(context.getResources().getString(R.string.XOthers), xProfiles);
            String condXProfilesAttendingLabel = context.getResources().getString(R.string.XOthersAttending);
            // The format string takes two links: the who's-going link with the count text first,
            // then the event name link.
            htmlString = String.format(condXProfilesAttendingLabel, InternalUrlHelper.getEventWhosGoingLink(context, numberOfAttendingDescription, eventAttendance.Event.EventId), InternalUrlHelper.getEventLink(context, eventAttendance.Event.Name, eventAttendance.Event.EventId));
        } else {
            String isAttendingLabel = context.getResources().getString(R.string.IsAttending);
            htmlString = String.format(isAttendingLabel, InternalUrlHelper.getEventLink(context, eventAttendance.Event.Name, eventAttendance.Event.EventId));
        }
        // Html.fromHtml turns the formatted links into URLSpans. The converter then replaces them
        // so that taps go to the card listener instead of a plain URL handler.
        return RichTextUtils.convertSpans(Html.fromHtml(htmlString), URLSpan.class, new URLSpanToT101ClickableConverter(1, getListener()));
    }

    @Override
    protected <T extends ApiNewsfeedBase> boolean isPastEvent(T newsfeedBase) {
        return newsfeedBase.EventAttendance.Event.PastEvent;
    }

    @Override
    protected <T extends ApiNewsfeedBase> String getUsername(T newsfeedBase) {
        // The first profile is the member the card is about. The same entry also drives isPremium
        // and the thumbnail.
        return newsfeedBase.EventAttendance.Profiles.get(0).Name;
    }

    @Override
    protected <T extends ApiNewsfeedBase> CharSequence getBodyText(T newsfeedBase) {
        return buildAttendingText(newsfeedBase.EventAttendance);
    }

    @Override
    protected <T extends ApiNewsfeedBase> String getAuthorName(T newsfeedBase) {
        return null;
    }

    /**
     * Count the number of valid profiles.
     *
     * @param newsfeedBase Newsfeed object to check.
     * @param <T>          Must be newsfeedbase or inherit it.
     * @return The number of valid profiles in the collection.
     */
    private <T extends ApiNewsfeedBase> int countValidProfiles(T newsfeedBase) {
        // Null-tolerant at every level: a null item, attendance part or list yields 0. A profile
        // counts only with a non-empty Name and a positive ProfileId. For example, the profiles
        // (A, 7), ("", 9) and (B, 0) give 1.
        int validProfileCount = 0;
        if (newsfeedBase != null && newsfeedBase.EventAttendance != null && newsfeedBase.EventAttendance.Profiles != null) {
            ArrayList<ApiProfileShort> memberCollection = new ArrayList<>(newsfeedBase.EventAttendance.Profiles);
            for (int i = 0; i < memberCollection.size(); i++) {
                ApiProfileShort profileShort = memberCollection.get(i);

                if (!TextUtils.isEmpty(profileShort.Name) && profileShort.ProfileId > 0) {
                    validProfileCount++;
                }
            }
        }
        return validProfileCount;
    }

    /**
     * PastEvent and Attending must be non-null, because isPastEvent and isAttending return them as
     * primitive booleans and so unbox them.
     */
    @Override
    protected <T extends ApiNewsfeedBase> boolean canBind(T newsfeedBase) {
        //First check to see if the object is not null.
        return (newsfeedBase != null
                && newsfeedBase.EventAttendance != null
                && newsfeedBase.EventAttendance.Profiles != null
                && !newsfeedBase.EventAttendance.Profiles.isEmpty()
                && newsfeedBase.EventAttendance.Event != null
                && newsfeedBase.EventAttendance.Event.PastEvent != null
                && newsfeedBase.EventAttendance.Event.Attending != null
                && newsfeedBase.EventAttendance.Event.EventId > 0
                && profileCount > 0
                && !TextUtils.isEmpty(newsfeedBase.EventAttendance.Event.Name));
    }

    @Override
    protected <T extends ApiNewsfeedBase> boolean isPremium(T newsfeedBase) {
        ApiProfileShort profile = newsfeedBase.EventAttendance.Profiles.get(0);
        // Premium only when the whole card can bind and the first profile's Level equals the
        // Premium code.
        return canBind(newsfeedBase) && profile != null && profile.Level == ProfileLevel.Premium.getCode();
    }

    @Override
    public <T extends ApiNewsfeedBase> void bind(T newsfeedBase) {
        // Must come before super.bind, because EventCard.bind calls canBind, which reads
        // profileCount.
        profileCount = countValidProfiles(newsfeedBase);
        super.bind(newsfeedBase);

        if (!canBind(newsfeedBase)) {
            return;
        }

        final ApiProfileShort profile = newsfeedBase.EventAttendance.Profiles.get(0);

        // Replaces the username listener for bound cards, so a username tap opens the first
        // profile instead of the event.
        usernameText.setOnClickListener(view -> openProfile(profile, view));
    }

    private void openProfileCalendar(ApiProfileShort member, View view) {
        getListener().onProfileOpened(member.ProfileId, true);
    }

    @Override
    protected <T extends ApiNewsfeedBase> void setPlaceholderImage(T newsfeedBase) {
        ApiProfileShort profile;

        profile = newsfeedBase.EventAttendance.Profiles.get(0);
        // The thumbnail opens the same first profile, but with a true flag.
        thumbnail.setOnClickListener(view -> openProfileCalendar(profile, view));

        // No image shows the no-photo resource. An image whose classification is allowed loads by
        // thumbnail URL. Any other image leaves the thumbnail untouched here.
        if (profile.Image == null) {
            // Load the default resource to the display.
            ImageNetworkHelper.showResourceImage(thumbnail, R.drawable.no_photo_thumbnail);
        } else if (ImageHelper.isClassificationAllowed(profile.Image.Classification)) {
            ImageNetworkHelper.loadThumbnailByUrl(thumbnail, profile.Image.ThumbnailUrl, profile.Image);
        }
    }

    @Override
    protected <T extends ApiNewsfeedBase> int getEventId(T newsfeedBase) {
        return newsfeedBase.EventAttendance.Event.EventId;
    }

    @Override
    protected <T extends ApiNewsfeedBase> ApiImage getImage(T newsfeedBase) {
        return newsfeedBase.EventAttendance.Event.Image;
    }

    @Override
    protected <T extends ApiNewsfeedBase> String getName(T newsfeedBase) {
        return newsfeedBase.EventAttendance.Event.Name;
    }

    @Override
    protected <T extends ApiNewsfeedBase> String getContentUrl(T newsfeedBase) {
        return newsfeedBase.EventAttendance.Event.ContentUrl;
    }

    @Override
    protected <T extends ApiNewsfeedBase> ApiNewsfeedMetric createMetric(T newsfeedBase, @ApiNewsfeedMetric.NewsfeedMetricType int metricType) {
        // Tags the metric with the attendance alert type and the event id; the metric type comes
        // from EventCard.
        return new ApiNewsfeedMetric(INewsfeedApiService.ALERT_TYPE_EVENT_ATTENDANCE, metricType, getEventId(newsfeedBase));
    }

    @Override
    protected <T extends ApiNewsfeedBase> boolean isAttending(T newsfeedBase) {
        // Unboxes Attending, which canBind has required to be non-null.
        return newsfeedBase.EventAttendance.Event.Attending;
    }
}
