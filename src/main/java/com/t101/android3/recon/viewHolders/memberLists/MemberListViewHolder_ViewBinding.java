/*
 * Connects a MemberListViewHolder to seventeen views of one member row: username and introduction
 * text, premium, relationship and thumbnail images, thumbnail and flag layouts, buttons for
 * cruising, favouriting, messaging and accepting or rejecting requests, extra info, cruised-you
 * text and a promotional image. Every lookup is required and typed, so the constructor fails if
 * the row layout lacks any of these ids or one has another view class. unbind nulls all seventeen
 * fields, and only once.
 */
package com.t101.android3.recon.viewHolders.memberLists;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;

public class MemberListViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind so the fields can be cleared; a null value marks the binding as already
   * released.
   */
  private MemberListViewHolder target;

  @UiThread
  public MemberListViewHolder_ViewBinding(MemberListViewHolder target, View source) {
    this.target = target;

    target.username = Utils.findRequiredViewAsType(source, R.id.txtUsername, "field 'username'", TextView.class);
    target.memberListPremiumIcon = Utils.findRequiredViewAsType(source, R.id.txtUsername_premium_icon, "field 'memberListPremiumIcon'", ImageView.class);
    target.introduction = Utils.findRequiredViewAsType(source, R.id.txtIntroduction, "field 'introduction'", TextView.class);
    // The field memberListSensitiveText is filled from the R.id.txtStats view, so its name and the
    // id differ.
    target.memberListSensitiveText = Utils.findRequiredViewAsType(source, R.id.txtStats, "field 'memberListSensitiveText'", TextView.class);
    target.memberProfileThumbnailContainer = Utils.findRequiredViewAsType(source, R.id.memberProfileThumbnailContainer, "field 'memberProfileThumbnailContainer'", LinearLayout.class);
    target.imageThumbnail = Utils.findRequiredViewAsType(source, R.id.imgThumbnail, "field 'imageThumbnail'", ImageView.class);
    target.thumbnailsLayout = Utils.findRequiredViewAsType(source, R.id.thumbnails, "field 'thumbnailsLayout'", LinearLayout.class);
    target.relationshipIcon = Utils.findRequiredViewAsType(source, R.id.relationship_icon, "field 'relationshipIcon'", ImageView.class);
    // The cruise, favourite, message, accept and reject controls are bound as ImageView, so each
    // id must name an ImageView or a subclass of it.
    target.cruiseButton = Utils.findRequiredViewAsType(source, R.id.cruiseBtn, "field 'cruiseButton'", ImageView.class);
    target.favouriteButton = Utils.findRequiredViewAsType(source, R.id.favouriteBtn, "field 'favouriteButton'", ImageView.class);
    target.messageButton = Utils.findRequiredViewAsType(source, R.id.messageBtn, "field 'messageButton'", ImageView.class);
    target.acceptRequest = Utils.findRequiredViewAsType(source, R.id.buttonAcceptRequest, "field 'acceptRequest'", ImageView.class);
    target.rejectRequest = Utils.findRequiredViewAsType(source, R.id.buttonRejectRequest, "field 'rejectRequest'", ImageView.class);
    target.extraInfo = Utils.findRequiredViewAsType(source, R.id.txtExtraInfo, "field 'extraInfo'", TextView.class);
    target.cruisedYou = Utils.findRequiredViewAsType(source, R.id.txtCruisedYou, "field 'cruisedYou'", TextView.class);
    target.flagContainer = Utils.findRequiredViewAsType(source, R.id.flagContainer, "field 'flagContainer'", LinearLayout.class);
    // The id here is promotionImage while the field is promotionalImage.
    target.promotionalImage = Utils.findRequiredViewAsType(source, R.id.promotionImage, "field 'promotionalImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a second call hits the exception above instead of
    // repeating the clear.
    this.target = null;

    target.username = null;
    target.memberListPremiumIcon = null;
    target.introduction = null;
    target.memberListSensitiveText = null;
    target.memberProfileThumbnailContainer = null;
    target.imageThumbnail = null;
    target.thumbnailsLayout = null;
    target.relationshipIcon = null;
    target.cruiseButton = null;
    target.favouriteButton = null;
    target.messageButton = null;
    target.acceptRequest = null;
    target.rejectRequest = null;
    target.extraInfo = null;
    target.cruisedYou = null;
    target.flagContainer = null;
    target.promotionalImage = null;
  }
}
