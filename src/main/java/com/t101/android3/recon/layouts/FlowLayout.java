/*
 * Places child views left to right and wraps them onto a new row when the next child would pass
 * the right edge. onMeasure measures the visible children and stores a single row height in
 * lineHeight, and onLayout reuses that field as the step between rows, so measuring must come
 * before layout, as the view system's measure-then-layout pass provides. Spacing comes from
 * FlowLayout.LayoutParams, and GONE children take no space.
 */
package com.t101.android3.recon.layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class FlowLayout extends ViewGroup {
    /**
     * Row step shared by all rows; onMeasure writes it, onLayout reads it, and it is zero before
     * the first measure.
     */
    private int lineHeight;

    public FlowLayout(Context context) {
        super(context);

    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only FlowLayout.LayoutParams pass, so the casts in onMeasure and onLayout succeed;
        // ViewGroup converts other params through generateLayoutParams when a child is added.
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(1, 1); // default is to move over by 1 pixel each
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // The incoming values are discarded, so any converted child gets the one-pixel default
        // spacing.
        return new LayoutParams(1, 1);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int maxWidth = r - l;
        int x = getPaddingLeft();
        int y = getPaddingTop();

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                int childw = child.getMeasuredWidth();
                int childh = child.getMeasuredHeight();
                LayoutParams lp =
                        (LayoutParams) child.getLayoutParams();
                // Wraps when the child would cross the right edge: with width 300, children 100,
                // 150 and 80 wide and spacing 1 sit at x 0 and 101, then 252 plus 80 exceeds 300,
                // so the third child starts a new row.
                if (x + childw > maxWidth) {
                    x = getPaddingLeft();
                    y += lineHeight;
                }
                child.layout(x, y, x + childw, y + childh);
                x += childw + lp.horizontalSpacing;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize =
                MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int heightSize =
                MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        int count = getChildCount();
        int lineHeight = 0;
        int xPos = getPaddingLeft();
        int yPos = getPaddingTop();

        int childHeightMeasureSpec;
        // Children are height-bounded only when this view is AT_MOST; for EXACTLY or UNSPECIFIED
        // they are measured unbounded.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            childHeightMeasureSpec =
                    MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.AT_MOST);
        } else {
            childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                LayoutParams lp =
                        (LayoutParams) child.getLayoutParams();
                child.measure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.AT_MOST),
                        childHeightMeasureSpec);
                int childw = child.getMeasuredWidth();
                // Maximum over all children rather than per row, so every row gets the same
                // height.
                lineHeight =
                        Math.max(lineHeight, child.getMeasuredHeight() + lp.verticalSpacing);

                if (xPos + childw > widthSize) {
                    xPos = getPaddingLeft();
                    yPos += lineHeight;
                }

                xPos += childw + lp.horizontalSpacing;
            }
        }
        this.lineHeight = lineHeight;

        int width = widthSize;
        int height;
        // Unbounded height fits all rows, AT_MOST fits them but caps at the bound, and EXACTLY
        // takes the given size.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            height = yPos + lineHeight;

        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            height = yPos + lineHeight;
            if (height > heightSize) {
                height = heightSize;
            }
        } else {
            height = heightSize;
        }
        setMeasuredDimension(width, height);
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        public final int horizontalSpacing;
        public final int verticalSpacing;

        public LayoutParams(int horizontalSpacing, int verticalSpacing) {
            // Width and height are set to 0; onMeasure ignores them and builds its own specs for
            // children.
            super(0, 0);
            this.horizontalSpacing = horizontalSpacing;
            this.verticalSpacing = verticalSpacing;
        }
    }
}
