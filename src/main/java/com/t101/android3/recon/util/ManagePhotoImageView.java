/*
 * Changes only measurement; every constructor defers to ImageView unchanged.
 */
package com.t101.android3.recon.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that keeps itself square by using its measured width as its height
 */
public class ManagePhotoImageView extends ImageView
{
    public ManagePhotoImageView(Context context)
    {
        super(context);
    }

    public ManagePhotoImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ManagePhotoImageView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // super.onMeasure must run first so that getMeasuredWidth holds this pass's width. The
        // height offered by the parent is ignored, even under an exact height spec.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
