/*
 * Static image helpers for the profile and upload flows. The classification checks combine an
 * image's classification with the app's unrestricted flag and the session's membership level, and
 * findDisplayImage picks the first image that passes them. prepareImageForUpload decodes a file,
 * shrinks it when a side exceeds 1920 pixels, applies the EXIF orientation, writes the result as
 * PNG into the app's files directory and returns that new path. Other helpers build profile image
 * lists from ids, turn paths into Uri or File values, and show the dialog for choosing between
 * uploading and taking a photo.
 */
package com.t101.android3.recon.helpers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.exifinterface.media.ExifInterface;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.enums.AndroidImageSize;
import com.t101.android3.recon.enums.ImageClassification;
import com.t101.android3.recon.enums.ProfileLevel;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.model.ApiAppSettings;
import com.t101.android3.recon.model.ApiEventPhoto;
import com.t101.android3.recon.model.ApiImage;
import com.t101.android3.recon.model.ApiProfileImage;
import com.t101.android3.recon.model.ApiSession;
import com.t101.android3.recon.model.MinimumImageSize;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ImageHelper
{
    /**
     * Unacceptable is always refused. In unrestricted mode every other value is allowed, null
     * included, except Sexual, which needs a Premium session. Otherwise only ForMobile passes, so
     * null, Unsure and NotClassified are refused.
     */
    public static boolean isClassificationAllowed(final ImageClassification classification)
    {
        if (ImageClassification.Unacceptable.equals(classification))
        {
            return false;
        }

        if (T101Application.isUnrestricted())
        {
            if (classification == ImageClassification.Sexual)
            {
                // A missing session counts as Standard, so Sexual images stay hidden until the
                // session is Premium.
                return getSessionProfileLevel(T101Application.getInstance().getSession()) == ProfileLevel.Premium;
            }
            else
            {
                return true;
            }
        }

        // These two uncertain states are refused explicitly; any other value that is not ForMobile
        // is also refused by the final test.
        if (ImageClassification.Unsure.equals(classification)
                || ImageClassification.NotClassified.equals(classification))
        {
            return false;
        }

        return ImageClassification.ForMobile.equals(classification);
    }

    public static boolean isEventPhotoAllowed(final ApiEventPhoto eventPhoto)
    {
        return isClassificationAllowed(eventPhoto.Classification);
    }

    public static boolean isProfileImageAllowed(final ApiProfileImage image)
    {
        return isClassificationAllowed(image.Classification);
    }

    /**
     * Never returns null: a null or empty list yields a new, empty ApiProfileImage. Otherwise the
     * first allowed image in list order wins, so the list order decides which image is displayed.
     */
    @NonNull
    public static ApiProfileImage findDisplayImage(@Nullable final List<ApiProfileImage> profileImages)
    {
        if (profileImages == null || profileImages.isEmpty())
        {
            return new ApiProfileImage();
        }

        for (ApiProfileImage profileImage : profileImages)
        {
            if (ImageHelper.isProfileImageAllowed(profileImage))
            {
                return profileImage;
            }
        }

        // for whatever reason nothing is allowed for display so just show the first one
        return profileImages.get(0);
    }

    /**
     * Decodes at full resolution with default options. BitmapFactory returns null when the file
     * cannot be decoded, and prepareImageForUpload then ends in its catch.
     */
    private static Bitmap loadBitmap(@NonNull final String path)
    {
        final File imageFile = new File(path);

        final BitmapFactory.Options options = new BitmapFactory.Options();

        return BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
    }

    /**
     * PNG is lossless, so the quality argument of 100 has no effect. The PNG bytes are then Base64
     * encoded with the default flags.
     */
    public static String encodeBitmapToBase64(final @NonNull Bitmap imageBitmap)
    {
        final ByteArrayOutputStream byteStream = new ByteArrayOutputStream();

        imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteStream);

        final byte[] b = byteStream.toByteArray();

        return Base64.encodeToString(b, Base64.DEFAULT);
    }

    /**
     * With no session the level falls back to Standard, which canViewImage and isImageAccessible
     * treat as access to primary images only.
     */
    @NonNull
    private static ProfileLevel getSessionProfileLevel(@Nullable final ApiSession session)
    {
        return session != null ? session.getMembershipLevel() : ProfileLevel.Standard;
    }

    /**
     * Builds one ApiProfileImage per id, in id order; an empty id list gives an empty result.
     * Every item is marked ForMobile, so it passes isClassificationAllowed in either mode. Both
     * its thumbnail URL and its full-size URL come from SettingsHelper.getImageUrl with the given
     * settings.
     */
    public static ArrayList<ApiProfileImage> createProfileImages(@NonNull final ApiAppSettings settings, @NonNull final List<UUID> imageIds)
    {
        final int count = imageIds.size();

        final ArrayList<ApiProfileImage> apiProfileImageArrayList = new ArrayList<>();

        final T101Application application = T101Application.getInstance();
        final SettingsHelper settingsHelper = application.getSettingsHelper();

        // build a profile image with thumbnail and full size urls for each id
        for (int i = 0; i < count; i++)
        {
            // Declared as ApiImage but created as ApiProfileImage, which is why the cast when
            // adding it to the list succeeds.
            final ApiImage apiImage = new ApiProfileImage();

            apiImage.Id = imageIds.get(i);
            apiImage.Classification = ImageClassification.ForMobile;
            apiImage.ThumbnailUrl = settingsHelper.getImageUrl(settings,
                                                               apiImage.Id,
                                                               AndroidImageSize.ProfileListThumbnail);
            apiImage.Url = settingsHelper.getImageUrl(settings,
                                                      apiImage.Id,
                                                      AndroidImageSize.RawImageFullSize);

            apiProfileImageArrayList.add((ApiProfileImage) apiImage);
        }

        return apiProfileImageArrayList;
    }

    /**
     * A null session throws RestApiException instead of falling back to Standard, and a null image
     * throws IllegalArgumentException. Because && binds tighter than ||, Premium sees every image,
     * Standard sees only primary images, and any other level sees none.
     */
    public static boolean canViewImage(@Nullable final ApiSession session, @Nullable final ApiProfileImage image)
            throws IllegalArgumentException, RestApiException
    {
        if (session == null)
        {
            throw new RestApiException("No session");
        }

        if (image == null)
        {
            throw new IllegalArgumentException("profile image cannot be null");
        }

        final ProfileLevel profileLevel = getSessionProfileLevel(session);

        return profileLevel == ProfileLevel.Premium || profileLevel == ProfileLevel.Standard && image.IsPrimaryImage;
    }

    /**
     * Returns the path to upload: the processed copy on success, or the original filePath if
     * anything in the try throws, including the null bitmap from an undecodable file. Scaling runs
     * before rotation, so the rotated bitmap is built from the smaller copy.
     */
    public static String prepareImageForUpload(@NonNull final String filePath)
    {
        final Bitmap sourceBitmap = loadBitmap(filePath);

        try
        {
            final ExifInterface exif = new ExifInterface(filePath);

            final int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                                                         ExifInterface.ORIENTATION_NORMAL);

            Bitmap loadedBitmap = sourceBitmap;

            if (loadedBitmap.getHeight() > 1920 || loadedBitmap.getWidth() > 1920)
            {
                // scale down only images larger than 1920 pixels on a side
                loadedBitmap = scaleBitmapDown(loadedBitmap);
            }

            // Rotate according to EXIF
            final Bitmap rotatedBitmap = applyExifOrientation(loadedBitmap, orientation);

            // The copy keeps the source file name but is written into getFilesDir(), so an earlier
            // copy with the same name there is replaced. Its content is PNG whatever extension the
            // name carries.
            String fileName = new File(filePath).getName();
            File file = new File(T101Application.getInstance().getApplicationContext().getFilesDir(), fileName);
            String newFilePath = file.getAbsolutePath();

            // saveBitmapToFile logs write errors instead of throwing, so this path is returned
            // even if the write did not complete.
            saveBitmapToFile(rotatedBitmap, newFilePath);

            return newFilePath;
        }
        catch (Exception exception)
        {
            DebugHelper.logDebug("Error rotating image before uploading");
        }

        return filePath;
    }

    /**
     * Maps an EXIF orientation code to a matrix and returns a new transformed bitmap. On success
     * the source bitmap is recycled, so callers must use only the returned one. For NORMAL, for
     * unknown codes, or after an OutOfMemoryError, the source comes back unchanged and still
     * usable.
     */
    private static Bitmap applyExifOrientation(@NonNull final Bitmap source, final int orientation)
    {
        Matrix matrix = new Matrix();

        switch (orientation)
        {
            case ExifInterface.ORIENTATION_NORMAL:
                // quick exit if we don't need to change the handedness of the image or rotate
                return source;
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                // A negative x scale mirrors the image left to right.
                matrix.setScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.setRotate(180);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
            {
                // postScale on a fresh identity matrix acts like setScale here: a top-to-bottom
                // mirror.
                matrix.postScale(1, -1);
            }
            break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
            {
                // postScale applies the mirror after the 90 degree rotation, giving the transposed
                // layout.
                matrix.setRotate(90);
                matrix.postScale(-1, 1);
            }
            break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.setRotate(90);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
            {
                matrix.setRotate(-90);
                matrix.postScale(-1, 1);
            }
            break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.setRotate(-90);
                break;
            default:
                return source;
        }

        try
        {
            // createBitmap applies the matrix to the whole source with filtering on, and returns a
            // bitmap sized to the transformed bounds.
            final Bitmap rotatedBitmap = Bitmap.createBitmap(source,
                                                             0,
                                                             0,
                                                             source.getWidth(),
                                                             source.getHeight(),
                                                             matrix,
                                                             true);
            // The source is released immediately; after this, the caller's reference to it must
            // not be drawn or reused.
            source.recycle();
            return rotatedBitmap;
        }
        catch (OutOfMemoryError ex)
        {
            DebugHelper.logDebug(ex.getMessage());
        }

        return source;
    }

    /**
     * Writes PNG at the given path and overwrites any existing file. Failures in opening or
     * compressing are logged and swallowed, and the stream is closed in finally whether compress
     * succeeded or not.
     */
    private static void saveBitmapToFile(@NonNull final Bitmap bitmap, @NonNull final String filePath)
    {
        FileOutputStream fileOutputStream = null;
        try
        {
            fileOutputStream = new FileOutputStream(filePath);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
        }
        catch (Exception exception)
        {
            DebugHelper.logDebug("Error saving bitmap to file");
        }
        finally
        {
            try
            {
                if (fileOutputStream != null)
                {
                    fileOutputStream.close();
                }
            }
            catch (IOException e)
            {
                DebugHelper.logDebug("Error closing file output stream");
            }
        }
    }

    /**
     * Uses the smaller of the two ratios, so the longer side lands on 1920 and the aspect ratio is
     * kept. Example: 3840 by 2160 gives ratios 0.5 and about 0.889, so the scale is 0.5 and the
     * result is 1920 by 1080. The only caller invokes it when a side exceeds 1920, so the scale is
     * below 1.
     */
    private static Bitmap scaleBitmapDown(final @NonNull Bitmap bitmap)
    {
        float scaleWidth = (float) 1920 / bitmap.getWidth();
        float scaleHeight = (float) 1920 / bitmap.getHeight();

        float scale = Math.min(scaleHeight, scaleWidth);

        int newWidth = Math.round(bitmap.getWidth() * scale);
        int newHeight = Math.round(bitmap.getHeight() * scale);

        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }

    /**
     * Item order defines the index passed to clickListener: 0 is always upload, and 1 is take
     * photo, which is present only when the device reports at least one camera.
     */
    public static void showImageSourceDialog(@NonNull final Context activityContext, @NonNull final DialogInterface.OnClickListener clickListener)
    {
        final List<CharSequence> actions = new ArrayList<>();
        actions.add(activityContext.getResources().getString(R.string.UploadPhoto));

        final boolean hasCameras = Camera.getNumberOfCameras() > 0;
        if(hasCameras)
            actions.add(activityContext.getResources().getString(R.string.TakePhoto));

        CharSequence[] actionsArray = actions.toArray(new CharSequence[actions.size()]);

        // display the dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(activityContext);
        builder.setItems(actionsArray, clickListener);
        builder.create();
        builder.show();
    }

    /**
     * Unlike canViewImage this never throws for a missing session, which counts as Standard. Every
     * level other than Standard sees all images, while Standard sees only primary ones.
     */
    public static boolean isImageAccessible(@NonNull final ApiProfileImage image)
    {
        final ProfileLevel profileLevel = getSessionProfileLevel(T101Application.getInstance().getSession());
        return profileLevel != ProfileLevel.Standard || image.IsPrimaryImage;
    }

    /**
     * True once the image has been given any classification.
     */
    public static boolean isClassified(final ImageClassification classification)
    {
        // null and NotClassified both count as unclassified, while Unsure and Unacceptable count
        // as classified.
        return classification != null && classification != ImageClassification.NotClassified;
    }

    /**
     * Accepts a URI string or a plain file path. Returns null for an empty path.
     */
    @Nullable
    public static Uri getUriForPath(@NonNull final Context context, @Nullable final String path)
    {
        if (TextUtils.isEmpty(path))
        {
            return null;
        }

        final Uri uri = Uri.parse(path);
        return uri.getScheme() == null ? Uri.fromFile(new File(path)) : uri;
    }

    /**
     * Returns null when the path is empty. Otherwise it returns a File built from the URI's path
     * component, which for a plain path is the path itself.
     */
    public static File getFileForPath(@NonNull final Context context, @Nullable final String path)
    {
        final Uri uri = getUriForPath(context, path);
        return uri == null ? null : new File(uri.getPath());
    }

    /**
     * Both bounds are inclusive, so an image exactly at the minimum passes.
     */
    public static boolean meetsMinimumSize(final int height, final int width, @NonNull final MinimumImageSize minimumSize)
    {
        return height >= minimumSize.height && width >= minimumSize.width;
    }
}
