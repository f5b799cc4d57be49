/*
 * Renders a newsfeed card whose body is a row of member thumbnails instead of text. bind lets the
 * base card bind first, stops if the subclass's canBind rejects the alert, hides the large image,
 * and fills thumbnailContainer through MemberCollectionHelper, capped at the resource maximum.
 * When hasMoreMembers reports true, an ellipsis thumbnail is appended after the members, and
 * tapping it sends getFeatureRequestCode and an Intent to the listener's onFeatureResult.
 * Subclasses supply the alert check and the member images, and may override the count check and
 * the request code.
 */
package com.t101.android3.recon.viewHolders.newsfeed;

import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.helpers.MemberCollectionHelper;
import com.t101.android3.recon.layouts.FlowLayout;
import com.t101.android3.recon.listeners.OnNewsfeedCardListener;
import com.t101.android3.recon.model.ApiNewsfeedBase;
import com.t101.android3.recon.model.ClickableImage;

import java.util.ArrayList;

public abstract class NewsfeedMemberCollection extends NewsfeedCard {

    public FlowLayout thumbnailContainer;

    /**
     * The cast holds because the constructor accepts only an OnNewsfeedCardListener and passes it
     * to the base.
     */
    protected OnNewsfeedCardListener getCardListener() {
        return (OnNewsfeedCardListener) super.getListener();
    }

    /**
     * Read from an integer resource on every call, so the cap follows the current resource
     * configuration without code changes.
     */
    protected int getMaxMemberCount() {
        return T101Application.getInstance().getResources().getInteger(R.integer.MaxMemberCollectionNumber);
    }

    public NewsfeedMemberCollection(View itemView, OnNewsfeedCardListener listener) {
        super(itemView, listener);

        thumbnailContainer = itemView.findViewById(R.id.profileImageContainer);
    }

    @Override
    protected abstract <T extends ApiNewsfeedBase> boolean canBind(T newsfeedBase);

    @Override
    public <T extends ApiNewsfeedBase> void bind(T newsfeedBase) {
        super.bind(newsfeedBase);

        // The base binding has already run even when this check fails; only the thumbnail work
        // below is skipped.
        if (!canBind(newsfeedBase)) return;

        if (largeImage != null) {
            largeImage.setVisibility(View.GONE);
        }
        loadMembers(newsfeedBase);

        // The ellipsis is added after loadMembers so it lands last in the flow, and its Intent
        // carries no extras.
        if (hasMoreMembers()) {
            addMoreThumbnail(new Intent());
        }
    }

    @Override
    protected <T extends ApiNewsfeedBase> CharSequence getBodyText(T newsfeedBase) {
        return null;
    }

    @Override
    protected <T extends ApiNewsfeedBase> String getAuthorName(T newsfeedBase) {
        return null;
    }

    protected abstract <T extends ApiNewsfeedBase> ArrayList<ClickableImage> getMemberImages(T newsfeedBase);

    /**
     * The base passes -1 to onFeatureResult; overriding this changes which feature a click asks
     * for.
     */
    protected int getFeatureRequestCode() {
        return -1;
    }

    protected View.OnClickListener createOpenListener(final Intent flipper) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCardListener().onFeatureResult(getFeatureRequestCode(), flipper);
            }
        };
    }

    protected void addMoreThumbnail(Intent intent) {
        // Inflated with no parent; the thumbnail image's size is then set explicitly from
        // dimension resources rather than left to the layout.
        LinearLayout view = (LinearLayout) LayoutInflater.from(itemView.getContext()).inflate(R.layout.newsfeed_thumbnail, null);

        ImageView ellipsis = view.findViewById(R.id.thumbnailImg);
        Resources resources = T101Application.getInstance().getResources();

        ViewGroup.LayoutParams params = ellipsis.getLayoutParams();
        params.width = (int) resources.getDimension(R.dimen.thumbnailWidth);
        params.height = (int) resources.getDimension(R.dimen.thumbnailHeight);
        ellipsis.setLayoutParams(params);

        ellipsis.setImageDrawable(resources.getDrawable(R.drawable.button_ellipsis));
        ellipsis.setBackgroundColor(resources.getColor(R.color.recon_list_read_background));

        thumbnailContainer.addView(view);
        view.setOnClickListener(createOpenListener(intent));
    }

    protected <T extends ApiNewsfeedBase> void loadMembers(T newsfeedBase) {
        MemberCollectionHelper.addThumbnails(this, getMemberImages(newsfeedBase), getMaxMemberCount(), R.layout.newsfeed_thumbnail);
    }

    protected boolean hasMoreMembers() {
        return false;
    }

}
