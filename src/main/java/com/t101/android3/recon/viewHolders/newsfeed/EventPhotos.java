/*
 * Shows a newsfeed card saying that photos were uploaded to an event gallery, built from the
 * item's EventPhotoUpload part. bind counts the valid photos into photoCount before calling the
 * inherited bind and its own canBind check, and canBind needs at least one valid photo. The body
 * text formats the reported photo total with a gallery link whose URL spans are converted so taps
 * reach the card listener. The username slot shows the event name. Tapping it records a
 * gallery-viewed KPI and sends feature result 204 carrying the event id. The photo strip is built
 * from the photo list by MemberCollectionHelper.
 */
package com.t101.android3.recon.viewHolders.newsfeed;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.helpers.InternalUrlHelper;
import com.t101.android3.recon.helpers.MemberCollectionHelper;
import com.t101.android3.recon.listeners.OnNewsfeedCardListener;
import com.t101.android3.recon.model.ApiEventListItem;
import com.t101.android3.recon.model.ApiEventPhoto;
import com.t101.android3.recon.model.ApiNewsfeedBase;
import com.t101.android3.recon.model.ClickableImage;
import com.t101.android3.recon.util.RichTextUtils;
import com.t101.android3.recon.util.URLSpanToT101ClickableConverter;

import java.util.ArrayList;

/**
 * Displays message that a number of photos have been uploaded to an event gallery.
 * Handles the clicking of the username to open the event gallery.
 */
public class EventPhotos extends NewsfeedMemberCollection {
    /**
     * Number of photos passing isValid for the item most recently passed to bind. canBind depends
     * on this value, so bind refreshes it first.
     */
    private int photoCount = 0;

    /**
     * Constructor assigns Adapter Handling and layout input view into object.
     *
     * @param itemView     Layout used for the setup of the view.
     * @param eventManager OnNewsfeedCardListener for events triggered on the card
     */
    public EventPhotos(ViewGroup itemView, OnNewsfeedCardListener eventManager) {
        super(itemView, eventManager);
    }

    private <T extends ApiNewsfeedBase> int countValidPhotos(T newsfeedBase) {
        int validPhotoCount = 0;
        // Returns 0 when the item, the upload part or the photo list is null or empty. Otherwise
        // it counts the entries whose isValid returns true.
        if (newsfeedBase != null && newsfeedBase.EventPhotoUpload != null
                && newsfeedBase.EventPhotoUpload.Photos != null && !newsfeedBase.EventPhotoUpload.Photos.isEmpty()) {
            for (int i = 0; i < newsfeedBase.EventPhotoUpload.Photos.size(); i++) {
                ApiEventPhoto eventPhoto = newsfeedBase.EventPhotoUpload.Photos.get(i);
                if (eventPhoto.isValid()) {
                    validPhotoCount++;
                }
            }
        }
        return validPhotoCount;
    }

    @Override
    protected <T extends ApiNewsfeedBase> CharSequence getBodyText(T newsfeedBase) {
        Context context = T101Application.getInstance().getApplicationContext();
        String xProfilesLabel = context.getResources().getString(R.string.XEventPhotosUploaded);
        // Shows the reported TotalPhotos, not the number of photos in the list or the valid-photo
        // count.
        String xProfiles = String.valueOf(newsfeedBase.EventPhotoUpload.TotalPhotos);
        String textOutput = String.format(xProfilesLabel, xProfiles, InternalUrlHelper.getEventGalleryLink(context, newsfeedBase.EventPhotoUpload.Event.Name, newsfeedBase.EventPhotoUpload.Event.EventId));
        // Html.fromHtml yields URLSpans, and the converter swaps them for spans that route taps to
        // the card listener.
        return RichTextUtils.convertSpans(Html.fromHtml(textOutput), URLSpan.class, new URLSpanToT101ClickableConverter(1, getCardListener()));
    }

    @Override
    protected <T extends ApiNewsfeedBase> CharSequence getUsername(T newsfeedBase) {
        return newsfeedBase.EventPhotoUpload.Event.Name;
    }

    @Override
    protected <T extends ApiNewsfeedBase> boolean canBind(T newsfeedBase) {
        //First check to see if the object is not null.
        return (newsfeedBase != null
                && newsfeedBase.EventPhotoUpload != null
                && newsfeedBase.EventPhotoUpload.TotalPhotos > 0
                && newsfeedBase.EventPhotoUpload.Event != null
                && newsfeedBase.EventPhotoUpload.Event.StartDateTime != null
                && newsfeedBase.EventPhotoUpload.Event.EventId > 0
                && !TextUtils.isEmpty(newsfeedBase.EventPhotoUpload.Event.Name)
                && photoCount > 0);
    }

    @Override
    public <T extends ApiNewsfeedBase> void bind(final T newsfeedBase) {
        photoCount = countValidPhotos(newsfeedBase);

        super.bind(newsfeedBase);

        if (!canBind(newsfeedBase)) {
            return;
        }

        if (descriptionText != null) {
            // LinkMovementMethod makes the clickable spans in descriptionText respond to taps.
            descriptionText.setMovementMethod(LinkMovementMethod.getInstance());
        }
        usernameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The KPI is recorded before the feature result is sent.
                T101Application.getInstance().trackEventFull(getCardListener().getAppSettings(), T101Application.getInstance().getString(R.string.Kpis), T101Application.getInstance().getString(R.string.KpiNewsfeedEventGalleryViewed), T101Application.getInstance().getString(R.string.KpiNewsfeedEventGalleryViewedDesc));
                Intent intent = new Intent();
                // Same extra key that EventCard.openEvent uses, but sent with code 204 instead of
                // 203.
                intent.putExtra("com.t101.android3.recon.event_id", newsfeedBase.EventPhotoUpload.Event.EventId);
                getCardListener().onFeatureResult(204, intent);
            }
        });
    }

    @Override
    protected <T extends ApiNewsfeedBase> String getAuthorName(T newsfeedBase) {
        // Returns an empty string rather than null when there is no author. Otherwise the author
        // is upper-cased in the default locale.
        return !TextUtils.isEmpty(newsfeedBase.EventPhotoUpload.Event.Author) ? newsfeedBase.EventPhotoUpload.Event.Author.toUpperCase() : "";
    }

    @Override
    protected <T extends ApiNewsfeedBase> ArrayList<ClickableImage> getMemberImages(T newsfeedBase) {
        // Passes the whole Photos list, not only valid photos, with the event wrapped as an
        // ApiEventListItem and the card listener.
        return MemberCollectionHelper.createEventPhotoImages(newsfeedBase.EventPhotoUpload.Photos, new ApiEventListItem(newsfeedBase.EventPhotoUpload.Event), getCardListener());
    }
}
