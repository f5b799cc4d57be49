/*
 * Loads a picture from a content Uri as a Bitmap that is shrunk by a power of two and turned
 * upright. `loadScaledBitmap` drives the work in a fixed order. `loadOrientation` first asks the
 * media store and otherwise reads EXIF, and it fills `transform` and `filePath`. `readImageBounds`
 * then decodes only the header to fill `width` and `height`. The sample factor is derived from the
 * rotated size, and the transform is applied to the decoded pixels.
 */
package com.t101.android3.recon.helpers;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidObjectException;

public class UserPicture {
    public Uri uri;

    /**
     * Used both for the media store query and for opening the image stream, which happens twice
     * per load.
     */
    ContentResolver resolver;

    int width;
    int height;
    String filePath;
    /**
     * Stays null until `loadOrientation` succeeds, so `loadScaledBitmap` must call it before
     * `mapRect` or `isIdentity`.
     */
    Matrix transform;

    /**
     * Static, so the limit applies to every instance at once.
     */
    static int maxWidth = 1920;
    static int maxHeight = 1920;

    public UserPicture(Uri uri, ContentResolver resolver) {
        this.uri = uri;
        this.resolver = resolver;
    }

    /**
     * Returns false only when the media query gives no cursor and the Uri also has no path.
     */
    private boolean loadOrientation() throws IOException {
        if (this.queryMediaOrientation())
            return true;

        // In case the image isn't a cataloged media object try to get image orientation some other way.
        if (this.readExifOrientation()) {
            return true;
        }

        return false;
    }

    private boolean readExifOrientation() throws IOException {
        // A content Uri's path is not a file path, so for non-file Uris the EXIF read can throw
        // `IOException` back to the caller.
        String path = this.uri.getPath();

        this.filePath = path;

        if (path == null){
            return false;
        }

        ExifInterface exif = new ExifInterface(this.filePath);

        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

        // Orientations outside the listed cases, including normal, leave an identity matrix, and
        // the method still reports success.
        this.transform = new Matrix();
        switch (orientation) {
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                this.transform.setScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                this.transform.setRotate(180);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                this.transform.setScale(1, -1);
                break;
            // Transpose is done as a 90 degree rotation followed by a horizontal mirror;
            // transverse uses -90 the same way.
            case ExifInterface.ORIENTATION_TRANSPOSE:
                this.transform.setRotate(90);
                this.transform.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                this.transform.setRotate(90);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                this.transform.setRotate(-90);
                this.transform.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                this.transform.setRotate(-90);
                break;
            default:
                break;
        }

        return true;
    }

    private boolean queryMediaOrientation() {
        String [] projection = {MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.ORIENTATION};
        Cursor cursor = this.resolver.query(this.uri, projection, null, null, null);
        if (cursor == null) {
            return false;
        }

        cursor.moveToFirst();

        int pathIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        this.filePath = cursor.getString(pathIndex);

        int orientationIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.ORIENTATION);
        int orientation = cursor.getInt(orientationIndex);
        transform = new Matrix();
        // The media store's orientation column holds degrees, so it is used directly as the
        // rotation angle.
        transform.setRotate(orientation);
        cursor.close();

        return true;
    }

    private boolean readImageBounds() throws IOException {
        InputStream in = this.resolver.openInputStream(this.uri);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the image dimensions without allocating pixels; zero or negative sizes mean
        // the stream could not be decoded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(in, null, options);

        in.close();

        if (options.outHeight > 0 && options.outWidth > 0) {
            this.height = options.outHeight;
            this.width = options.outWidth;
            return true;
        } else {
            return false;
        }
    }

    @SuppressWarnings("UnusedAssignment")
    public Bitmap loadScaledBitmap() throws IOException {
        Bitmap bitmap = null;

        if (!this.loadOrientation()) {
            throw new FileNotFoundException();
        }

        if (!this.readImageBounds()) {
            throw new InvalidObjectException(null);
        }

        RectF mappedRect = new RectF();
        mappedRect.set(0, 0, this.width, this.height);
        // The mapped rectangle swaps sides for 90 and 270 degree turns, so the limits are checked
        // against the upright size.
        this.transform.mapRect(mappedRect);

        int scaledWidth = (int)mappedRect.width();
        int scaledHeight = (int)mappedRect.height();

        // For example, 4000x3000 rotated 90 maps to 3000x4000. One halving gives 1500x2000 with
        // factor 2. The next check, 750 and 1000, is within 1920, so decoding uses factor 2.
        int sampleFactor = 1;
        while (scaledWidth / 2 > UserPicture.maxWidth || scaledHeight / 2 > UserPicture.maxHeight) {
            scaledWidth /= 2;
            scaledHeight /= 2;
            sampleFactor *= 2;
        }

        if (scaledWidth == 0 || scaledHeight == 0) {
            throw new InvalidObjectException(null);
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleFactor;
        InputStream in = this.resolver.openInputStream(this.uri);
        try {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        } finally {
            if (in != null) {
                in.close();
            }
        }
        if (!this.transform.isIdentity()) {
            // Uses the decoded, already sampled size, so the transform rotates the smaller bitmap;
            // the unrotated original is recycled right after.
            Bitmap transformedBitmap = Bitmap.createBitmap(bitmap, 0, 0, options.outWidth, options.outHeight, this.transform, false);
            bitmap.recycle();
            bitmap = transformedBitmap;
        }

        return bitmap;
    }
}
