package com.t101.android3.recon.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.t101.android3.recon.R;
import com.t101.android3.recon.helpers.ImageHelper;
import com.t101.android3.recon.helpers.ImageNetworkHelper;
import com.t101.android3.recon.model.ApiGallery;
import com.t101.android3.recon.model.ApiImage;
import com.t101.android3.recon.model.GalleryListItemHolder;

import java.util.ArrayList;

/**
 * Gallery list. Galleries whose thumbnail classification is not allowed use a separate obscured
 * layout.
 */
public class GalleryListAdapter extends ArrayAdapter<ApiGallery> {

    private LayoutInflater inflater;
    private int layoutResId;
    private Context context;

    /**
     * context must be an Activity, otherwise the cast in the constructor throws
     * ClassCastException.
     */
    public GalleryListAdapter(Context context, int resource,
                              ArrayList<ApiGallery> items) {
        super(context, resource, items);

        this.layoutResId = resource;
        this.context = context;

        // cache inflater
        inflater = ((Activity) context).getLayoutInflater();
    }

    /**
     *  Obtain and load the image
     */
    private void bindThumbnail(final ApiGallery gallery, final GalleryListItemHolder holder) {
        final ApiImage image = gallery.Thumbnail;

        // check we have a image/gallery need to show a blank image
        final boolean isInvalidImage = (image == null || image.Classification == null);
        // A missing thumbnail or classification shows the blank thumb instead of loading a URL.
        if (isInvalidImage)
            ImageNetworkHelper.showResourceImage(holder.ImgThumbnail, R.drawable.blank_thumb);
        else {
            final String url = image.ThumbnailUrl;
            ImageNetworkHelper.loadThumbnailByUrl(holder.ImgThumbnail, url, image);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        GalleryListItemHolder holder;

        ApiGallery gallery = this.getItem(position);

        // A null gallery returns convertView unchanged, which may itself be null.
        if (gallery == null)
            return view;

        // check whether we are going to need to show blocked/obscured view or standard one
        final ApiImage thumb = gallery.Thumbnail;

        // A null thumbnail counts as allowed and gets the standard layout.
        final boolean isNotAllowed = thumb != null && !ImageHelper.isClassificationAllowed(thumb.Classification);

        // if the image is blocked we use an obscured view attach to the object to prevent recycling
        if (isNotAllowed) {
            // Blocked rows always get a freshly inflated view. convertView is not reused for them.
            view = inflater.inflate(R.layout.blocked_resource_gallery_list_item, parent, false);
            holder = new GalleryListItemHolder(view);
            view.setTag(holder);
        } else {
            if (view == null) {
                // not seen this view before, need to inflate and create holder
                view = inflater.inflate(layoutResId, parent, false);
                holder = new GalleryListItemHolder(view);
                view.setTag(holder);

                // The thumbnail is loaded for freshly inflated views and for recycled ones.
                bindThumbnail(gallery, holder);
            } else {
                // have recycled view, can grab holder from Tag
                holder = (GalleryListItemHolder) view.getTag();
                bindThumbnail(gallery, holder);
            }
        }

        // No point binding sizes/views if we have no data
        if (getCount() == 0)
            return view;

        // Set before the name check below, so the type is always current even when the rest is
        // skipped.
        holder.GalleryType = gallery.Type;

        String currentName = holder.TxtGalleryName.getText().toString();

        // only update if we really have to.
        if (gallery.Name.equals(currentName))
                return view;

        holder.GalleryId = gallery.Id;
        holder.TxtGalleryName.setText(gallery.Name);
        // NumberOfphotos is a format string filled with gallery.Count.
        holder.TxtNumPhotos.setText(String.format(
                context.getString(R.string.NumberOfphotos), gallery.Count)
        );

        return view;
    }
}
