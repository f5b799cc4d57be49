/*
 * Newsfeed card for a sponsored-link alert, filling the news-story layout from the alert's
 * SponsoredLink: title in the username slot, author with a sponsored label, trimmed body as
 * description, and its image. Tapping the title or the card, and tapping share, each report a
 * metric to the listener with the link's sourceId and hand over opening or sharing the link as the
 * action to run. Both actions do nothing when the link is null, which canBind does not check.
 */
package com.t101.android3.recon.viewHolders.newsfeed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.listeners.OnNewsfeedCardListener;
import com.t101.android3.recon.model.ApiImage;
import com.t101.android3.recon.model.ApiNewsfeedBase;
import com.t101.android3.recon.model.ApiNewsfeedMetric;
import com.t101.android3.recon.model.ApiSponsoredLinkAlert;
import com.t101.android3.recon.repositories.services.INewsfeedApiService;

/**
 * Newsfeed card showing a sponsored link
 */
public class SponsoredStory extends NewsStory {

    /**
     * Taken from the application when the holder is created and used only for the sponsored-link
     * label string.
     */
    private final Context appContext = T101Application.getInstance().getApplicationContext();

    public SponsoredStory(ViewGroup parent, OnNewsfeedCardListener listener) {
        super(parent, listener);
    }

    private <T extends ApiNewsfeedBase> View.OnClickListener createClickListener(T newsfeedBase) {
        return view -> {
            onLinkClick(newsfeedBase, view);
        };
    }

    private void openLink(ApiNewsfeedBase newsfeedBase) {
        getListener().onNewsfeedUriOpened(Uri.parse(newsfeedBase.SponsoredLink.link));
    }

    private void onLinkClick(ApiNewsfeedBase newsfeedBase, View view) {
        if (newsfeedBase.SponsoredLink.link == null) return;

        // The metric records a click of the sponsored-link alert type against sourceId; openLink
        // is passed as a callback rather than called here.
        getListener().onNewsfeedMetricTracked(new ApiNewsfeedMetric(INewsfeedApiService.ALERT_TYPE_SPONSORED_LINK, ApiNewsfeedMetric.CLICK, newsfeedBase.SponsoredLink.sourceId), () -> openLink(newsfeedBase));
    }

    private void shareSponsorLink(ApiNewsfeedBase newsfeedBase) {
        getListener().onNewsfeedLinkShared(newsfeedBase.SponsoredLink.link, newsfeedBase.SponsoredLink.title);
    }

    private void onShareClick(ApiNewsfeedBase newsfeedBase, View view) {
        // Pulses before the null-link check, so the button animates even when nothing is shared.
        animatePulse(view);

        if (newsfeedBase.SponsoredLink.link == null) return;

        getListener().onNewsfeedMetricTracked(new ApiNewsfeedMetric(INewsfeedApiService.ALERT_TYPE_SPONSORED_LINK, ApiNewsfeedMetric.SHARE, newsfeedBase.SponsoredLink.sourceId), () -> shareSponsorLink(newsfeedBase));
    }

    @Override
    protected <T extends ApiNewsfeedBase> boolean canBind(T newsfeedBase) {
        // Requires non-empty body, title and author; the link itself may be absent.
        return (newsfeedBase != null && newsfeedBase.SponsoredLink != null &&
                !TextUtils.isEmpty(newsfeedBase.SponsoredLink.body) &&
                !TextUtils.isEmpty(newsfeedBase.SponsoredLink.title) &&
                !TextUtils.isEmpty(newsfeedBase.SponsoredLink.author));
    }

    @Override
    protected <T extends ApiNewsfeedBase> boolean hasVectorPlaceholder(T newsfeedBase) {
        return newsfeedBase.SponsoredLink != null && newsfeedBase.SponsoredLink.isSponsored;
    }

    @Override
    public <T extends ApiNewsfeedBase> void bind(T newsfeedBase) {
        // Without a SponsoredLink the method returns before the base binding, so the overrides
        // below never see a null SponsoredLink through this path.
        if (newsfeedBase == null || newsfeedBase.SponsoredLink == null) {
            return;
        }

        super.bind(newsfeedBase);

        usernameText.setOnClickListener(createClickListener(newsfeedBase));
    }

    @Override
    protected <T extends ApiNewsfeedBase> void setPlaceholderImage(T newsfeedBase) {
        loadThumbnail(newsfeedBase, newsfeedBase.SponsoredLink.sponsorThumbnailUrl,
                5, R.drawable.ic_sla_icon, R.drawable.sponsored_link);
    }

    @Override
    protected <T extends ApiNewsfeedBase> boolean shouldHideShare(T newsfeedBase) {
        ApiSponsoredLinkAlert ad = newsfeedBase.SponsoredLink;

        // Share is hidden only when both sharing flags are false; either one being true keeps it.
        return !ad.allowShareOnFacebook && !ad.allowShareOnTwitter;
    }

    @Override
    protected <T extends ApiNewsfeedBase> ApiImage getImage(T newsfeedBase) {
        return newsfeedBase.SponsoredLink.image;
    }

    @Override
    protected <T extends ApiNewsfeedBase> View.OnClickListener getCardClickListener(T newsfeedBase) {
        return createClickListener(newsfeedBase);
    }

    @Override
    protected <T extends ApiNewsfeedBase> String getDescription(T newsfeedBase) {
        return newsfeedBase.SponsoredLink.body.trim();
    }

    @Override
    protected <T extends ApiNewsfeedBase> View.OnClickListener getShareClickListener(T newsfeedBase) {
        return view -> {
            onShareClick(newsfeedBase, view);
        };
    }

    @Override
    protected <T extends ApiNewsfeedBase> String getAuthorName(T newsfeedBase) {
        // For author A this gives "A [label]", where label is the SponsoredLink string resource.
        return String.format("%1$s [%2$s]", newsfeedBase.SponsoredLink.author, appContext.getString(R.string.SponsoredLink));
    }

    @Override
    protected <T extends ApiNewsfeedBase> String getUsername(T newsfeedBase) {
        // The link title fills the username slot of the card.
        return newsfeedBase.SponsoredLink.title;
    }
}
