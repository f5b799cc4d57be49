/*
 * Adds the shared news-story layout to YouTubeCard: after the base bind, it loads the story image
 * into the large image, sets the body text and card click, and shows or hides the share button.
 * Subclasses supply the image, description, click listeners and the share rule, and decide whether
 * an item can be bound.
 */
package com.t101.android3.recon.viewHolders.newsfeed;

import android.view.View;

import com.t101.android3.recon.listeners.OnNewsfeedCardListener;
import com.t101.android3.recon.model.ApiImage;
import com.t101.android3.recon.model.ApiNewsfeedBase;

public abstract class NewsStory extends YouTubeCard {

    NewsStory(View itemView, OnNewsfeedCardListener cardListener) {
        super(itemView, cardListener);
    }

    private <T extends ApiNewsfeedBase>void bindShareButton(T item) {
        if (shareButton == null) {
            return;
        }
        // Visibility is set on both paths, because a reused holder may still have the setting from
        // its previous item.
        if (shouldHideShare(item)) {
            shareButton.setVisibility(View.GONE);
            return;
        }
        shareButton.setVisibility(View.VISIBLE);
        shareButton.setOnClickListener(getShareClickListener(item));
    }

    @Override
    protected <T extends ApiNewsfeedBase>
    CharSequence getBodyText(T item) {
        // Returning null leaves the header description hidden, because the story text is placed in
        // bodyText instead.
        return null;
    }

    @Override
    protected abstract <T extends ApiNewsfeedBase> boolean canBind(T item);

    @Override
    public <T extends ApiNewsfeedBase>void bind(T item) {
        super.bind(item);
        // The base bind has already handled an item that cannot be bound, so the story-specific
        // views are left untouched.
        if (!canBind(item)) {
            return;
        }
        // loadImageInto hides the large image when getImage returns null or it has no usable URL
        // and size.
        NewsfeedCard.loadImageInto(largeImage, getImage(item));
        if (bodyText != null) {
            bodyText.setText(getDescription(item));
        }
        cardContainer.setOnClickListener(getCardClickListener(item));
        bindShareButton(item);
    }

    protected abstract <T extends ApiNewsfeedBase> boolean shouldHideShare(T item);

    protected abstract <T extends ApiNewsfeedBase> ApiImage getImage(T item);

    protected abstract <T extends ApiNewsfeedBase> View.OnClickListener getCardClickListener(T item);

    protected abstract <T extends ApiNewsfeedBase> String getDescription(T item);

    protected abstract <T extends ApiNewsfeedBase> View.OnClickListener getShareClickListener(T item);
}
