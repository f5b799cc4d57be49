/*
 * A profile image entry that carries a count of restricted images, set once at construction and
 * exposed read-only.
 */
package com.t101.android3.recon.model;

public class RestrictedNoticeImage extends ApiProfileImage {

    private final int restrictedImagesCount;

    public RestrictedNoticeImage(int restrictedImagesCount) {
        this.restrictedImagesCount = restrictedImagesCount;
    }

    public int getRestrictedImagesCount() {
        return restrictedImagesCount;
    }
}
