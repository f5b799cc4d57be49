/*
 * Base view holder for every newsfeed card: it looks up the shared header, thumbnail, text and
 * image views, and bind fills them from an item using the hooks subclasses supply. bind hides the
 * whole card when canBind fails; otherwise it resets the optional headers, sets the placeholder
 * and timestamp, and shows the title, premium icon, description and author only when their text is
 * present. Static helpers inflate the card shell, swap in a content layout and load an ApiImage
 * into an ImageView. Subclasses usually call super.bind first and then bind their own content.
 */
package com.t101.android3.recon.viewHolders.newsfeed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.t101.android3.recon.R;
import com.t101.android3.recon.helpers.DateHelper;
import com.t101.android3.recon.helpers.ImageNetworkHelper;
import com.t101.android3.recon.layouts.ResizableImageView;
import com.t101.android3.recon.listeners.OnProfileCardListener;
import com.t101.android3.recon.model.ApiImage;
import com.t101.android3.recon.model.ApiNewsfeedBase;

public abstract class NewsfeedCard extends RecyclerView.ViewHolder {

    public LinearLayout titleContainer;
    public CardView cardContainer;
    public ImageView thumbnail;
    public TextView usernameText;
    public ImageView premiumIcon;
    public ImageView relationshipIcon;
    public TextView extraInfoText;
    public TextView authorText;
    public TextView timestampText;
    public LinearLayout authorContainer;
    public TextView descriptionText;
    public ImageView shareButton;
    public ResizableImageView largeImage;
    public TextView bodyText;
    /**
     * Stored once from the constructor and returned by getListener for subclasses.
     */
    private final OnProfileCardListener listener;

    public NewsfeedCard(View itemView, OnProfileCardListener listener) {
        super(itemView);
        this.listener = listener;
        bindViews(itemView);
    }

    /**
     * findViewById returns null when a layout lacks an id; bind null-checks only some of these
     * views, so the card layout must contain the rest.
     */
    private void bindViews(View itemView) {
        titleContainer = itemView.findViewById(R.id.alertTitleAndTimestamp);
        cardContainer = itemView.findViewById(R.id.newsfeedLayoutContainer);
        thumbnail = itemView.findViewById(R.id.alertThumbnail);
        usernameText = itemView.findViewById(R.id.txtUsername);
        premiumIcon = itemView.findViewById(R.id.txtUsername_premium_icon);
        relationshipIcon = itemView.findViewById(R.id.relationship_icon);
        extraInfoText = itemView.findViewById(R.id.txtExtraInfo);
        authorText = itemView.findViewById(R.id.alertAuthor);
        timestampText = itemView.findViewById(R.id.authorTimestamp);
        authorContainer = itemView.findViewById(R.id.authorContainer);
        descriptionText = itemView.findViewById(R.id.titleDescription);
        shareButton = itemView.findViewById(R.id.buttonShare);
        largeImage = itemView.findViewById(R.id.alertLargeImage);
        bodyText = itemView.findViewById(R.id.alertBodyText);
    }

    public static ViewGroup inflateCard(ViewGroup parentView) {
        LayoutInflater inflater = LayoutInflater.from(parentView.getContext());
        // Passing the parent with attachToRoot false gives the card that parent's layout params
        // without adding it; callers add it themselves.
        return (ViewGroup) inflater.inflate(R.layout.newsfeed_card_view, parentView, false);
    }

    protected abstract <T extends ApiNewsfeedBase> CharSequence getAuthorName(T item);

    private <T extends ApiNewsfeedBase> boolean hasAuthor(T item) {
        return !TextUtils.isEmpty(getAuthorName(item));
    }

    private <T extends ApiNewsfeedBase> boolean hasTitle(T item) {
        return !TextUtils.isEmpty(getUsername(item));
    }

    protected OnProfileCardListener getListener() {
        return listener;
    }

    protected abstract  <T extends ApiNewsfeedBase> CharSequence getBodyText(T item);

    private <T extends ApiNewsfeedBase> boolean hasBody(T item) {
        return !TextUtils.isEmpty(getBodyText(item));
    }

    protected abstract <T extends ApiNewsfeedBase> CharSequence getUsername(T item);

    public static void inflateContent(ViewGroup item, @LayoutRes int layoutRes) {
        LayoutInflater inflater = LayoutInflater.from(item.getContext());
        View contentView = inflater.inflate(layoutRes, item, false);
        FrameLayout contentContainer = item.findViewById(R.id.newsfeedContentContainer);
        // Clears the container first, so calling this again replaces the content instead of
        // stacking it.
        contentContainer.removeAllViews();
        contentContainer.addView(contentView);
    }

    private void hideHeaders() {
        if (titleContainer != null) {
            titleContainer.setVisibility(View.GONE);
        }
        if (descriptionText != null) {
            descriptionText.setVisibility(View.GONE);
        }
        if (authorContainer != null) {
            authorContainer.setVisibility(View.GONE);
        }
    }

    public static void loadImageInto(ImageView imageView, ApiImage image) {
        if (imageView == null) {
            return;
        }
        if (image == null) {
            imageView.setVisibility(View.GONE);
            return;
        }

        String url;
        int width;
        int height;
        // The full image is preferred when it has a URL and at least two dimensions; otherwise the
        // thumbnail URL and its dimensions are used.
        if (!TextUtils.isEmpty(image.Url)
                && image.Dimensions != null && image.Dimensions.length > 1) {
            url = image.Url;
            width = image.Dimensions[0];
            height = image.Dimensions[1];
        } else {
            // A missing thumbnail URL or fewer than two thumbnail dimensions hides the view
            // instead of loading it.
            if (TextUtils.isEmpty(image.ThumbnailUrl)) {
                imageView.setVisibility(View.GONE);
                return;
            }
            if (image.ThumbnailDimensions == null || image.ThumbnailDimensions.length < 2) {
                imageView.setVisibility(View.GONE);
                return;
            }
            url = image.ThumbnailUrl;
            width = image.ThumbnailDimensions[0];
            height = image.ThumbnailDimensions[1];
        }
        ImageNetworkHelper.loadThumbnail(imageView, url, width, height, image);
    }

    protected void animatePulse(View view) {
        if (view == null) {
            return;
        }
        // Pivot type 1 with 0.5 scales about the view's centre, from 120 percent down to full size
        // over 200 ms with a strong overshoot.
        ScaleAnimation shrink = new ScaleAnimation(1.2f, 1f, 1.2f, 1f, 1, 0.5f, 1, 0.5f);
        shrink.setFillAfter(true);
        shrink.setFillEnabled(true);
        shrink.setDuration(200);
        shrink.setInterpolator(new OvershootInterpolator(6f));
        shrink.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ScaleAnimation grow = new ScaleAnimation(1f, 1.2f, 1f, 1.2f, 1, 0.5f, 1, 0.5f);
                grow.setFillAfter(true);
                grow.setFillEnabled(true);
                grow.setDuration(200);
                grow.setInterpolator(new OvershootInterpolator(6f));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(shrink);
    }

    protected abstract <T extends ApiNewsfeedBase> boolean canBind(T item);

    protected <T extends ApiNewsfeedBase> boolean isPremium(T item) {
        return false;
    }

    protected <T extends ApiNewsfeedBase> boolean hasVectorPlaceholder(T item) {
        return false;
    }

    public <T extends ApiNewsfeedBase>void bind(T item) {
        // An item that fails canBind hides the whole card and skips all other bindings.
        if (!canBind(item)) {
            cardContainer.setVisibility(View.GONE);
            return;
        }
        cardContainer.setVisibility(View.VISIBLE);
        if (shareButton != null) {
            Resources resources = cardContainer.getResources();
            int padding = (int) resources.getDimension(R.dimen.share_vector_padding);
            shareButton.setPadding(padding, padding, padding, padding);
        }

        // The optional headers are hidden first and then shown only when their text exists, so a
        // reused holder does not keep them from an earlier item.
        hideHeaders();

        setPlaceholderImage(item);
        // The timestamp goes into extraInfoText here; the author branch below may hide that view
        // and show the time in the author row instead.
        bindTimestamp(item);
        relationshipIcon.setVisibility(View.GONE);

        if (hasTitle(item)) {
            usernameText.setText(getUsername(item));
            if (titleContainer != null) {
                titleContainer.setVisibility(View.VISIBLE);
            }
        }
        premiumIcon.setVisibility(isPremium(item) ? View.VISIBLE : View.GONE);

        if (hasBody(item)) {
            if (descriptionText != null) {
                descriptionText.setText(getBodyText(item));
                descriptionText.setVisibility(View.VISIBLE);
            }
        }

        // With an author and a timestamp, the time appears in the author row and extraInfoText is
        // hidden; without an author, extraInfoText is shown.
        if (hasAuthor(item)) {
            authorText.setText(getAuthorName(item));
            if (authorContainer != null) {
                authorContainer.setVisibility(View.VISIBLE);
            }
            if (item.timeStamp != null) {
                timestampText.setText(DateHelper.formatRelativeTime(item.timeStamp));
                extraInfoText.setVisibility(View.GONE);
            }
        } else {
            extraInfoText.setVisibility(View.VISIBLE);
        }
    }

    protected <T extends ApiNewsfeedBase>void setPlaceholderImage(T item) {
        thumbnail.setImageResource(R.drawable.recon_target);
    }

    protected <T extends ApiNewsfeedBase> void loadThumbnail(T item, String url, int size, @DrawableRes int iconResId, int fallbackResId) {
        // Resets padding left by an earlier vector placeholder before choosing how to fill the
        // thumbnail.
        thumbnail.setPadding(0, 0, 0, 0);
        if (hasVectorPlaceholder(item)) {
            if (!TextUtils.isEmpty(url)) {
                ImageNetworkHelper.loadImage(thumbnail, url, true, size);
                return;
            }
            int padding = (int) cardContainer.getResources().getDimension(R.dimen.thumb_vector_padding);
            thumbnail.setPadding(padding, padding, padding, padding);
            thumbnail.setImageDrawable(ContextCompat.getDrawable(thumbnail.getContext(), iconResId));
        } else {
            // Without a vector placeholder the URL is ignored and the fallback resource is decoded
            // as a bitmap.
            Bitmap thumbnailImage = BitmapFactory.decodeResource(thumbnail.getContext().getResources(), fallbackResId);
            thumbnail.setImageBitmap(thumbnailImage);
        }
    }

    public <T extends ApiNewsfeedBase> void bindTimestamp(T item) {
        // A null timestamp leaves whatever text extraInfoText already holds.
        if (item.timeStamp != null) {
            extraInfoText.setText(DateHelper.formatRelativeTime(item.timeStamp));
        }
    }
}
