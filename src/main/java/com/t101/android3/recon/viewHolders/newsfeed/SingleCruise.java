/*
 * Shows one cruiser from a cruise alert, picked by the index fixed at construction, with buttons
 * to view, favourite, cruise or message that profile. bind counts the valid cruisers first,
 * because canBind reads that count. It then stores the chosen profile in currentProfile before the
 * base binding runs, since the username, premium and thumbnail hooks and every click handler read
 * that field. Click handlers are wired only after canBind passes.
 */
package com.t101.android3.recon.viewHolders.newsfeed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.enums.ProfileLevel;
import com.t101.android3.recon.helpers.ImageNetworkHelper;
import com.t101.android3.recon.listeners.OnNewsfeedCardListener;
import com.t101.android3.recon.model.ApiNewsfeedBase;
import com.t101.android3.recon.model.ApiProfileShort;

/**
 * Notifies user when they are cruised by another user.
 */
public class SingleCruise extends NewsfeedCard {

    /**
     * Position in the raw CruisedBy list, not among the valid cruisers counted by countCruisers.
     */
    private final int cruiserIndex;
    private ApiProfileShort currentProfile;
    /**
     * Refreshed at the start of each bind; canBind gives a stale answer if called before it.
     */
    private int cruiserCount;
    public ImageView favouriteButton, cruiseButton, messageButton;

    public SingleCruise(ViewGroup parent, OnNewsfeedCardListener listener, int cruiserIndex) {
        super(parent, listener);
        messageButton = parent.findViewById(R.id.messageBtn);
        cruiseButton = parent.findViewById(R.id.cruiseBtn);
        favouriteButton = parent.findViewById(R.id.favouriteBtn);

        this.cruiserIndex = cruiserIndex;
    }

    /**
     * Counts entries that are non-null, have a positive ProfileId and a non-empty Name. For a list
     * holding a valid profile, a null and a profile with id 0, the result is 1.
     */
    private <T extends ApiNewsfeedBase> int countCruisers(T newsfeedBase) {
        int cruiserCount = 0;
        if (newsfeedBase != null) {
            if (newsfeedBase.Cruise != null && newsfeedBase.Cruise.CruisedBy != null) {
                for (int index = 0; index < newsfeedBase.Cruise.CruisedBy.size(); index++) {
                    ApiProfileShort cruiser = newsfeedBase.Cruise.CruisedBy.get(index);
                    if (cruiser != null && cruiser.ProfileId > 0 && !TextUtils.isEmpty(cruiser.Name)) {
                        cruiserCount++;
                    }
                }
            }
        }

        return cruiserCount;
    }

    private View.OnClickListener createProfileClickListener() {
        return this::onProfileClick;
    }

    private int getCruiserIndex() {
        return cruiserIndex;
    }

    private ApiProfileShort getCurrentProfile() {
        return currentProfile;
    }

    private void onProfileClick(View view) {
        getListener().onProfileViewed(getCurrentProfile().ProfileId);
    }

    private <T extends ApiNewsfeedBase> void onFavouriteClick(T newsfeedBase, View view) {
        getListener().onRelationshipOptionsRequested(getCurrentProfile(), newsfeedBase.Id);
        animatePulse(view);
    }

    private void onCruiseClick(View view) {
        getListener().onProfileMessageClicked(getCurrentProfile().ProfileId);
        animatePulse(view);
    }

    /**
     * Builds an Intent carrying the recipient profile id and a KpiSource extra of 1, and hands it
     * to onFeatureResult with request code 402.
     */
    private void onMessageClick(View view) {
        Intent flipper = new Intent();
        flipper.putExtra("com.t101.android3.recon.message_recipient_id", getCurrentProfile().ProfileId);
        flipper.putExtra("KpiSource", 1);

        getListener().onFeatureResult(402, flipper);
        animatePulse(view);
    }

    private void setCurrentProfile(ApiProfileShort currentProfile) {
        this.currentProfile = currentProfile;
    }

    @Override
    protected <T extends ApiNewsfeedBase> CharSequence getBodyText(T newsfeedBase) {
        return T101Application.getInstance().getString(R.string.HasCruisedYou);
    }

    @Override
    protected <T extends ApiNewsfeedBase> String getAuthorName(T newsfeedBase) {
        return null;
    }

    @Override
    protected <T extends ApiNewsfeedBase> CharSequence getUsername(T newsfeedBase) {
        return getCurrentProfile().Name;
    }

    @Override
    protected <T extends ApiNewsfeedBase> boolean canBind(T newsfeedBase) {
        return (newsfeedBase != null &&
                newsfeedBase.Cruise != null &&
                newsfeedBase.Cruise.CruisedBy != null &&
                !newsfeedBase.Cruise.CruisedBy.isEmpty() &&
                newsfeedBase.Cruise.TotalCruises > 0 &&
                cruiserCount > 0);
    }

    @Override
    protected <T extends ApiNewsfeedBase> boolean isPremium(T newsfeedBase) {
        // Checks for null first because this can run when bind has not chosen a profile.
        return getCurrentProfile() != null && getCurrentProfile().Level == ProfileLevel.Premium.getCode();
    }

    @Override
    public <T extends ApiNewsfeedBase> void bind(T newsfeedBase) {
        cruiserCount = countCruisers(newsfeedBase);
        if (canBind(newsfeedBase)) {
            int cruiserIndex = getCruiserIndex();
            // An index beyond the list, such as index 3 in a three-entry list, ends bind before
            // the base binding, so nothing on the card is rebound.
            if (newsfeedBase.Cruise.CruisedBy.size() <= cruiserIndex) return; //Out of range

            ApiProfileShort profile = newsfeedBase.Cruise.CruisedBy.get(cruiserIndex);
            if (profile == null) return; //Null entry
            setCurrentProfile(profile);
        }

        // Runs even when canBind fails, such as when there are no valid cruisers; in that case the
        // method stops right after it, leaving the click listeners unset.
        super.bind(newsfeedBase);
        if (!canBind(newsfeedBase)) return;

        usernameText.setOnClickListener(createProfileClickListener());
        relationshipIcon.setVisibility(View.VISIBLE);
        relationshipIcon.setImageResource(R.drawable.cruise_alert);

        thumbnail.setOnClickListener(createProfileClickListener());
        // The lambda captures this alert so the favourite request carries its Id along with the
        // profile.
        favouriteButton.setOnClickListener(v -> onFavouriteClick(newsfeedBase, v));
        cruiseButton.setOnClickListener(this::onCruiseClick);
        messageButton.setOnClickListener(this::onMessageClick);
    }

    @Override
    protected <T extends ApiNewsfeedBase> void setPlaceholderImage(T newsfeedBase) {
        // A profile without an Image gets the bundled no-photo thumbnail; otherwise the thumbnail
        // URL is loaded with the Image passed along.
        if (getCurrentProfile().Image == null) {
            ImageNetworkHelper.showResourceImage(thumbnail, R.drawable.no_photo_thumbnail);
        } else {
            ImageNetworkHelper.loadThumbnailByUrl(thumbnail, getCurrentProfile().Image.ThumbnailUrl, getCurrentProfile().Image);
        }
    }

}
