/*
 * Loads images into ImageViews through the app's Picasso instance, after first deciding whether a
 * real image may be shown. Each public loader cancels any pending request on the view. It then
 * either queues a Picasso load with placeholder and error drawables, or sets a fixed drawable
 * directly. One gate checks numeric image type codes against the account's verification state; the
 * other checks ApiImage settings with requiresPlaceholder. The profile loaders show a
 * verification-required drawable instead, and that drawable starts age verification on click when
 * an Activity context is available.
 */
package com.t101.android3.recon.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.model.ApiImage;
import com.t101.android3.recon.services.AgeVerificationService;

public class ImageNetworkHelper
{
    /**
     * Walks the ContextWrapper chain until it finds an Activity. If there is none, it returns the
     * innermost non-wrapper context, and a context that is not a wrapper comes back unchanged, so
     * the result is not guaranteed to be an Activity.
     */
    public static Context getActivityContext(final @NonNull Context context)
    {
        Context baseContext = context;

        while (baseContext instanceof ContextWrapper)
        {
            if (baseContext instanceof Activity)
            {
                return baseContext;
            }

            baseContext = ((ContextWrapper) baseContext).getBaseContext();
        }

        return baseContext;
    }

    /**
     * Clears the view's background on success and on error alike, so a background shown while
     * loading does not remain after the request ends.
     */
    public static Callback createBackgroundClearingCallback(final ImageView targetView)
    {
        return new Callback()
        {
            @Override
            public void onSuccess()
            {
                targetView.setBackgroundResource(0);
            }

            @Override
            public void onError(final Exception e)
            {
                targetView.setBackgroundResource(0);
            }
        };
    }

    private static Picasso getPicasso(final Context context)
    {
        return T101Application.getInstance().getPicasso(context);
    }

    /**
     * Only the listed codes pass. An unverified account accepts 0, 1, 2, 4 and 5, while any other
     * account accepts only 1 and 5. A refused code makes loadImageWithCallback show the no-photo
     * drawable.
     */
    private static boolean isAllowedImageType(final int imageType)
    {
        // the set of image types that may be loaded depends on the account's verification state
        if(T101Application.getInstance().isUnverified())
        {
            return imageType == 2 || imageType == 0 ||
                    imageType == 4 || imageType == 5 ||
                    imageType == 1;
        }
        else
        {
            return imageType == 5 || imageType == 1;
        }
    }

    /**
     * A null image counts as having no real image, so callers fall back to a placeholder drawable.
     */
    private static boolean hasRealImage(@Nullable final ApiImage image)
    {
        if(image == null)
            return false;

        return !image.requiresPlaceholder();
    }

    /**
     * The cast requires an Activity; the only caller checks instanceof Activity before attaching
     * this. All three callback outcomes are ignored, so the view does not change when verification
     * starts or fails.
     */
    private static void startAgeVerification(Context context, final View view)
    {
        AgeVerificationService.startVerification((Activity) context, new AgeVerificationService.AgeVerificationCallback()
        {
            @Override
            public void onStarted()
            {
            }

            @Override
            public void onError(final String message)
            {

            }

            @Override
            public void onSessionMissing()
            {

            }
        });
    }

    public static void resetBackground(final ImageView targetView)
    {
        // Uses a transparent color resource rather than 0, so the view keeps a background
        // drawable.
        targetView.setBackgroundResource(R.color.transparent);
    }

    /**
     * Sets the drawable directly, without Picasso, so callers cancel any pending request first;
     * otherwise a late load could replace it. The click listener is attached only for an Activity
     * context.
     */
    private static void showVerificationRequired(final ImageView targetView,
                                                 final int imageType,
                                                 final Context context)
    {
        targetView.setImageResource(R.drawable.verification_required);

        if (context != null && context instanceof Activity)
        {
            targetView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(final View v)
                {
                    startAgeVerification(context, v);
                }
            });
        }
    }

    public static void showResourceImage(final ImageView targetView, final int resourceId)
    {
        getPicasso(targetView.getContext()).load(resourceId).into(targetView);
    }

    /**
     * targetWidth and targetHeight act only as switches: a positive value means use the view's
     * current size on that axis. Example: targetWidth 1 on a 300-pixel-wide view with targetHeight
     * 0 resizes to width 300, and Picasso keeps the aspect ratio for the height. A view not yet
     * laid out reports 0, which leads to the unresized request.
     */
    public static void loadThumbnail(final @NonNull ImageView targetView,
                                     @Nullable final String thumbnailUrl,
                                     final int targetWidth,
                                     final int targetHeight,
                                     final ApiImage imageSettings)
    {
        if (targetView == null)
        {
            return;
        }

        // Placeholder images get the no-photo drawable before the URL is even considered, and any
        // pending load is cancelled so it cannot overwrite it.
        if (!hasRealImage(imageSettings))
        {
            getPicasso(targetView.getContext()).cancelRequest(targetView);
            targetView.setImageDrawable(ContextCompat.getDrawable(targetView.getContext(),
                                                                  R.drawable.no_photo_thumbnail));
            return;
        }

        final Picasso picasso = getPicasso(targetView.getContext());

        // Cancelling before a new load keeps a recycled view from receiving the result of its
        // previous request.
        picasso.cancelRequest(targetView);

        if (TextUtils.isEmpty(thumbnailUrl))
        {
            targetView.setImageDrawable(ContextCompat.getDrawable(targetView.getContext(),
                                                                  R.drawable.no_photo_thumbnail));
        }
        else
        {
            int resizeWidth = 0;
            int resizeHeight = 0;

            if (targetWidth > 0)
            {
                resizeWidth = targetView.getWidth();
            }

            if (targetHeight > 0)
            {
                resizeHeight = targetView.getHeight();
            }

            if (resizeHeight > 0 || resizeWidth > 0)
            {
                // onlyScaleDown leaves images smaller than the target at their own size instead of
                // enlarging them.
                picasso.load(thumbnailUrl)
                       .placeholder(R.drawable.image_placeholder)
                       .resize(resizeWidth, resizeHeight)
                       .onlyScaleDown()
                       .error(R.drawable.no_photo_thumbnail)
                       .into(targetView);
            }
            else
            {
                picasso.load(thumbnailUrl)
                       .placeholder(R.drawable.image_placeholder)
                       .error(R.drawable.no_photo_thumbnail)
                       .into(targetView);
            }
        }
    }

    /**
     * Loads rawUrl only when imageType passes isAllowedImageType and the URL is non-empty;
     * otherwise it cancels and shows no_photo_thumbnail directly. networkPriority selects the
     * layout mode: 1 fits and center-crops, 2 fits and centers inside, and any other value loads
     * at natural size.
     */
    public static void loadImageWithCallback(@NonNull final ImageView targetView,
                                             @Nullable final String rawUrl,
                                             final int failResourceId,
                                             @Nullable final Callback callback,
                                             final int networkPriority,
                                             final int imageType)
    {
        RequestCreator requestCreator = null;
        if(isAllowedImageType(imageType))
        {
            Picasso picasso = getPicasso(targetView.getContext());
            picasso.cancelRequest(targetView);

            // only set the image if the path is not empty
            if (!TextUtils.isEmpty(rawUrl))
            {
                requestCreator = picasso.load(rawUrl)
                                        .placeholder(R.drawable.image_placeholder)
                                        .error(R.drawable.no_photo_thumbnail);

                // fit() defers the load until the view is measured and sizes the request to it;
                // noFade skips the fade-in animation.
                if (networkPriority == 1)
                {
                    requestCreator.fit().noFade().centerCrop();
                }
                else if (networkPriority == 2)
                {
                    requestCreator.fit().noFade().centerInside();
                }

                if (callback == null)
                {
                    requestCreator.into(targetView);
                }
                else
                {
                    requestCreator.into(targetView, callback);
                }

                // Returning here skips the fallback below, which would otherwise cancel the
                // request just queued.
                return;
            }
        }
        getPicasso(targetView.getContext()).cancelRequest(targetView);
        targetView.setImageDrawable(ContextCompat.getDrawable(targetView.getContext(),
                                                              R.drawable.no_photo_thumbnail));
    }

    /**
     * Follows the same flow as loadImageWithCallback, but the gate is the image's
     * requiresPlaceholder state instead of a type code. A null imageSettings therefore always ends
     * in the no-photo drawable.
     */
    public static void loadImageIfAllowed(@NonNull final ImageView targetView,
                                          @Nullable final String rawUrl,
                                          final int failResourceId,
                                          @Nullable final Callback callback,
                                          final int networkPriority,
                                          final ApiImage imageSettings)
    {
        RequestCreator requestCreator = null;
        if(hasRealImage(imageSettings))
        {
            Picasso picasso = getPicasso(targetView.getContext());
            picasso.cancelRequest(targetView);

            // only set the image if the path is not empty
            if (!TextUtils.isEmpty(rawUrl))
            {
                requestCreator = picasso.load(rawUrl)
                                        .placeholder(R.drawable.image_placeholder)
                                        .error(R.drawable.no_photo_thumbnail);

                if (networkPriority == 1)
                {
                    requestCreator.fit().noFade().centerCrop();
                }
                else if (networkPriority == 2)
                {
                    requestCreator.fit().noFade().centerInside();
                }

                if (callback == null)
                {
                    requestCreator.into(targetView);
                }
                else
                {
                    requestCreator.into(targetView, callback);
                }

                return;
            }
        }
        getPicasso(targetView.getContext()).cancelRequest(targetView);
        targetView.setImageDrawable(ContextCompat.getDrawable(targetView.getContext(),
                                                              R.drawable.no_photo_thumbnail));
    }

    /**
     * highPriority maps to priority 1 (fit and center-crop), and false maps to 0 (natural size);
     * the gate is the image type code.
     */
    public static void loadImage(final ImageView targetView,
                                 final String imagePath,
                                 final boolean highPriority,
                                 final int imageType)
    {
        if (targetView == null)
        {
            return;
        }

        Picasso picasso = getPicasso(targetView.getContext());
        picasso.cancelRequest(targetView);

        loadImageWithCallback(targetView,
                              imagePath,
                              R.drawable.no_photo_thumbnail,
                              null,
                              highPriority ? 1 : 0,
                              imageType
        );
    }

    public static void loadRawImage(final ImageView targetView, final String imagePath, final boolean highPriority, final ApiImage imageSettings)
    {
        if(targetView == null)
            return;

        Picasso picasso = getPicasso(targetView.getContext());
        picasso.cancelRequest(targetView);

        loadImageIfAllowed(targetView, imagePath, R.drawable.no_photo_thumbnail, null, highPriority ? 1 : 0, imageSettings);
    }

    /**
     * A null or placeholder image shows the verification-required drawable rather than no-photo. A
     * real image loads its effective URL with priority 2, so it is fitted and centered inside
     * without cropping.
     */
    public static void loadMainProfileImage(@NonNull final ImageView targetView, @Nullable final ApiImage imageSettings,
                                            final Context context)
    {
        if(targetView == null)
            return;
        Picasso picasso = getPicasso(targetView.getContext());
        picasso.cancelRequest(targetView);

        if(imageSettings == null || imageSettings.requiresPlaceholder())
            showVerificationRequired(targetView, 2, context);
        else
            loadImageIfAllowed(targetView, imageSettings.getEffectiveUrl(), R.drawable.no_photo_main_profile, null, 2, imageSettings);
    }

    /**
     * Takes the context from the view, unwrapped to an Activity when one exists, so the
     * verification click can be attached.
     */
    public static void loadMainProfileImageFromView(@NonNull final ImageView targetView, @Nullable final ApiImage imageSettings)
    {
        loadMainProfileImage(targetView, imageSettings, getActivityContext(targetView.getContext()));
    }

    /**
     * Thumbnail variant: it uses the effective thumbnail URL with priority 1, so the image is
     * center-cropped, and the view's background is cleared when the load ends.
     */
    public static void loadThumbnailImage(@NonNull final ImageView targetView, final ApiImage imageSettings,
                                          final Context context)
    {
        if(targetView == null)
            return;

        Picasso picasso = getPicasso(targetView.getContext());
        picasso.cancelRequest(targetView);

        if(imageSettings == null || imageSettings.requiresPlaceholder())
            showVerificationRequired(targetView, 1, context);
        else
            loadImageIfAllowed(targetView,
                               imageSettings.getEffectiveThumbnailUrl(),
                               R.drawable.no_photo_thumbnail,
                               createBackgroundClearingCallback(targetView),
                               1,
                               imageSettings);
    }

    /**
     * Thumbnail load gated by the image type code rather than by ApiImage settings; priority 1
     * fits and center-crops.
     */
    public static void loadThumbnailUrl(ImageView targetView, final String url, final int imageType)
    {
        if (targetView == null)
        {
            return;
        }

        Picasso picasso = getPicasso(targetView.getContext());
        picasso.cancelRequest(targetView);

        // the callback clears the view's background once loading finishes
        loadImageWithCallback(targetView,
                url,
                R.drawable.no_photo_thumbnail,
                createBackgroundClearingCallback(targetView),
                1,
                imageType
        );
    }

    /**
     * Gated by imageSettings, but the url argument is loaded as given rather than taken from
     * imageSettings.
     */
    public static void loadThumbnailByUrl(ImageView targetView, final String url, final ApiImage imageSettings)
    {
        if(targetView == null)
            return;

        Picasso picasso = getPicasso(targetView.getContext());
        picasso.cancelRequest(targetView);

        // the callback clears the view's background once loading finishes
        loadImageIfAllowed(targetView, url, R.drawable.no_photo_thumbnail, createBackgroundClearingCallback(targetView), 1, imageSettings);
    }

    public static void loadThumbnailFromView(@NonNull final ImageView targetView, @Nullable final ApiImage imageSettings)
    {
        loadThumbnailImage(targetView, imageSettings, getActivityContext(targetView.getContext()));
    }

    /**
     * Loads the no-photo drawable through Picasso, so it takes over the view from any earlier
     * request; the placeholder shows until it is set.
     */
    public static void showPlaceholder(ImageView view)
    {
        getPicasso(view.getContext()).load(R.drawable.no_photo_thumbnail)
                               .placeholder(R.drawable.image_placeholder)
                               .into(view);
    }
}
