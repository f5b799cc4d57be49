/*
 * Supplies views for a list of profile images through ArrayAdapter, with a separate view for
 * RestrictedNoticeImage entries. getView chooses between two builders. createRestrictedView shows
 * a pluralised count and opens RestrictedOverlayNotice when tapped. bindImageView fills in missing
 * thumbnail and full-size URLs from SettingsHelper, then starts a thumbnail load through
 * ImageNetworkHelper. A new view is inflated on every call and convertView is never reused.
 * messageId is public state copied into each image holder.
 */
package com.t101.android3.recon.adapters;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.t101.android3.recon.R;
import com.t101.android3.recon.RestrictedOverlayNotice;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.T101MainActivity;
import com.t101.android3.recon.enums.AndroidImageSize;
import com.t101.android3.recon.helpers.ImageNetworkHelper;
import com.t101.android3.recon.helpers.SettingsHelper;
import com.t101.android3.recon.model.ApiProfileImage;
import com.t101.android3.recon.model.ProfileImageHolder;
import com.t101.android3.recon.model.RestrictedNoticeImage;

import java.util.ArrayList;
import java.util.UUID;

public class ProfileImageAdapter extends ArrayAdapter<ApiProfileImage>
{
    /**
     * This is the same list handed to ArrayAdapter's constructor as its backing list, so getCount
     * and getItem read from it.
     */
    public ArrayList<ApiProfileImage> images;
    private LayoutInflater inflater;
    private int layoutResource;
    private Boolean selectable;
    private final T101MainActivity activity;
    /**
     * Copied into each holder's MessageId at bind time. Views that already exist keep the value
     * they were given.
     */
    public String messageId = "";

    public ProfileImageAdapter(T101MainActivity activity, int resource, ArrayList<ApiProfileImage> images, boolean selectable) {
        super(activity, resource, images);

        this.activity = activity;
        this.selectable = selectable;
        this.images = images;
        layoutResource = resource;
        inflater = activity.getLayoutInflater();
    }

    private View bindImageView(ApiProfileImage profileImage, ViewGroup root)
    {
        View view = inflater.inflate(layoutResource, root, false);
        ProfileImageHolder holder = new ProfileImageHolder(view);
        view.setTag(holder);

        // If the layout has no thumbnail view, the view is returned with only its holder tag set.
        if(holder.ImgThumbnail==null) return view;

        // An image counts as loadable if it has an id, a classification or a thumbnail URL. A null
        // item, or one with none of these, shows blank_thumb instead.
        if(profileImage!=null && (profileImage.Id!=null || profileImage.Classification!=null || !TextUtils.isEmpty(profileImage.ThumbnailUrl)))
        {
            UUID cachedId = holder.Id;
            if(profileImage.Id!=null && profileImage.Id.equals(cachedId))
            {
                //view still holds this image - the stored id is still valid
                return view;
            }

            holder.Id = profileImage.Id;
            holder.MessageId = this.messageId;

            SettingsHelper settingsHelper = T101Application.getInstance().getSettingsHelper();

            if(TextUtils.isEmpty(profileImage.ThumbnailUrl) && settingsHelper!=null)
            {
                // Missing URLs are built from the id and written back onto the model object, so a
                // later bind of the same object skips this step. If SettingsHelper is null, the
                // URLs stay empty.
                profileImage.ThumbnailUrl = settingsHelper.getImageUrl(activity.getImageAppSettings(), profileImage.Id, AndroidImageSize.ProfileListThumbnail);
            }

            if(TextUtils.isEmpty(profileImage.Url) && settingsHelper!=null)
            {
                profileImage.Url = settingsHelper.getImageUrl(activity.getImageAppSettings(), profileImage.Id, AndroidImageSize.RawImageFullSize);
            }

            //clear existing bitmap
            holder.ImgThumbnail.setImageBitmap(null);

            //setup request
            ImageNetworkHelper.loadThumbnailFromView(holder.ImgThumbnail, profileImage);
        }
        else
        {
            ImageNetworkHelper.showResourceImage(holder.ImgThumbnail, R.drawable.blank_thumb);
        }
        return view;
    }

    private View createRestrictedView(RestrictedNoticeImage restrictedImage,
                                      ViewGroup parent,
                                      View.OnClickListener listener)
    {
        View view = inflater.inflate(R.layout.restricted_image_view, parent, false);
        final ProfileImageHolder holder = new ProfileImageHolder(view);

        int imagesCount = restrictedImage.getRestrictedImagesCount();
        // The count is passed twice, once to choose the plural form and once as the format
        // argument. For example, 3 selects the form for 3 and fills 3 into it.
        String photosText = parent.getResources().getQuantityString(R.plurals.restricePhotosCount,
                imagesCount,
                imagesCount);

        if (holder.imageCount != null)
            holder.imageCount.setText(photosText);

        // The whole view is clickable. The listener comes from getView and opens the notice.
        view.setOnClickListener(listener);

        return view;
    }

    /**
     * The clicked view's context is used only to build the intent. The launch goes through the
     * activity given to the constructor.
     */
    private void openRestrictedNotice(View v) {
        Intent intent = new Intent(v.getContext(), RestrictedOverlayNotice.class);
        activity.startActivity(intent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // With no items, convertView is returned unchanged, and it may be null.
        if(getCount() == 0)
            return convertView;

        ApiProfileImage item = getItem(position);

        // Restricted entries are checked first because RestrictedNoticeImage is a subtype of
        // ApiProfileImage and would otherwise be bound as an ordinary image.
        if(item instanceof RestrictedNoticeImage) {
            return createRestrictedView((RestrictedNoticeImage)item, parent,
                    v -> openRestrictedNotice(v));
        }

        return bindImageView(item, parent);
    }
}
