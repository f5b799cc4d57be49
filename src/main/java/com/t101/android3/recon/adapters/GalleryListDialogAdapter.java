/*
 * Lists galleries in a dialog. Each row shows the gallery's name, photo count and thumbnail, plus
 * a badge with the number of images selected in that gallery. getView inflates a fresh row on
 * every call, ignoring convertView, and hands it to a new GalleryListDialogItemHolder that looks
 * up its views and binds the GalleryManagerItem. setItems replaces the whole contents.
 */
package com.t101.android3.recon.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.t101.android3.recon.R;
import com.t101.android3.recon.helpers.ImageNetworkHelper;
import com.t101.android3.recon.model.ApiImage;
import com.t101.android3.recon.model.GalleryManagerItem;

import java.util.ArrayList;
import java.util.UUID;

public class GalleryListDialogAdapter extends ArrayAdapter<GalleryManagerItem> {

    final LayoutInflater inflater;
    final int layoutResId;

    /**
     * The context must be an Activity, or the cast fails when the inflater is cached.
     */
    public GalleryListDialogAdapter(Context context, int resource, ArrayList<GalleryManagerItem> items) {
        super(context, resource, items);

        layoutResId = resource;

        // cache inflater
        inflater = ((Activity) context).getLayoutInflater();
    }

    /**
     * Caches a row's views and the photo count format string read from the NumberOfphotos
     * resource.
     */
    private class GalleryListDialogItemHolder
    {

        private final TextView nameText;
        private final TextView photoCountText;
        private final ImageView thumbnailView;
        private final TextView badgeCountText;

        private final String photoCountFormat;

        public GalleryListDialogItemHolder(View v) {
            nameText = v.findViewById(R.id.txtGalleryName);
            photoCountText = v.findViewById(R.id.txtNumPhotos);
            thumbnailView = v.findViewById(R.id.imgThumbnail);
            badgeCountText = v.findViewById(R.id.selectedPhotosInGalleryBadgeCount);

            photoCountFormat = v.getResources().getString(R.string.NumberOfphotos);
        }

        /**
         * A row missing any of the four ids is left unbound, because bind checks this before it
         * touches the views.
         */
        private boolean hasAllViews() {
            return (nameText != null
                    && thumbnailView != null
                    && photoCountText != null
                    && badgeCountText != null);
        }

        /**
         * Leaves the row as inflated when the item or its gallery is null.
         */
        public void bind(final GalleryManagerItem item) {

            if (item == null || item.Gallery == null)
                return;

            // no point continuing here avoids null tests below
            if (!hasAllViews())
                return;

            nameText.setText(item.Gallery.Name);

            int count = item.Gallery.Count;

            // clear any invalid values
            if (count < 0) {
                // A negative count such as -3 is shown as 0 in the photo count format.
                count = 0;
            }

            photoCountText.setText(String.format(photoCountFormat, count));

            final ApiImage image = item.Gallery.Thumbnail;

            // A thumbnail is loaded only when the image and its Id are present; the URL itself is
            // not checked here.
            if (image != null && image.Id != null) {
                final String url = image.ThumbnailUrl;
                ImageNetworkHelper.loadThumbnailByUrl(thumbnailView, url, image);
            } else {
                // show a blank place holder image
                ImageNetworkHelper.showPlaceholder(thumbnailView);

            }

            // if we have selected images display the selected count otherwise hide
            final ArrayList<UUID> selectedIds = item.SelectedImageIds;
            if (selectedIds == null
                    || selectedIds.isEmpty()) {
                // INVISIBLE hides the badge but keeps its space in the layout.
                badgeCountText.setVisibility(View.INVISIBLE);
            } else {
                final String text = String.valueOf(item.SelectedImageIds.size());
                badgeCountText.setText(text);
                badgeCountText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A null list is ignored and the current contents stay. Otherwise the old items are cleared
     * and the new ones added before the refresh.
     */
    public void setItems(final ArrayList<GalleryManagerItem> items) {
        if (items == null)
            return;

        clear();
        addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row and a new holder are made for every position, so no state carries over from
        // recycled rows.
        convertView = inflater.inflate(layoutResId, parent, false);

        final GalleryListDialogItemHolder holder = new GalleryListDialogItemHolder(convertView);

        // No point binding sizes/views if we have no data
        if (getCount() == 0)
            return convertView;

        final GalleryManagerItem item = this.getItem(position);
        holder.bind(item);

        return convertView;
    }
}
