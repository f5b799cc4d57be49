/*
 * Holds the bindings shared by most newsfeed cards: the constructor looks up the common card views
 * in the source view and writes them into the card's fields, and unbind nulls all of them.
 * Subclass bindings call this constructor first and this unbind last. Each level keeps its own
 * private target reference, so each level checks and clears it separately. One unbind per binding
 * is allowed.
 */
package com.t101.android3.recon.viewHolders.newsfeed;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;
import com.t101.android3.recon.layouts.ResizableImageView;

public class NewsfeedCard_ViewBinding implements Unbinder {
  private NewsfeedCard target;

  @UiThread
  public NewsfeedCard_ViewBinding(NewsfeedCard target, View source) {
    this.target = target;

    // Field names don't follow the ids: usernameText comes from txtUsername, extraInfoText from
    // txtExtraInfo. Renaming either side means changing this mapping. The quoted names only
    // appear in error messages.
    target.titleContainer = Utils.findRequiredViewAsType(source, R.id.alertTitleAndTimestamp, "field 'titleContainer'", LinearLayout.class);
    // A required lookup throws if the id is absent or the view is not of the given class; for
    // example, newsfeedLayoutContainer must be a CardView.
    target.cardContainer = Utils.findRequiredViewAsType(source, R.id.newsfeedLayoutContainer, "field 'cardContainer'", CardView.class);
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.alertThumbnail, "field 'thumbnail'", ImageView.class);
    target.usernameText = Utils.findRequiredViewAsType(source, R.id.txtUsername, "field 'usernameText'", TextView.class);
    target.premiumIcon = Utils.findRequiredViewAsType(source, R.id.txtUsername_premium_icon, "field 'premiumIcon'", ImageView.class);
    target.relationshipIcon = Utils.findRequiredViewAsType(source, R.id.relationship_icon, "field 'relationshipIcon'", ImageView.class);
    target.extraInfoText = Utils.findRequiredViewAsType(source, R.id.txtExtraInfo, "field 'extraInfoText'", TextView.class);
    target.authorText = Utils.findRequiredViewAsType(source, R.id.alertAuthor, "field 'authorText'", TextView.class);
    target.timestampText = Utils.findRequiredViewAsType(source, R.id.authorTimestamp, "field 'timestampText'", TextView.class);
    target.authorContainer = Utils.findRequiredViewAsType(source, R.id.authorContainer, "field 'authorContainer'", LinearLayout.class);
    target.descriptionText = Utils.findRequiredViewAsType(source, R.id.titleDescription, "field 'descriptionText'", TextView.class);
    // The last three lookups are optional: a layout without buttonShare, alertLargeImage or
    // alertBodyText leaves that field null instead of failing, so code reading these fields has to
    // allow null.
    target.shareButton = Utils.findOptionalViewAsType(source, R.id.buttonShare, "field 'shareButton'", ImageView.class);
    target.largeImage = Utils.findOptionalViewAsType(source, R.id.alertLargeImage, "field 'largeImage'", ResizableImageView.class);
    target.bodyText = Utils.findOptionalViewAsType(source, R.id.alertBodyText, "field 'bodyText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsfeedCard target = this.target;
    // Clearing target right after this check is what makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each line matches one assignment in the constructor, so a field added there needs clearing
    // here as well.
    target.titleContainer = null;
    target.cardContainer = null;
    target.thumbnail = null;
    target.usernameText = null;
    target.premiumIcon = null;
    target.relationshipIcon = null;
    target.extraInfoText = null;
    target.authorText = null;
    target.timestampText = null;
    target.authorContainer = null;
    target.descriptionText = null;
    target.shareButton = null;
    target.largeImage = null;
    target.bodyText = null;
  }
}
