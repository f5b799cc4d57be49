/*
 * Holds crop and orientation state for an image: a bounded output size, an origin, a horizontal
 * flip and a rotation in quarter turns. buildMatrix folds the flip and rotation into an android
 * Matrix. getDisplayWidth and getDisplayHeight swap the stored size whenever the rotation is an
 * odd number of quarter turns. calculateSampleSize ignores the stored state and reads only the
 * decoded bounds in the options it is given.
 */
package com.t101.android3.recon.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

public class ImageCoordinates
{
    private int originX;

    private int originY;

    private int width;

    private int height;

    private int scaleX = 1;

    private int scaleY = 1;

    private int rotation = 0;

    public int calculateSampleSize(BitmapFactory.Options options)
    {
        final int originalHeight = options.outHeight;
        final int originalWidth = options.outWidth;
        int inSampleSize = 1;

        final int MAX_RESOLUTION = 100;

        // Images at most 100 px on both sides keep a sample size of 1, and larger ones always
        // leave the loop at 4. For example, 400x300 gives halves 200 and 150; at 2 the checks are
        // 200>=200 and 150>=150, and at 4 they are 100 and 75, which fails.
        if (originalHeight > MAX_RESOLUTION || originalWidth > MAX_RESOLUTION)
        {
            final int halfHeight = originalHeight / 2;
            final int halfWidth = originalWidth / 2;

            // Double the sample size while both sampled dimensions are still at least half the original size.
            while ((originalHeight / inSampleSize) >= halfHeight && (originalWidth / inSampleSize) >= halfWidth)
            {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    public void setBoundedSize(int width, int height)
    {
        final int MAX_RESOLUTION = 1920;

        // Sizes below 1920 on the longer side are kept as given. Otherwise the longer side becomes
        // 1920 and the other side is divided by the same ratio, e.g. 3840x2160 becomes 1920x1080
        // (2160 / 2.0).
        if (Math.max(height, width) < MAX_RESOLUTION)
        {
            this.width = width;
            this.height = height;
        }
        else
        {
            if (width > height)
            {
                this.width = MAX_RESOLUTION;
                this.height = (int)(height / (width / (float)MAX_RESOLUTION));
            }
            else if (height > width)
            {
                this.height = MAX_RESOLUTION;
                this.width = (int)(width / (height / (float)MAX_RESOLUTION));
            }
            else // they are equal
            {
                this.height = MAX_RESOLUTION;
                this.width = MAX_RESOLUTION;
            }
        }
    }

    public void flipHorizontal()
    {
        // Toggles between 1 and -1, so two calls cancel out.
        scaleX *= -1;
    }

    private boolean isRotated()
    {
        // True for 90, 270, -90 and -270 degrees, the quarter-turn values at which width and
        // height swap.
        return ((getRotation() / 90) % 2) != 0;
    }

    public Matrix buildMatrix(Bitmap bitmap)
    {
        //flip the image around the Y-axis
        final Matrix matrix = new Matrix();

        matrix.postScale(getScaleX(), getScaleY(), bitmap.getWidth() / 2f, bitmap.getWidth() / 2f);
        // Post-concatenation applies the rotation after the flip, about the matrix origin.
        matrix.postRotate(getRotation());

        return matrix;
    }

    public int getScaleX()
    {
        return scaleX;
    }

    public int getScaleY()
    {
        return scaleY;
    }

    public int getRotation()
    {
        return rotation;
    }

    public int getOriginY()
    {
        return originY;
    }

    public int getOriginX()
    {
        return originX;
    }

    public int getDisplayWidth()
    {
        if (isRotated()) return height;
        else return width;
    }

    public int getDisplayHeight()
    {
        if (isRotated()) return width;
        else return height;
    }

    public void rotateLeft()
    {
        int rot = getRotation();
        rot -= 90;

        // Rotation stays within -270..270 in 90-degree steps, and a full turn in either direction
        // resets it to 0, e.g. calling rotateLeft at -270 gives 0.
        if (Math.abs(rot) == 360)
        {
            rot = 0;
        }

        rotation = rot;
    }

    public void rotateRight()
    {
        int rot = getRotation();
        rot += 90;

        if (Math.abs(rot) == 360)
        {
            rot = 0;
        }

        rotation = rot;
    }

    public void setOriginY(int originY)
    {
        this.originY = originY;
    }

    public void setOriginX(int originX)
    {
        this.originX = originX;
    }
}
