/*
 * ScrollView that estimates vertical scroll velocity from successive scroll changes and, once
 * bounds are set, snaps to a position when the finger lifts. onScrollChanged forwards to an
 * optional listener and updates the velocity and the accelerating and decelerating flags.
 * getScrollSpeed sorts that velocity into codes 100 to 104. onTouch uses the code, the scroll
 * position and the two bounds to run a release callback, smooth-scroll to topBound or bottomBound,
 * or let the event through. Touch handling is registered only by setBounds.
 */
package com.t101.android3.recon.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.t101.android3.recon.helpers.DebugHelper;

import java.util.concurrent.Callable;

public class T101ScrollView extends ScrollView implements View.OnTouchListener {

    //region Member Variables
    private Callable<Void> releaseAction;

    private ScrollViewListener scrollListener = null;

    /**
     * Signed pixels per millisecond from the latest scroll change; positive when the scroll
     * position decreases (oldt greater than t).
     */
    private double scrollVelocity;
    private double previousVelocity;
    /**
     * Epoch milliseconds of the previous change, seeded by setScrollViewListener; while it is
     * zero, the first change gives a velocity near zero.
     */
    private double lastScrollTime;

    public boolean accelerating = false;
    public boolean decelerating = false;

    private int topBound = 0;
    private int bottomBound = 0;

    //endregion

    public T101ScrollView(Context context) {
        super(context);
    }

    public T101ScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public T101ScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    //region Public Methods
    public void runReleaseAction(){
        try {
            // An unset callable raises NullPointerException, which is caught and printed like any
            // other exception from the callable.
            releaseAction.call();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }//endregion

    public void setBounds (int topLimitPx, int bottomLimitPx){
        // Equal bounds are rejected and the touch listener stays unregistered.
        if (topLimitPx == bottomLimitPx) return;

        topBound = topLimitPx;
        bottomBound = bottomLimitPx;

        this.setOnTouchListener(this);
    }

    public int getBottomBound(){
        return bottomBound;
    }

    // 100 = stopped, 101 = down fast, 103 = down slow, 102 = up fast, 104 = up slow
    public int getScrollSpeed(){
        // Converts px/ms to px/s; for example 0.0005 gives 0.5, which returns 104, and -0.003
        // gives -3, which returns 101.
        double scrollSpeed = scrollVelocity * 1000;

        DebugHelper.logInfo(String.format("SCROLL SPEED = %f", scrollSpeed));

        if (scrollSpeed == 0)
            return 100;

        else if (scrollSpeed < 0)
        {
            if (scrollSpeed < -1)
                return 101;
            else
                return 103;
        }
        else
        {
            if (scrollSpeed > 1)
                return 102;
            else
                return 104;
        }
    }

    //region ScrollView Overrides
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if(scrollListener != null) {
            scrollListener.onScrollChanged(this, l, t, oldl, oldt);
        }

        double currentTime = System.currentTimeMillis();
        double yChange = oldt - t;
        // timeChange is measured from lastScrollTime, the time of the previous scroll change. A
        // zero timeChange makes the double division give infinity, or NaN if yChange is also zero.
        double timeChange = currentTime - lastScrollTime;
        double currentVelocity = yChange / timeChange;

        // Only the magnitude is compared for acceleration; the direction stays in scrollVelocity.
        if (currentVelocity < 0)
            currentVelocity = currentVelocity * -1;

        if (currentVelocity < previousVelocity)
        {
            decelerating = true;
            accelerating = false;
        }

        if (currentVelocity > previousVelocity)
        {
            decelerating = false;
            accelerating = true;
        }

        if (currentVelocity == previousVelocity)
        {
            decelerating = false;
            accelerating = false;
        }

        previousVelocity = currentVelocity;
        scrollVelocity = yChange / timeChange;
        lastScrollTime = currentTime;

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Only a finger release is examined; every other action falls through to return false.
        if (event.getAction() == MotionEvent.ACTION_UP)
        {
            float touchY = event.getY();
            int currentY = getScrollY();

            int scrollSpeed =  getScrollSpeed();

            //At the top, scroll stopped or slowly moving up
            if (touchY < bottomBound && currentY == 0 &&
                    (scrollSpeed == 100 || scrollSpeed == 104))
            {
                // At the very top, with the touch above bottomBound and scrolling stopped or
                // slowly upward, the release action runs and the event is consumed.
                runReleaseAction();
                return true;
            }

            //In between values
            else if (currentY < bottomBound && (scrollSpeed == 102 ||
                    scrollSpeed==  104))
            {
                // Above bottomBound while moving upward, the view snaps to topBound.
                smoothScrollTo(0, topBound);
                return true;
            }
            //below first minimum
            else if (scrollSpeed ==  101 ||
                    scrollSpeed  ==  103)
            {
                // Moving downward above bottomBound snaps to bottomBound; at or below it, control
                // falls through to return false.
                if (currentY < bottomBound) {
                    smoothScrollTo(0, bottomBound);
                    return true;
                }
            }
            //within acceptable bound up and scroll up speed
            else if ((scrollSpeed  ==  102 ||
                    scrollSpeed  ==  104)
                    && currentY > bottomBound && currentY < bottomBound * 1.5)
            {
                // Upward movement between bottomBound and 1.5 times bottomBound snaps back; with
                // bottomBound 200 this covers positions 201 to 299.
                smoothScrollTo(0, bottomBound);
                return true;
            }

            DebugHelper.logInfo(String.format("SCROLL Y LOC = %d", currentY));

        }
        // Returning false leaves the event to the ScrollView's own handling.
        return false;
    }
    //endregion


    public void setCallable(Callable<Void> releaseCallable) {
        this.releaseAction = releaseCallable;
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollListener = scrollViewListener;
        // Resets the timing baseline so the first velocity is measured from when the listener was
        // attached.
        this.lastScrollTime = System.currentTimeMillis();
    }
}
