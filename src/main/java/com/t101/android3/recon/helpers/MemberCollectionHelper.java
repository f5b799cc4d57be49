/*
 * Builds lists of ClickableImage objects for newsfeed cards, each pairing an image with the action
 * its click should trigger, and renders those lists as thumbnails inside a
 * NewsfeedMemberCollection holder. The create methods run first. They decide per image whether a
 * click opens an event gallery, a preview, a profile image, a profile view or a premium upsell.
 * addThumbnails then inflates one view per entry and attaches the prepared listener. Every click
 * goes back to the OnNewsfeedCardListener, mostly as onFeatureResult with a request code and an
 * Intent of extras. For profile images, access depends on the session and membership level read
 * from T101Application when the list is built.
 */
package com.t101.android3.recon.helpers;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.enums.ProfileLevel;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.listeners.OnNewsfeedCardListener;
import com.t101.android3.recon.model.ApiAppSettings;
import com.t101.android3.recon.model.ApiEventListItem;
import com.t101.android3.recon.model.ApiEventPhoto;
import com.t101.android3.recon.model.ApiImage;
import com.t101.android3.recon.model.ApiProfileImage;
import com.t101.android3.recon.model.ApiProfileShort;
import com.t101.android3.recon.model.ApiSession;
import com.t101.android3.recon.model.ClickableImage;
import com.t101.android3.recon.viewHolders.newsfeed.NewsfeedMemberCollection;

import java.util.ArrayList;
import java.util.List;

public class MemberCollectionHelper {

    /**
     * The container is cleared first, so binding a recycled holder again does not stack old
     * thumbnails. The loop stops after photosToShow entries, and skipped entries still use up that
     * limit. For example, with photosToShow 3 and one disallowed image among the first three, only
     * two thumbnails are shown.
     */
    public static void addThumbnails(NewsfeedMemberCollection holder, ArrayList<ClickableImage> clickableImages, int photosToShow, int thumbnailLayoutResId) {
        holder.thumbnailContainer.removeAllViews();

        Context context = holder.itemView.getContext();
        for (int i = 0; i < clickableImages.size() && i < photosToShow; i++) {
            ClickableImage clickableImage = clickableImages.get(i);
            ApiImage image = clickableImage.getApiImage();
            // That layout must contain R.id.thumbnailImg.
            LinearLayout thumbnailLayout = (LinearLayout) LayoutInflater.from(context).inflate(thumbnailLayoutResId, null);
            ImageView thumbnailImg = thumbnailLayout.findViewById(R.id.thumbnailImg);

            // A null image still gets the placeholder, the click listener and a place in the
            // container.
            if (image == null) {
                ImageNetworkHelper.showResourceImage(thumbnailImg, R.drawable.no_photo_thumbnail);
            } else if (image instanceof ApiEventPhoto && ((ApiEventPhoto) image).requiresAgeVerification()) {
                thumbnailImg.setImageResource(R.drawable.verification_required);
            } else if (ImageHelper.isClassificationAllowed(image.Classification)) {
                ImageNetworkHelper.loadThumbnailFromView(thumbnailImg, image);
            } else {
                // Images with a disallowed classification are hidden and then skipped, so their
                // inflated layout is never added and no listener is attached.
                thumbnailImg.setVisibility(View.GONE);
                continue;
            }

            // The listener was chosen when the list was built, so a verification-required
            // placeholder still opens the preview defined in createEventPhotoImages.
            thumbnailImg.setOnClickListener(clickableImage.getListener());

            holder.thumbnailContainer.addView(thumbnailLayout);
        }
    }

    /**
     * Both this method and createShortProfileImages delegate to buildShortProfileClickables with
     * the same arguments and return the same kind of list.
     */
    public static ArrayList<ClickableImage> createProfileShortImages(
            List<ApiProfileShort> profileShorts,
            final OnNewsfeedCardListener listener,
            int photosToShow) {

        return buildShortProfileClickables(profileShorts, listener, photosToShow);
    }

    /**
     * Photos not allowed to display are left out of the result and do not take a gallery position.
     * Each remaining photo gets one of three click actions, chosen once here.
     */
    public static ArrayList<ClickableImage> createEventPhotoImages(final List<ApiEventPhoto> photos, final ApiEventListItem eventListItem, final OnNewsfeedCardListener listener) {

        final Context context = T101Application.getInstance().getApplicationContext();
        ArrayList<ClickableImage> clickableImages = new ArrayList<>();

        int allowedPhotoIndex = 0;
        for (int i = 0; i < photos.size(); i++) {
            final ApiEventPhoto eventPhoto = photos.get(i);
            if (!eventPhoto.isAllowedToDisplay()) {
                // skip if photo is set to not display
                continue;
            }

            // The counter is raised before it is captured, so the first displayable photo gets
            // position 1. For example, [hidden, A, B] gives A position 1 and B position 2. Each
            // lambda keeps its own final copy of the position.
            allowedPhotoIndex++;
            final int fullScreenPosition = allowedPhotoIndex;
            View.OnClickListener clickListener;

            // Age verification is checked before entitlement. A photo that needs verification
            // therefore always opens the preview at position 0, whatever the user's access.
            if (eventPhoto.requiresAgeVerification()) {
                clickListener = view -> launchEventPhotoPreview(eventListItem, listener, view);
            } else if (ImageHelper.isEventPhotoAllowed(eventPhoto)) {
                clickListener = view -> launchEventPhotoFullScreen(fullScreenPosition, eventListItem, listener, view);
            } else {
                // The upsell texts are resolved when the list is built, using the application
                // context rather than the clicked view's context.
                String description = context.getString(R.string.PhotoGalleriesNotPremiumDescription);
                String title = context.getString(R.string.PhotoGalleriesNotPremiumTitle);
                clickListener = view -> launchPremiumUpgrade(description, title, listener, view);
            }

            ClickableImage clickableImage = new ClickableImage(eventPhoto, clickListener);
            clickableImages.add(clickableImage);
        }

        return clickableImages;
    }

    /**
     * The permission check runs once per image while the list is built. A later change in session
     * or membership only takes effect when the list is rebuilt.
     */
    public static ArrayList<ClickableImage> createProfileImages(final List<ApiProfileImage> profileImages, final OnNewsfeedCardListener listener, final int profileId) {
        ArrayList<ClickableImage> clickableImages = new ArrayList<>();

        for (int i = 0; i < profileImages.size(); i++) {
            final ApiProfileImage image = profileImages.get(i);

            if (!image.isAllowedToDisplay()) {
                // skip if photo is set to not display
                continue;
            }

            // App settings are fetched from the listener for each image and passed along for the
            // KPI event logged in openProfileImage.
            View.OnClickListener clickListener = createImageClickListener(listener.getAppSettings(), image, listener, profileId);
            ClickableImage clickableImage = new ClickableImage(image, clickListener);
            clickableImages.add(clickableImage);
        }

        return clickableImages;
    }

    public static ArrayList<ClickableImage> createShortProfileImages(final List<ApiProfileShort> profileShorts, final OnNewsfeedCardListener listener, int photosToShow) {
        return buildShortProfileClickables(profileShorts, listener, photosToShow);
    }

    /**
     * Null profiles are skipped but still count toward photosToShow. A profile's Image may be
     * null, which addThumbnails shows as the placeholder. Clicks here only report the profile id
     * and make no permission check.
     */
    private static ArrayList<ClickableImage> buildShortProfileClickables(final List<ApiProfileShort> profileShorts, final OnNewsfeedCardListener listener, int photosToShow) {
        ArrayList<ClickableImage> clickableImages = new ArrayList<>();

        for (int i = 0; i < profileShorts.size() && i < photosToShow; i++) {
            final ApiProfileShort profile = profileShorts.get(i);

            if (profile == null) {
                continue;
            }

            final int currentProfileId = profile.ProfileId;
            ApiProfileImage image = profile.Image;
            View.OnClickListener clickListener;

            clickListener = (View view) -> notifyProfileClicked(listener, currentProfileId, view);

            ClickableImage clickableImage = new ClickableImage(image, clickListener);
            clickableImages.add(clickableImage);
        }

        return clickableImages;
    }

    /**
     * The title and description are resolved once, when the listener is created, and then shared
     * by every click on it.
     */
    private static View.OnClickListener createPremiumUpsellListener(final OnNewsfeedCardListener listener) {
        Context context = T101Application.getInstance().getApplicationContext();
        final String description = context.getString(R.string.PhotoGalleriesNotPremiumDescription);
        final String title = context.getString(R.string.PhotoGalleriesNotPremiumTitle);
        return view -> launchPremiumWarning(description, title, listener, view);
    }

    /**
     * Any failure in the permission check leaves canViewProfileImage false, so the click falls
     * back to the upsell. A missing session also goes to onUnauthorized.
     */
    private static View.OnClickListener createImageClickListener(final ApiAppSettings appSettings, final ApiProfileImage selectedImage, final OnNewsfeedCardListener listener, final int profileId) {

        View.OnClickListener clickListener;
        boolean canViewProfileImage = false;
        try {
            ApiSession session = T101Application.getInstance().getSession();
            canViewProfileImage = canViewProfileImage(selectedImage, session);
        } catch (RestApiException e) {
            listener.onUnauthorized();
        } catch (Exception e) {
            DebugHelper.logErrorException(e.getMessage(), e);
        }
        // Both the image-level check and the session-level check must pass. For example, a
        // non-premium member clicking a non-primary image gets the upsell listener.
        if (ImageHelper.isProfileImageAllowed(selectedImage) && canViewProfileImage) {
            clickListener = view -> openProfileImage(appSettings, profileId, selectedImage, listener, view);
        } else {
            clickListener = createPremiumUpsellListener(listener);
        }
        return clickListener;
    }

    /**
     * A null session throws RestApiException, which the caller turns into onUnauthorized. A null
     * image throws IllegalArgumentException, which is only logged. Premium members may open any
     * image. Everyone else may open only the primary image.
     */
    private static boolean canViewProfileImage(ApiProfileImage image, ApiSession session) {

        if (session == null) {
            throw new RestApiException("No Session");
        } else if (image == null) {
            throw new IllegalArgumentException("Profile image cannot be null on newsfeed helper");
        }

        if (session.membershipLevel == ProfileLevel.Premium.getCode()) {
            return true;
        } else {
            return image.IsPrimaryImage;
        }
    }

    /**
     * Both event launchers send request code 204 with the same keys. The preview always starts at
     * 0 with ShowFullScreenGallery false, while the full-screen variant passes the computed
     * position and true.
     */
    private static void launchEventPhotoPreview(ApiEventListItem eventListItem, OnNewsfeedCardListener listener, View view) {
        Intent intent = new Intent();
        intent.putExtra("com.t101.android3.recon.start_position", 0);
        intent.putExtra("ShowFullScreenGallery", false);
        intent.putExtra("com.t101.android3.recon.event_id", eventListItem.Id);
        listener.onFeatureResult(204, intent);
    }

    private static void launchEventPhotoFullScreen(int position, ApiEventListItem eventListItem, OnNewsfeedCardListener listener, View view) {
        Intent intent = new Intent();
        intent.putExtra("com.t101.android3.recon.start_position", position);
        intent.putExtra("ShowFullScreenGallery", true);
        intent.putExtra("com.t101.android3.recon.event_id", eventListItem.Id);
        listener.onFeatureResult(204, intent);
    }

    /**
     * This builds the same intent and request code 304 as launchPremiumWarning. The extra keys are
     * plain strings, and whoever handles the result must read exactly the same strings.
     */
    private static void launchPremiumUpgrade(String description, String title, OnNewsfeedCardListener listener, View view) {
        Intent intent = new Intent();
        intent.putExtra("com.t101.android3.recon.standard_upgrade_call_to_action", true);
        intent.putExtra("com.t101.android3.recon.premium_warning_description_key", description);
        intent.putExtra("com.t101.android3.recon._premium_warning_title_key", title);

        listener.onFeatureResult(304, intent);
    }

    /**
     * The clicked view is ignored. Only the captured profile id is reported.
     */
    private static void notifyProfileClicked(OnNewsfeedCardListener listener, int currentProfileId, View view) {
        listener.onProfileViewed(currentProfileId);
    }

    private static void launchPremiumWarning(String description, String title, OnNewsfeedCardListener listener, View view) {
        Intent intent = new Intent();
        intent.putExtra("com.t101.android3.recon.standard_upgrade_call_to_action", true);
        intent.putExtra("com.t101.android3.recon.premium_warning_description_key", description);
        intent.putExtra("com.t101.android3.recon._premium_warning_title_key", title);
        listener.onFeatureResult(304, intent);
    }

    /**
     * The KPI event is tracked before the intent is sent. The image is serialised with createGson,
     * so its dates are written as UTC millisecond strings and its classification as a numeric code
     * string. The reader needs the same adapters for the values to round-trip.
     */
    private static void openProfileImage(final ApiAppSettings appSettings, int profileId, ApiProfileImage selectedImage, OnNewsfeedCardListener listener, View view) {

        T101Application app = T101Application.getInstance();

        app.trackEventFull(appSettings,
            app.getString(R.string.Kpis),
            app.getString(R.string.KpiNewsfeedProfilePhotoViewed),
            app.getString(R.string.KpiNewsfeedProfilePhotoViewedDesc));

        Intent intent = new Intent();

        intent.putExtra("com.t101.android3.recon.profile_id", profileId);

        Gson gson = RestApiHelper.createGson();
        String selectedGson = gson.toJson(selectedImage);
        intent.putExtra("ProfileImageGSON", selectedGson);

        intent.putExtra("KpiSource", 1);

        listener.onFeatureResult(105, intent);
    }
}
