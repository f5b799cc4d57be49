/*
 * Plain holder whose public fields callers fill with the views and profile id of one member list
 * row; it has no logic of its own.
 */
package com.t101.android3.recon.model;

import android.widget.ImageView;
import android.widget.TextView;

public class ProfileListItemHolder {
    public ImageView ImgThumbnail;
    public int ProfileId;
    public ImageView PromotionImage;
    public TextView TxtCruisedYou;
    public TextView TxtExtraInfo;
    public TextView TxtOnline;
    public TextView TxtRole;
    public TextView TxtStats;
    public TextView TxtUsername;
}
