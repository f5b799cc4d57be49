package com.t101.android3.recon.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.model.ApiAppSettings;
import com.t101.android3.recon.model.MinimumImageSize;

public class T101PinchAndZoomImageView extends AppCompatImageView {

    private Drawable drawable;
    private float minScale;
    private float maxScale;

    private int thumbnailWidth;
    private int thumbnailHeight;
    private int originalHeight;
    private int originalWidth;

    private float scaleFactor = 1.f;  // scale factor
    private float positionX = 0.f;
    private float positionY = 0.f;
    private float lastTouchX;
    private float lastTouchY;

    private int activePointerId;

    private final ScaleGestureDetector scaleDetector;
    private boolean firstDraw = true;
    private int touchCount;

    public T101PinchAndZoomImageView(Context context) {
        this(context, null);

        int imgId = context.getResources().getIdentifier("imagename", "drawable", "packagename");
        if (imgId != 0) {
            Drawable img = context.getResources().getDrawable(imgId);
            drawable = img;
            drawable.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());
        }
    }

    public T101PinchAndZoomImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private class ScaleListener
            extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {

            float mScaleFactor = detector.getScaleFactor();
            // Pinch steps compound, then are clamped. For example, 2.0 × 1.1 = 2.2, provided it
            // lies within [minScale, maxScale].
            scaleFactor *= mScaleFactor;

            // Don't let the object get too small or too large.
            scaleFactor = Math.max(minScale, Math.min(scaleFactor, maxScale));

            invalidate();
            return true;
        }
    }

    public T101PinchAndZoomImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
    }

    /**
     * The negative half of the horizontal overflow, which centers the image. For example, width
     * 1000 at scale 0.5 gives 500; with a thumbnail of 300 the gutter is 200, so this returns
     * -100.
     */
    private float getImageGutterX() {
        float scaledWidth = originalWidth * scaleFactor;
        float gutter = scaledWidth - thumbnailWidth;
        return -half(gutter);
    }

    private float getImageGutterY() {
        float scaledHeight = originalHeight * scaleFactor;
        float gutter = scaledHeight - thumbnailHeight;
        return -half(gutter);
    }

    private float getMinimumSize() {
        float min = 400;

        ApiAppSettings appSettingsCache = T101Application.getInstance().getAppSettingsCache().get();
        if (appSettingsCache != null) {
            MinimumImageSize minimumImageSize = appSettingsCache.minimumImageSize;
            if (minimumImageSize != null) {
                min = Math.min(minimumImageSize.width, minimumImageSize.height);
            }
        }

        return min;
    }

    /**
     * Get the min and max scales we can use for this image.
     * The scales are calculated when the image is drawn for the first time.
     */
    private void computeScaleLimits() {

        float minimumPixels = getMinimumSize();

        // The smaller of the two original image dimensions.
        float minDimension = Math.min(originalWidth, originalHeight);

        float minDesiredSize = minDimension;
        float maxDesiredSize = minimumPixels / minDesiredSize;

        // For example, minimumPixels 400 and a smallest side of 8000 give 0.05 × 100 = 5. A side
        // of 2000 gives 20, which is capped to 10. A zero original size divides to Infinity, so
        // the cap applies.
        float maxPercentage = 100 * maxDesiredSize;
        float cappedMax = 10;
        maxScale = Math.min(maxPercentage, cappedMax); // cap max scale at 10x

        /*
         * Calculate the minimum scale at which the full image fits within a container of thumbnailWidth.
         * Take the smaller of the two dimensions and calculate the scale we would need at minimum for this to fit.
         * A 20% gutter is added so that the image is padded when fit.
         */
        float largestDimension = Math.min(originalWidth, originalHeight);
        double relativeScale = thumbnailWidth / largestDimension;
        double bufferPercent = 0.2;
        double gutter = relativeScale * bufferPercent;
        // Thumbnail width over the smaller side, plus 20%. For example, 300 / 1000 = 0.3 becomes
        // 0.36.
        float minimumScale = (float) (relativeScale + gutter);
        minScale = minimumScale;

        // If the minimum scale is above actual size,
        // use the minimum scale as the "100% point" to display the image at.
        if (minimumScale > 1) {
            scaleFactor = minimumScale;
        }
    }

    /**
     * Keeps positionX within [2 × getImageGutterX(), 0]; a move past either end snaps to that end.
     * When the scaled image is narrower than the thumbnail, twice the gutter is positive and no
     * move passes both checks, so the position snaps to 0 or to that value.
     */
    private void applyHorizontalDelta(float deltaX) {

        if (exceedsLeftEdge(deltaX)) {
            if (exceedsRightEdge(deltaX)) {
                positionX += deltaX;
            } else {
                // hit the right edge, prevent the image from moving over the right margin.
                positionX = getImageGutterX() * 2;
            }
        } else {
            // hit the left edge, prevent the image from moving over the left margin.
            positionX = 0;
        }
    }

    private void applyVerticalDelta(float deltaY) {
        if (exceedsTopEdge(deltaY)) {
            if (exceedsBottomEdge(deltaY)) {
                positionY += deltaY;
            } else {
                // hit the bottom edge, prevent the image from moving over the bottom margin.
                positionY = getImageGutterY() * 2;
            }
        } else {
            // hit the top edge, prevent the image from moving over the top margin.
            positionY = 0;
        }
    }

    /**
     * Center the image within this view.
     */
    private void centerImage() {

        Rect parentBounds = new Rect();
        ((View) getParent()).getGlobalVisibleRect(parentBounds);

        positionX = getImageGutterX();
        positionY = getImageGutterY();
    }

    private float half(float input) {
        return input / 2;
    }

    private boolean exceedsBottomEdge(float deltaY) {
        return positionY + deltaY > getImageGutterY() * 2;
    }

    private boolean exceedsLeftEdge(float deltaX) {
        return positionX + deltaX < 0;
    }

    private boolean exceedsRightEdge(float deltaX) {
        return positionX + deltaX > getImageGutterX() * 2;
    }

    private boolean exceedsTopEdge(float deltaY) {
        return positionY + deltaY < 0;
    }

    /**
     * Get the calculated x position that we can use to offset the image in relation to its parent.
     * @return The position this view should be offset by from the left edge of its parent.
     */
    public float getPositionX() {
        // Panning keeps positionX at 0 or below, so its magnitude is the offset from the left
        // edge.
        return Math.abs(positionX);
    }

    /**
     * Get the calculated y position that we can use to offset the image in relation to its parent.
     * @return The position this view should be offset by from the top edge of its parent.
     */
    public float getPositionY() {
        return Math.abs(positionY);
    }

    /**
     * Get the scale factor that is currently applied to the underlying view canvas.
     * @return The scale factor that will be applied on the next view invalidation.
     */
    public float getScaleFactor() {
        return scaleFactor;
    }

    public float getThumbnailWidth() {
        return thumbnailWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (firstDraw) {
            firstDraw = false;

            // Ensure we render the initial image at the center.
            centerImage();

            // Get the min and max scales we will allow the image to be scaled to.
            computeScaleLimits();
        }

        canvas.save();

        // Render the image at the calculated scale, ensure we render relative to the canvas.
        canvas.translate(positionX, positionY);
        canvas.scale(scaleFactor, scaleFactor);
        drawable.draw(canvas);

        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // let the ScaleGestureDetector inspect all events.
        scaleDetector.onTouchEvent(event);

        final int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                touchCount++;
                // Store the coordinates and pointer id of the point we are touching.
                // If we already started traversing a point, don't set it again!
                if (touchCount <= 1 && touchCount > 0) {
                    final float x = event.getX();
                    final float y = event.getY();

                    lastTouchX = x;
                    lastTouchY = y;
                    activePointerId = event.getPointerId(0);
                }
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                // More than one pointer on the screen!
                // Bail out because we can't apply pinch and pan at the same time.
                if (touchCount > 1) {
                    return true;
                }

                // Find the index of the active pointer and fetch its position
                final int pointerIndex =
                        event.findPointerIndex(activePointerId);
                activePointerId = event.getPointerId(pointerIndex);

                final float x = event.getX();
                final float y = event.getY();

                // Only move if the ScaleGestureDetector isn't processing a gesture.
                if (!scaleDetector.isInProgress()) {

                    // Scale the touch distance by the current scale factor so panning keeps pace with the zoom.
                    float distanceTouchX = x - lastTouchX;
                    float distanceTouchY = y - lastTouchY;

                    // At scale 2, a 10 px finger move pans the image by 20 px.
                    float deltaX = distanceTouchX * scaleFactor;
                    float deltaY = distanceTouchY * scaleFactor;

                    applyHorizontalDelta(deltaX);
                    applyVerticalDelta(deltaY);
                    invalidate();
                }

                lastTouchX = x;
                lastTouchY = y;
                break;
            }

            case MotionEvent.ACTION_UP: {
                touchCount--;
                // Only clear the active pointer once no touches remain.
                if (touchCount > 0) {
                    return true;
                }

                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                // The whole gesture was cancelled, so no touches remain.
                touchCount = 0;
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                // Extract the index of the pointer that left the touch sensor
                final int pointerIndex = (event.getAction() &
                        MotionEvent.ACTION_POINTER_INDEX_MASK) >>
                        MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int pointerId = event.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    // This was our active pointer going up. Choose
                    // a new active pointer and adjust accordingly.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    lastTouchX = event.getX(newPointerIndex);
                    lastTouchY = event.getY(newPointerIndex);
                    activePointerId = event.getPointerId(newPointerIndex);
                    invalidate();
                }
                break;
            }
        }
        // Every event is consumed so this view keeps receiving the rest of the gesture.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Passing true makes the next draw re-center the image and recompute the scale limits, for
     * example after new sizes are set.
     */
    public void setFirstDraw(boolean firstDraw) {
        this.firstDraw = firstDraw;
    }

    /**
     * This reference is what onDraw draws.
     */
    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        this.drawable = drawable;
    }

    /**
     * Set the height of the original, full sized image.
     * @param imageHeight The height of the original image, in pixels.
     */
    public void setOriginalHeight(int imageHeight) {
        originalHeight = imageHeight;
    }

    /**
     * Set the width of the original, full sized image.
     * @param imageWidth The width of the original image, in pixels.
     */
    public void setOriginalWidth(int imageWidth) {
        originalWidth = imageWidth;
    }

    /**
     * Set the height of this view's thumbnail image.
     * @param height The pixel height of the thumbnail image.
     */
    public void setThumbnailHeight(int height) {
        thumbnailHeight = height;
    }

    /**
     * Set the width of the thumbnail for this image.
     * @param thumbnailWidth The width, in pixels, of the thumbnail of this image.
     */
    public void setThumbnailWidth(int thumbnailWidth) {
        this.thumbnailWidth = thumbnailWidth;
    }
}
