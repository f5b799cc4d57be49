/*
 * Binds a newsfeed card for a member's photo upload, showing the uploader's name, thumbnail and
 * premium flag, and a strip of the uploaded photos. bind counts the valid photos before the base
 * bind runs, because canBind requires that count to be above zero. getMemberImages may promote the
 * first large, viewable image into the card's large image and drop it from the thumbnail list. The
 * uploader's name, description and thumbnail each open that member's profile.
 */
package com.t101.android3.recon.viewHolders.newsfeed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.enums.ProfileLevel;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.helpers.DebugHelper;
import com.t101.android3.recon.helpers.ImageHelper;
import com.t101.android3.recon.helpers.ImageNetworkHelper;
import com.t101.android3.recon.helpers.MemberCollectionHelper;
import com.t101.android3.recon.listeners.OnNewsfeedCardListener;
import com.t101.android3.recon.model.ApiImage;
import com.t101.android3.recon.model.ApiNewsfeedBase;
import com.t101.android3.recon.model.ApiProfileImage;
import com.t101.android3.recon.model.ApiSession;
import com.t101.android3.recon.model.ClickableImage;

import java.util.ArrayList;

public class NewMemberPhotos extends NewsfeedMemberCollection {

    /**
     * Set at the start of each bind and read by canBind, so it must be computed before super.bind
     * calls canBind.
     */
    private int photoCount;
    private final Context appContext = T101Application.getInstance().getApplicationContext();

    public NewMemberPhotos(ViewGroup itemView, OnNewsfeedCardListener cardListener) {
        super(itemView, cardListener);
    }

    /**
     * Counts only images whose isValid check passes; a null or empty list gives 0.
     */
    private <T extends ApiNewsfeedBase>int countValidPhotos(T item) {
        int validCount = 0;
        if (item.MemberPhotoUpload.Images != null && !item.MemberPhotoUpload.Images.isEmpty()) {
            for (int n = 0; n < item.MemberPhotoUpload.Images.size(); ++n) {
                ApiProfileImage image = item.MemberPhotoUpload.Images.get(n);
                if (image.isValid()) {
                    ++validCount;
                }
            }
        }
        return validCount;
    }

    private <T extends ApiNewsfeedBase>View.OnClickListener createProfileClickListener(T item) {
        // The profile id is read when the listener is created, so each listener opens the profile
        // of the item it was bound for.
        final int profileId = item.MemberPhotoUpload.Profile.ProfileId;
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCardListener().onProfileViewed(profileId);
            }
        };
    }

    private boolean isRestrictedImage(ApiProfileImage image) {
        // A classification code of 5 counts as restricted only when the app is not in unrestricted
        // mode.
        return !T101Application.isUnrestricted() && image.Classification != null && image.Classification.getCode() == 5;
    }

    @Override
    protected <T extends ApiNewsfeedBase> CharSequence getBodyText(T item) {
        // The size of the Images list chooses the plural text, but the number shown is
        // TotalPhotos; e.g. 2 images in the list with TotalPhotos 9 shows 9.
        if (item.MemberPhotoUpload.Images.size() > 1) {
            return String.format(appContext.getString(R.string.HasUploadedXPhotos),
                    String.valueOf(item.MemberPhotoUpload.TotalPhotos));
        }
        return appContext.getString(R.string.HasUploadedAPhoto);
    }

    @Override
    protected <T extends ApiNewsfeedBase> CharSequence getUsername(T item) {
        return item.MemberPhotoUpload.Profile.Name;
    }

    @Override
    protected <T extends ApiNewsfeedBase>boolean canBind(T item) {
        // Every check must pass, including at least one valid photo, or the base bind hides the
        // whole card.
        return (item != null && item.MemberPhotoUpload != null
                && item.MemberPhotoUpload.TotalPhotos > 0
                && item.MemberPhotoUpload.Profile != null
                && !TextUtils.isEmpty(item.MemberPhotoUpload.Profile.Name)
                && item.MemberPhotoUpload.Profile.Image != null
                && item.MemberPhotoUpload.Images != null
                && !item.MemberPhotoUpload.Images.isEmpty()
                && photoCount > 0);
    }

    @Override
    protected <T extends ApiNewsfeedBase> boolean isPremium(T item) {
        return item.MemberPhotoUpload.Profile.Level == ProfileLevel.Premium.getCode();
    }

    @Override
    public <T extends ApiNewsfeedBase>void bind(T item) {
        // A null item or upload gives a count of 0, so canBind fails without reaching the image
        // list.
        photoCount = (item != null && item.MemberPhotoUpload != null) ? countValidPhotos(item) : 0;
        super.bind(item);
        if (!canBind(item)) {
            return;
        }
        // Click listeners are set only after the base bind has accepted the item; the description
        // view may be absent from the layout.
        usernameText.setOnClickListener(createProfileClickListener(item));
        if (descriptionText != null) {
            descriptionText.setOnClickListener(createProfileClickListener(item));
        }
        thumbnail.setOnClickListener(createProfileClickListener(item));
    }

    @Override
    protected <T extends ApiNewsfeedBase> void setPlaceholderImage(T item) {
        final ApiImage thumbnailImage = item.MemberPhotoUpload.Profile.Image;
        if (thumbnailImage == null) {
            ImageNetworkHelper.showResourceImage(thumbnail, R.drawable.no_photo_thumbnail);
            return;
        }
        ImageNetworkHelper.loadThumbnailByUrl(thumbnail, thumbnailImage.ThumbnailUrl, thumbnailImage);
    }

    @Override
    protected <T extends ApiNewsfeedBase> ArrayList<ClickableImage> getMemberImages(T item) {
        ArrayList<ClickableImage> imageList = MemberCollectionHelper.createProfileImages(
                item.MemberPhotoUpload.Images,
                getCardListener(),
                item.MemberPhotoUpload.Profile.ProfileId);
        final ApiSession session = T101Application.getInstance().getSession();
        // Without a large image view, every image stays in the thumbnail list.
        if (largeImage == null) {
            return imageList;
        }
        boolean success = false;
        ApiProfileImage image = null;
        int foundIndex = -1;
        // Picks the first profile image whose size field is LARGE.
        for (int n = 0; n < imageList.size(); ++n) {
            ClickableImage clickableImage = imageList.get(n);
            ApiImage apiImage = clickableImage.getApiImage();
            if (apiImage instanceof ApiProfileImage) {
                ApiProfileImage profileImage = (ApiProfileImage) apiImage;
                if (profileImage.size == ApiImage.LARGE) {
                    image = profileImage;
                    foundIndex = n;
                    break;
                }
            }
        }
        // A RestApiException goes to the listener to show an error, and any other failure is
        // logged; in both cases success stays false and nothing is promoted.
        try {
            success = ImageHelper.canViewImage(session, image);
        } catch (RestApiException e) {
            getCardListener().showError(e);
        } catch (Exception e) {
            DebugHelper.logErrorException(e.getMessage(), e);
        }
        // Promoted only when an image was found, it may be viewed, and it is not restricted.
        if (image != null && success && !isRestrictedImage(image)) {
            final ClickableImage clickableImage = imageList.get(foundIndex);
            largeImage.setVisibility(View.VISIBLE);
            final int maxImageHeight = appContext.getResources().getInteger(R.integer.maxImageHeight);
            int[] dimensions = image.Dimensions;
            // The width falls back to the max height when no dimensions exist, and the height is
            // capped, e.g. dimensions {800, 1200} with a max of 1000 give 800 by 1000.
            final int width = (dimensions != null && dimensions.length > 0) ? dimensions[0] : maxImageHeight;
            final int height = (dimensions != null && dimensions.length > 1 && dimensions[1] <= maxImageHeight) ? dimensions[1] : maxImageHeight;
            ImageNetworkHelper.loadThumbnail(largeImage, image.ThumbnailUrl, width, height, image);
            largeImage.setOnClickListener(clickableImage.getListener());
            // The promoted image is removed so it does not also appear among the thumbnails.
            imageList.remove(foundIndex);
        }
        return imageList;
    }
}
