/*
 * ImageView that fits its image inside the view, then lets the user pinch to zoom between 1x and
 * 4x of that fit and drag the zoomed image without it leaving the view. One Matrix is shared by
 * three parts: onMeasure resets it to a centred fit, the touch listener translates it during
 * drags, and ScaleListener scales it. The matrix is applied with setImageMatrix after each event.
 * onMeasure derives the fit from the image size recorded by setImageBitmap or setImageDrawable. A
 * tap that barely moves becomes a performClick.
 */
package com.t101.android3.recon.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

public class TouchImageView extends ImageView
{
    Context context;

    Matrix matrix = new Matrix();
    /**
     * Scratch array for Matrix.getValues, read for the current translation at MTRANS_X and
     * MTRANS_Y.
     */
    float[] matrixValues;

    ScaleGestureDetector scaleDetector;

    static final int NONE = 0;
    static final int DRAG = 1;
    static final int ZOOM = 2;

    /**
     * DRAG after the first finger goes down, ZOOM during a pinch, NONE once a finger lifts.
     */
    int touchMode = NONE;
    PointF lastTouch = new PointF();
    PointF startTouch = new PointF();

    float minScale = 1f;
    float maxScale = 4f;
    /**
     * Zoom relative to the fitted image, not to the bitmap's pixels; kept within minScale and
     * maxScale.
     */
    float currentScale = 1f;

    float viewWidth, viewHeight;
    float imageWidth, imageHeight;
    /**
     * Translation limits: translations are kept between -maxTrans and 0 on each axis.
     */
    float maxTransX, maxTransY;

    float fitWidth, fitHeight;
    /**
     * Size of the image after the fit, and the margin on each side that centres it.
     */
    float fitOffsetX, fitOffsetY;

    public TouchImageView(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
        // Clickable so that the tap detection below can call performClick.
        super.setClickable(true);

        this.context = context;
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        matrix.setTranslate(1f, 1f);

        matrixValues = new float[9];

        setImageMatrix(matrix);
        // The MATRIX scale type makes ImageView draw with the matrix set by setImageMatrix.
        setScaleType(ScaleType.MATRIX);

        setOnTouchListener(new OnTouchListener()
        {
            @Override
            public boolean onTouch(final View v, final MotionEvent event)
            {
                // The detector sees every event first, so during a pinch onScale has already
                // changed the matrix before the drag logic reads the translation.
                scaleDetector.onTouchEvent(event);
                matrix.getValues(matrixValues);
                float transX = matrixValues[Matrix.MTRANS_X];
                float transY = matrixValues[Matrix.MTRANS_Y];

                PointF currentTouch = new PointF(event.getX(), event.getY());

                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                    {
                        lastTouch.set(event.getX(), event.getY());
                        startTouch.set(lastTouch);
                        touchMode = DRAG;

                        break;
                    }

                    case MotionEvent.ACTION_POINTER_DOWN:
                    {
                        lastTouch.set(event.getX(), event.getY());
                        startTouch.set(lastTouch);
                        touchMode = ZOOM;
                        break;
                    }

                    case MotionEvent.ACTION_MOVE:
                    {
                        // A one-finger drag pans only when zoomed in; at the fitted scale the
                        // image stays put.
                        if (touchMode == ZOOM ||
                                (touchMode == DRAG && currentScale > minScale))
                        {
                            float dx = currentTouch.x - lastTouch.x;
                            float dy = currentTouch.y - lastTouch.y;
                            float fixedTransX = (Math.round(fitWidth * currentScale));
                            float fixedTransY = (Math.round(fitHeight * currentScale));

                            // If the zoomed image is still narrower than the view, horizontal
                            // movement is blocked and only the vertical translation is clamped;
                            // the next branch does the reverse for height. Example clamp: transX
                            // -10 with dx 30 would reach 20, so dx becomes 10 and transX lands on
                            // 0.
                            if (fixedTransX < viewWidth)
                            {
                                dx = 0f;
                                if (transY + dy > 0f)
                                    dy = -transY;
                                else if (transY + dy < -maxTransY)
                                    dy = -(transY + maxTransY);
                            }
                            else if (fixedTransY < viewHeight)
                            {
                                dy = 0f;
                                if (transX + dx > 0f)
                                    dx = -transX;
                                else if (transX + dx < -maxTransX)
                                    dx = -(transX + maxTransX);
                            }
                            else
                            {
                                if (transX + dx > 0f)
                                    dx = -transX;
                                else if (transX + dx < -maxTransX)
                                    dx = -(transX + maxTransX);

                                if (transY + dy > 0f)
                                    dy = -transY;
                                else if (transY + dy < -maxTransY)
                                    dy = -(transY + maxTransY);
                            }

                            matrix.postTranslate(dx, dy);
                            // Updated only when a move is applied, so each delta is measured from
                            // the last applied position.
                            lastTouch.set(currentTouch.x, currentTouch.y);
                        }
                        break;
                    }

                    case MotionEvent.ACTION_UP:
                    {
                        touchMode = NONE;

                        int xDiff = (int)Math.abs(currentTouch.x - startTouch.x);
                        int yDiff = (int)Math.abs(currentTouch.y - startTouch.y);

                        // Lifting within 3 px of the start on both axes counts as a tap.
                        if (xDiff < 3 && yDiff < 3)
                        {
                            performClick();
                        }
                        break;
                    }

                    case MotionEvent.ACTION_POINTER_UP:
                    {
                        touchMode = NONE;
                        break;
                    }
                }

                // Re-applied after every event because the scale detector may also have changed
                // the matrix.
                setImageMatrix(matrix);
                invalidate();
                return true;
            }
        });
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        float scaleX = (float)viewWidth / (float)imageWidth;
        float scaleY = (float)viewHeight / (float)imageHeight;
        // The smaller ratio fits the whole image. For example, a 1000x800 view and a 500x500 image
        // give ratios 2 and 1.6, so the scale is 1.6 and the image shows at 800x800.
        float scale = Math.min(scaleX, scaleY);
        matrix.setScale(scale, scale);
        setImageMatrix(matrix);
        // Every measure pass rebuilds the fit, so it discards any zoom and pan the user had.
        currentScale = 1f;

        // Continuing the example: fitOffsetX = (1000 - 800) / 2 = 100 and fitOffsetY = 0, so
        // fitWidth and fitHeight are both 800.
        fitOffsetY = viewHeight - (imageHeight * scale);
        fitOffsetX = viewWidth - (imageWidth * scale);
        fitOffsetY /= 2f;
        fitOffsetX /= 2f;

        matrix.postTranslate(fitOffsetX, fitOffsetY);

        fitWidth = viewWidth - 2f * fitOffsetX;
        fitHeight = viewHeight - 2f * fitOffsetY;

        // At scale 1 the example gives maxTransX = 0 - 200 = -200 and maxTransY = 0.
        maxTransX = ((viewWidth * currentScale) - viewWidth) - (2f * fitOffsetX * currentScale);
        maxTransY = ((viewHeight * currentScale) - viewHeight) - (2f * fitOffsetY * currentScale);

        setImageMatrix(matrix);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap)
    {
        super.setImageBitmap(bitmap);
        // Records the bitmap's pixel size for the fit in onMeasure.
        imageWidth = bitmap.getWidth();
        imageHeight = bitmap.getHeight();
    }

    @Override
    public void setImageDrawable(Drawable d)
    {
        super.setImageDrawable(d);

        // A null drawable, or one without a positive size (checked below), leaves the previously
        // recorded image size unchanged.
        if (d == null)
        {
            return;
        }

        float intrinsicWidth = d.getIntrinsicWidth();
        float minimumHeight = d.getMinimumHeight();

        if (intrinsicWidth <= 0 || minimumHeight <= 0)
        {
            return;
        }

        imageWidth = intrinsicWidth;
        imageHeight = minimumHeight;
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener
    {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector)
        {
            // Marks the gesture as a pinch so that ACTION_MOVE also pans while zooming.
            touchMode = ZOOM;
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector)
        {
            float scaleFactor = detector.getScaleFactor();
            float origScale = currentScale;
            currentScale *= scaleFactor;

            // Clamping recomputes the factor so the matrix reaches exactly the limit. For example,
            // currentScale 3.5 with factor 1.5 would give 5.25, so it becomes 4 and the factor
            // becomes 4 / 3.5.
            if (currentScale > maxScale)
            {
                currentScale = maxScale;
                scaleFactor = maxScale / origScale;
            }
            else if (currentScale < minScale)
            {
                currentScale = minScale;
                scaleFactor = minScale / origScale;
            }

            // The pan limits grow with the zoom, so they must be updated before the bounds checks
            // below.
            maxTransX = ((viewWidth * currentScale) - viewWidth) - (2f * fitOffsetX * currentScale);
            maxTransY = ((viewHeight * currentScale) - viewHeight) - (2f * fitOffsetY * currentScale);

            // While the zoomed image still fits the view on at least one axis, it scales about the
            // view centre; otherwise it scales about the pinch focus.
            if ((fitWidth * currentScale <= viewWidth) || (fitHeight * currentScale <= viewHeight))
            {
                matrix.postScale(scaleFactor, scaleFactor, viewWidth / 2f, viewHeight / 2f);

                // Shrinking can expose an edge, so the translation is pulled back between 0 and
                // -maxTrans on the axis where the image overflows the view.
                if (scaleFactor < 1f)
                {
                    matrix.getValues(matrixValues);
                    float transX = matrixValues[Matrix.MTRANS_X];
                    float transY = matrixValues[Matrix.MTRANS_Y];

                    if (scaleFactor < 1f)
                    {
                        if (Math.round(fitWidth * currentScale) < viewWidth)
                        {
                            if (transY < -maxTransY)
                                matrix.postTranslate(0f, -(transY + maxTransY));
                            else if (transY > 0f)
                                matrix.postTranslate(0f, -transY);
                        }
                        else
                        {
                            if (transX < -maxTransX)
                                matrix.postTranslate(-(transX + maxTransX), 0f);
                            else if (transX > 0f)
                                matrix.postTranslate(-transX, 0f);
                        }
                    }
                }
            }
            else
            {
                matrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
                matrix.getValues(matrixValues);
                float transX = matrixValues[Matrix.MTRANS_X];
                float transY = matrixValues[Matrix.MTRANS_Y];

                // adjust to not leave the screen
                if (scaleFactor < 1f)
                {
                    if (transX < -maxTransX)
                        matrix.postTranslate(-(transX + maxTransX), 0f);
                    else if (transX > 0f)
                        matrix.postTranslate(-transX, 0f);

                    if (transY < -maxTransY)
                        matrix.postTranslate(0f, -(transY + maxTransY));
                    else if (transY > 0f)
                        matrix.postTranslate(0f, -transY);
                }
            }
            return true;
        }
    }

}
