/*
 * Pairs an ApiImage with the click listener for it. The generic bounds only restrict the
 * constructor's arguments, and both getters return the base types.
 */
package com.t101.android3.recon.model;

import android.view.View;

public class ClickableImage<K extends ApiImage, V extends View.OnClickListener>  {

    private final ApiImage apiImage;

    private final View.OnClickListener listener;

    public ClickableImage(K apiImage, V listener) {
        this.apiImage = apiImage;
        this.listener = listener;
    }

    public ApiImage getApiImage() {
        return apiImage;
    }

    public View.OnClickListener getListener() {
        return listener;
    }

}
