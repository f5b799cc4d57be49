/*
 * Shows event photos as grid thumbnails in a RecyclerView, backed by the list passed to the
 * constructor. addPhotos appends to that list and reports the inserted range, getPhoto gives
 * bounds-checked access by position, and every holder receives the same PhotoGalleryListener.
 */
package com.t101.android3.recon.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.t101.android3.recon.R;
import com.t101.android3.recon.listeners.PhotoGalleryListener;
import com.t101.android3.recon.model.ApiEventPhoto;
import com.t101.android3.recon.viewHolders.PastEventPhotos;

import java.util.ArrayList;

public class PastEventPhotosAdapter extends RecyclerView.Adapter<PastEventPhotos>
{
    /**
     * Kept by reference from the constructor. Additions through addPhotos are reported, but
     * changes other code makes to this list are not.
     */
    private final ArrayList<ApiEventPhoto> photos;
    private final PhotoGalleryListener listener;


    public PastEventPhotosAdapter(ArrayList<ApiEventPhoto> photos, PhotoGalleryListener listener)
    {
        super();
        this.photos = photos;
        this.listener = listener;
    }

    public void addPhotos(ArrayList<ApiEventPhoto> newPhotos)
    {
        // The position is taken before addAll, so it is the index of the first new photo. For
        // example, 10 existing photos plus 5 new ones gives notifyItemRangeInserted(10, 5).
        int position = this.photos.size();
        this.photos.addAll(newPhotos);
        notifyItemRangeInserted(position, newPhotos.size());
    }

    public ApiEventPhoto getPhoto(int position)
    {
        // Positions at or past the end return null. Negative positions are not checked and reach
        // photos.get, which throws IndexOutOfBoundsException.
        if(position >= photos.size())
        {
            return null;
        }
        return photos.get(position);
    }

    @Override
    public void onBindViewHolder(PastEventPhotos holder, int position)
    {
        holder.bindPhoto(photos.get(position));
    }

    @Override
    public PastEventPhotos onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new PastEventPhotos(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.gallery_thumb_grid_item, parent, false), listener);
    }

    @Override
    public int getItemCount()
    {
        return photos.size();
    }
}
