/*
 * Caches the thumbnail and restricted-count views found in one inflated image cell, alongside
 * message and image ids that callers set later.
 */
package com.t101.android3.recon.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.t101.android3.recon.R;

import java.util.UUID;

public class ProfileImageHolder {
    public final ImageView ImgThumbnail;
    public final TextView imageCount;
    public String MessageId;
    public UUID Id;

    public ProfileImageHolder(View v) {
        ImgThumbnail = v.findViewById(R.id.imgThumbnail);
        imageCount = v.findViewById(R.id.restrictedImageCount);
    }
}
