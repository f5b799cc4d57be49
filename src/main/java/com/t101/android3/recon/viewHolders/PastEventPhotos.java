package com.t101.android3.recon.viewHolders;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.t101.android3.recon.R;
import com.t101.android3.recon.databinding.GalleryThumbGridItemBinding;
import com.t101.android3.recon.helpers.ImageNetworkHelper;
import com.t101.android3.recon.listeners.PhotoGalleryListener;
import com.t101.android3.recon.model.ApiEventPhoto;

/**
 * Grid thumbnail for a past event photo. A tap either starts age verification or
 * selects the photo.
 */
public class PastEventPhotos extends RecyclerView.ViewHolder {
    ImageView thumbnailView;
    private final PhotoGalleryListener listener;

    public PastEventPhotos(View view, PhotoGalleryListener listener) {
        super(view);
        GalleryThumbGridItemBinding b = GalleryThumbGridItemBinding.bind(view);
        thumbnailView = b.image;
        this.listener = listener;
    }

    public void bindPhoto(ApiEventPhoto photo) {

        // With no photo or no image id, the blank thumbnail is shown and any click listener from
        // an earlier bind stays in place.
        if (null == photo || photo.ImageGuid == null) {
            thumbnailView.setImageResource(R.drawable.blank_thumb);
            return;
        }

        // Age-restricted photos show the verification image in place of the thumbnail, and a tap
        // calls onAgeRestrictedPhotoClicked, not a selection.
        if (photo.requiresAgeVerification()) {
            thumbnailView.setImageResource(R.drawable.verification_required);
            thumbnailView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PastEventPhotos.this.listener.onAgeRestrictedPhotoClicked();
                }
            });
        } else {
            ImageNetworkHelper.loadThumbnailByUrl(thumbnailView, photo.ThumbnailUrl, photo);
            thumbnailView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition() is evaluated at tap time, not at bind time.
                    PastEventPhotos.this.listener.onGalleryImageSelected(PastEventPhotos.this.getAdapterPosition());
                }
            });
        }
    }
}
