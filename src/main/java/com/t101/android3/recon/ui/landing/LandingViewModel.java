/*
 * Holds three Android resource IDs, two strings and one drawable, that are fixed at construction
 * and read back unchanged through the getters.
 */
package com.t101.android3.recon.ui.landing;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

class LandingViewModel {

    @StringRes
    private final int title;

    @StringRes
    private final int description;

    @DrawableRes
    private final int drawable;

    public LandingViewModel(@StringRes int title, @StringRes int description, @DrawableRes int drawable) {
        this.title = title;
        this.description = description;
        this.drawable = drawable;
    }

    /**
     * The getters lack the resource annotations, so lint cannot check how callers use these plain
     * ints.
     */
    public int getDrawable() {
        return drawable;
    }

    public int getDescription() {
        return description;
    }

    public int getTitle() {
        return title;
    }

}
