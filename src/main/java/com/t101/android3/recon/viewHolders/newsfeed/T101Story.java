/*
 * Newsfeed card for a news-story alert, filled from the alert's News object: title in the username
 * slot, upper-cased author, trimmed body, image and share controls. Tapping the card reports a
 * click metric and passes opening the story as the follow-up. Tapping share logs an app KPI event,
 * reports a share metric and passes a share action that uses the content URL when one exists,
 * otherwise the story id. Ids, URL and title are read when the listeners are created, not when
 * they fire.
 */
package com.t101.android3.recon.viewHolders.newsfeed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.listeners.OnNewsfeedCardListener;
import com.t101.android3.recon.model.ApiImage;
import com.t101.android3.recon.model.ApiNewsAlert;
import com.t101.android3.recon.model.ApiNewsfeedBase;
import com.t101.android3.recon.model.ApiNewsfeedMetric;
import com.t101.android3.recon.repositories.services.INewsfeedApiService;

import java.util.Locale;

/**
 * News stories for users to share
 */
public class T101Story extends NewsStory {

    public T101Story(ViewGroup parent, OnNewsfeedCardListener listener) {
        super(parent, listener);
    }

    private void openNewsStory(int newsStoryId) {
        // The story id travels as the NewsStoryId extra, with request code 1004, to
        // onFeatureResult.
        Intent flipper = new Intent();
        flipper.putExtra("NewsStoryId", newsStoryId);

        getListener().onFeatureResult(1004, flipper);
    }

    private void onNewsClick(int newsStoryId, View view) {
        getListener().onNewsfeedMetricTracked(new ApiNewsfeedMetric(INewsfeedApiService.ALERT_TYPE_NEWS_STORY, ApiNewsfeedMetric.CLICK, newsStoryId), () -> openNewsStory(newsStoryId));
    }

    private void shareNewsStory(String contentUrl, int newsStoryId, String title) {
        // A non-empty contentUrl goes to onNewsfeedLinkShared. A null or empty one falls back to
        // onNewsStoryShared with the story id.
        if (contentUrl != null && !contentUrl.isEmpty()) {

            getListener().onNewsfeedLinkShared(contentUrl, title);

        } else {
            getListener().onNewsStoryShared(newsStoryId, title);
        }
    }

    /**
     * Two separate records are made: the KPI event through the application, then the newsfeed
     * metric whose callback performs the share; the pulse runs last.
     */
    private void onShareClick(int newsStoryId, String contentUrl, String title, View view) {
        T101Application control = T101Application.getInstance();
        control.trackEventFull(getListener().getAppSettings(), T101Application.getInstance().getString(R.string.Kpis),
                T101Application.getInstance().getString(R.string.KpiNewsfeedNewsArticleShared),
                T101Application.getInstance().getString(R.string.KpiNewsfeedNewsArticleSharedDesc));

        getListener().onNewsfeedMetricTracked(new ApiNewsfeedMetric(INewsfeedApiService.ALERT_TYPE_NEWS_STORY, ApiNewsfeedMetric.SHARE, newsStoryId), () -> shareNewsStory(contentUrl, newsStoryId, title));

        animatePulse(view);
    }

    /**
     * Set as the thumbnail listener for sponsored stories; with an empty body, a tap there does
     * nothing.
     */
    private static void onIconClick(View view) {

    }

    @Override
    protected <T extends ApiNewsfeedBase> boolean canBind(T newsfeedBase) {
        // Requires a non-empty title and body and a positive newsId; author, image and content URL
        // are optional.
        return (newsfeedBase != null && newsfeedBase.News != null &&
                !TextUtils.isEmpty(newsfeedBase.News.title) &&
                !TextUtils.isEmpty(newsfeedBase.News.body) &&
                newsfeedBase.News.newsId > 0);
    }

    @Override
    protected <T extends ApiNewsfeedBase> boolean hasVectorPlaceholder(T newsfeedBase) {
        return newsfeedBase.News != null && newsfeedBase.News.isSponsored;
    }

    @Override
    public <T extends ApiNewsfeedBase> void bind(T newsfeedBase) {
        super.bind(newsfeedBase);

        // Sponsored stories replace any thumbnail listener with the no-op one.
        if (newsfeedBase.News.isSponsored) {
            thumbnail.setOnClickListener(T101Story::onIconClick);
        }
    }

    @Override
    protected <T extends ApiNewsfeedBase> void setPlaceholderImage(T newsfeedBase) {
        loadThumbnail(newsfeedBase, newsfeedBase.News.sponsorThumbnailUrl,
                5, R.drawable.ic_sla_icon, R.drawable.recon_target);
    }

    @Override
    protected <T extends ApiNewsfeedBase> boolean shouldHideShare(T newsfeedBase) {
        // The flags are Boolean objects, and share is hidden only when both are present and false,
        // so a null flag counts as allowing share. For Facebook false and Twitter null, the share
        // control stays.
        return newsfeedBase.News.allowShareOnFacebook != null &&
                newsfeedBase.News.allowShareOnFacebook == false &&
                newsfeedBase.News.allowShareOnTwitter != null &&
                newsfeedBase.News.allowShareOnTwitter == false;
    }

    @Override
    protected <T extends ApiNewsfeedBase> ApiImage getImage(T newsfeedBase) {
        return newsfeedBase.News.image;
    }

    @Override
    protected <T extends ApiNewsfeedBase> View.OnClickListener getCardClickListener(T newsfeedBase) {
        // The id is copied out now, so the listener keeps this alert's id even if the holder is
        // bound again later.
        int newsStoryId = newsfeedBase.News.newsId;

        return view -> {
            onNewsClick(newsStoryId, view);
        };
    }

    @Override
    protected <T extends ApiNewsfeedBase> String getDescription(T newsfeedBase) {
        return newsfeedBase.News.body.trim();
    }

    @Override
    protected <T extends ApiNewsfeedBase> View.OnClickListener getShareClickListener(T newsfeedBase) {
        ApiNewsAlert alert = newsfeedBase.News;
        String contentUrl = alert.contentUrl;
        int newsStoryId = alert.newsId;
        String newsTitle = alert.title;

        return view -> {
            onShareClick(newsStoryId, contentUrl, newsTitle, view);
        };
    }

    @Override
    protected <T extends ApiNewsfeedBase> String getAuthorName(T newsfeedBase) {
        // A null or empty author yields an empty string; otherwise the name is upper-cased in the
        // default locale and, for sponsored stories, followed by the bracketed sponsored label.
        if (TextUtils.isEmpty(newsfeedBase.News.author)) {
            return "";
        }

        String name = newsfeedBase.News.author.toUpperCase();
        return newsfeedBase.News.isSponsored ? String.format(Locale.getDefault(), "%1$s [%2$s]", name, cardContainer.getContext().getString(R.string.SponsoredLink)) : name;
    }

    @Override
    protected <T extends ApiNewsfeedBase> String getUsername(T newsfeedBase) {
        return newsfeedBase.News.title;
    }
}
