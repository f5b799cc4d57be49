/*
 * Looks up a gallery row's thumbnail, name and photo-count views once from the given view. It
 * keeps them alongside the gallery id and gallery type, which callers assign after construction.
 */
package com.t101.android3.recon.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.t101.android3.recon.R;

public class GalleryListItemHolder {
    public final ImageView ImgThumbnail;
    public final TextView TxtGalleryName;
    public final TextView TxtNumPhotos;
    public        int     GalleryId;

    public GalleryListItemHolder(View view) {
        ImgThumbnail = view.findViewById(R.id.imgThumbnail);
        TxtGalleryName = view.findViewById(R.id.txtGalleryName);
        TxtNumPhotos = view.findViewById(R.id.txtNumPhotos);
    }

    public int GalleryType ;
}
