/*
 * Binds a micro news story to a card that extends the YouTube card, showing the story text in the
 * username view. The text gets bold, underlined, clickable spans for each profile-link
 * replacement, and web URLs are linkified. Taps on profile links, on the large image and on the
 * share button first report a metric through the listener. The action itself runs only in the
 * completion callback, so it depends on the listener calling back. The large image is filled only
 * when the story has an image id and no video.
 */
package com.t101.android3.recon.viewHolders.newsfeed;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.text.util.Linkify;
import android.view.View;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.fragmentArgs.GalleryFullScreenArgs;
import com.t101.android3.recon.helpers.CommonHelpers;
import com.t101.android3.recon.interfaces.OnTrackingCompleted;
import com.t101.android3.recon.listeners.OnNewsfeedCardListener;
import com.t101.android3.recon.model.ApiLinkReplacement;
import com.t101.android3.recon.model.ApiMicroNewsAlert;
import com.t101.android3.recon.model.ApiMicroNewsImage;
import com.t101.android3.recon.model.ApiNewsfeedBase;
import com.t101.android3.recon.model.ApiNewsfeedMetric;
import com.t101.android3.recon.model.ApiProfileImage;
import com.t101.android3.recon.repositories.services.INewsfeedApiService;

import java.util.ArrayList;

public class MicroNews extends YouTubeCard {

    public MicroNews(View v, OnNewsfeedCardListener listener) {

        super(v, listener);
    }

    /**
     * Copies the story image's id, URLs and classification into a one-element ApiProfileImage
     * array for the gallery. The intent is then handed to the listener with feature code 107,
     * instead of starting anything here.
     */
    private void launchFullScreenGallery(ApiMicroNewsImage image){
        ApiProfileImage profileImage = new ApiProfileImage();
        profileImage.Id = image.Id;
        profileImage.Url = image.Url;
        profileImage.ThumbnailUrl = image.ThumbnailUrl;
        profileImage.Classification = image.Classification;

        ApiProfileImage[] arr = new ApiProfileImage[1];
        arr[0] = profileImage;
        GalleryFullScreenArgs fullScreenArgs =
                new GalleryFullScreenArgs(0, 0, 0, arr, null, 0);
        Intent intent = new Intent();
        intent.putExtra("com.t101.android3.recon.full_screen_gallery_arguments", fullScreenArgs);
        intent.putExtra("KpiSource", 0);

        getListener().onFeatureResult(107, intent);
    }

    /**
     * The metric is built from the item's microNewsId. Whether and when
     * the follow-up action runs depends on the listener invoking the callback.
     */
    private <T extends ApiNewsfeedBase> void sendMetric(final T newsfeedItem, OnTrackingCompleted callback){
        // Records a CLICK on a micro news story; newsfeedItem.MicroNews must be non-null.
        getListener().onNewsfeedMetricTracked(new ApiNewsfeedMetric(INewsfeedApiService.ALERT_TYPE_MICRO_NEWS_STORY, ApiNewsfeedMetric.CLICK, newsfeedItem.MicroNews.microNewsId), callback);
    }

    private SpannableString buildLinkedText(final ApiNewsfeedBase newsfeedItem, final String text, final ArrayList<ApiLinkReplacement> replacements) {
        // With no replacements, the text comes back unstyled and the link colour of usernameText
        // is left untouched.
        if(replacements == null || replacements.isEmpty())
            return new SpannableString(text);

        Resources r = T101Application.getInstance().getResources();
        int linkColour = r.getColor(R.color.recon_white);
        // Side effect: setting the view's link colour here also gives the URLs added later by
        // Linkify this colour.
        usernameText.setLinkTextColor(linkColour);
                SpannableString spannableString = new SpannableString(text);

        for (int i = 0; i < replacements.size(); i++) {
            ApiLinkReplacement replacement = replacements.get(i);
            // type 3 replacements link to a member profile
            switch (replacement.type) {
                case ApiLinkReplacement.ProfileLink:
                    // Only profile links with a positive referenceId are styled; every other
                    // replacement is skipped.
                    if (replacement.referenceId > 0)
                        applyLinkSpan(newsfeedItem, r, spannableString, replacement);
                    break;
                default:
                    break;
            }
        }

        return spannableString;
    }

    private void bindShareButton(final ApiMicroNewsAlert newsItem){

        if (shareButton == null)
            return;

        // Share needs at least one of the two share flags and a non-empty contentUrl. For example,
        // with both flags false the button stays hidden even when a URL is present.
        if ((newsItem.allowMembersShareOnFacebook || newsItem.allowMembersShareOnTwitter)
                && !TextUtils.isEmpty(newsItem.contentUrl)){
           shareButton.setOnClickListener(v -> onShareClicked(newsItem, v));
            shareButton.setVisibility(View.VISIBLE);
        } else{
            // Hidden explicitly so a button shown for an earlier story is not left visible.
            shareButton.setVisibility(View.GONE);
        }
    }

    private void shareContent(final ApiMicroNewsAlert newsItem){
        getListener().onNewsfeedLinkShared(newsItem.contentUrl, newsItem.text);
    }

    private void onShareClicked(final ApiMicroNewsAlert newsItem,
                                View view){

        // The SHARE metric is sent first; the share itself runs only if the listener invokes the
        // callback.
        getListener().onNewsfeedMetricTracked(new ApiNewsfeedMetric(INewsfeedApiService.ALERT_TYPE_MICRO_NEWS_STORY, ApiNewsfeedMetric.SHARE, newsItem.microNewsId),
                () -> shareContent(newsItem));
    }

    /**
     * No-op callback, used when a tracked click needs no follow-up action.
     */
    private static void doNothing(){}

    private void onTextClicked(final ApiNewsfeedBase newsfeedItem, View view){

        // A plain tap leaves no selection (both ends -1), so nothing is sent. With
        // LinkMovementMethod set in bind, touching a link sets a selection, and the CLICK metric
        // is then sent.
        if (usernameText.getSelectionStart() == -1 && usernameText.getSelectionEnd() == -1)
            return;

        sendMetric(newsfeedItem, MicroNews::doNothing);
    }

    private void openImage(final ApiMicroNewsImage image){
        launchFullScreenGallery(image);
    }

    private void onImageClicked(final ApiNewsfeedBase newsfeedItem,
                                final ApiMicroNewsImage image,
                                View v){

        // The gallery opens only after the metric callback runs.
        sendMetric(newsfeedItem, () -> openImage(image));
    }

    private void applyLinkSpan(final ApiNewsfeedBase newsfeedItem,
                               Resources r,
                               SpannableString spannableString,
                               final ApiLinkReplacement replacement) {

        // Repeats the positive-id rule, so a direct call with a non-positive id adds no span.
        if (replacement.referenceId <= 0)
            return;

        int offset_start = replacement.start;
        int offset_end = offset_start + replacement.length;
        int text_length = spannableString.length();

        // The end is clamped to the text length. For example, start 10 and length 8 on a
        // 15-character text give an end of 15 instead of 18.
        if (offset_end > text_length)
            offset_end = text_length;

        int linkColour = r.getColor(R.color.recon_white);

        // All four spans cover the same range, and INCLUSIVE_INCLUSIVE lets text inserted at
        // either edge join them.
        spannableString.setSpan(new ForegroundColorSpan(linkColour),
                offset_start,
                offset_end,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        spannableString.setSpan(new UnderlineSpan(),
                offset_start,
                offset_end,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        ClickableSpan cSpan = new ClickableSpan() {
            private void openLink(final ApiLinkReplacement replacement) {
                getListener().onProfileViewed(replacement.referenceId);
            }

            @Override
            public void onClick(View widget) {
                // A link tap tracks the click first, then opens the referenced profile from the
                // callback.
                sendMetric(newsfeedItem, () -> openLink(replacement));
            }
        };

        StyleSpan bold = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(cSpan, offset_start, offset_end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(bold, offset_start, offset_end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    }

    @Override
    protected <T extends ApiNewsfeedBase> CharSequence getBodyText(T bindObject){
        // The body is null because the story text is carried by getUsername.
        return null;
    }

    @Override
    protected <T extends ApiNewsfeedBase> CharSequence getUsername(final T bindObject) {
        // The story text, with its profile-link spans, becomes the username line.
        return buildLinkedText(
                bindObject,
                bindObject.MicroNews.text,
                bindObject.MicroNews.replacements);
    }

    @Override
    protected <T extends ApiNewsfeedBase> boolean canBind(final T bindObject) {
        // Only non-empty text is required; replacements, the image and the video are optional.
        return bindObject != null
                && bindObject.MicroNews != null
                && !TextUtils.isEmpty(bindObject.MicroNews.text);
    }

    @Override
    protected <T extends ApiNewsfeedBase> String getAuthorName(T bindObject) {
        return bindObject.MicroNews.author;
    }

    @Override
    public <T extends ApiNewsfeedBase> void bind(final T bindObject) {

        if (bindObject == null || bindObject.MicroNews == null)
            return;

        super.bind(bindObject);

        // LinkMovementMethod is what lets the ClickableSpans and the web links receive taps.
        usernameText.setMovementMethod(LinkMovementMethod.getInstance());
        // Runs after super.bind, on whatever text usernameText holds by then, adding web URL links
        // next to the profile spans.
        Linkify.addLinks(usernameText, Linkify.WEB_URLS);
        usernameText.setOnClickListener(v -> onTextClicked(bindObject, v));
        CommonHelpers.removeUnderlines(usernameText);

        // The share button is bound before the video check, so it is set up whether or not there
        // is a video.
        bindShareButton(bindObject.MicroNews);

        // if we have a video, we don't need an image
        if (hasVideo(bindObject))
            return;

        // Exit if we don't have an image, or if we have no ImageView
        if (bindObject.MicroNews.image == null || bindObject.MicroNews.image.Id == null || largeImage == null)
            return;

        // This code only ever makes largeImage visible. When there is no image, it is left in
        // whatever state the reused holder had.
        if (largeImage.getVisibility() != View.VISIBLE)
            largeImage.setVisibility(View.VISIBLE);

        // load the image for this notification in to the interface element
        NewsfeedCard.loadImageInto(largeImage, bindObject.MicroNews.image);

        // Captured in a final local for the lambda, so the click opens this image even if the
        // item's field changes later.
        final ApiMicroNewsImage image = bindObject.MicroNews.image;
        largeImage.setOnClickListener(v -> onImageClicked(bindObject, image, v));
    }

    protected <T extends ApiNewsfeedBase> boolean hasVideo(final T bindObject) {
        // A video counts as present whenever videoId is non-empty; MicroNews must be non-null.
        return !TextUtils.isEmpty(bindObject.MicroNews.videoId);
    }
}
