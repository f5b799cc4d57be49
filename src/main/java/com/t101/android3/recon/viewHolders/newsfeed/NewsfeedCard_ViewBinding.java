package com.t101.android3.recon.viewHolders.newsfeed;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;
import com.t101.android3.recon.layouts.ResizableImageView;

/**
 * Base binding for the newsfeed card holders. The subclass bindings here call this constructor
 * first and this unbind last.
 */
public class NewsfeedCard_ViewBinding implements Unbinder {
  private NewsfeedCard target;

  @UiThread
  public NewsfeedCard_ViewBinding(NewsfeedCard target, View source) {
    this.target = target;

    // Field names don't follow the ids: title comes from txtUsername, titleTimestamp from
    // txtExtraInfo. Renaming either side means changing this mapping. The quoted names only appear
    // in error messages.
    target.titleContainer = Utils.findRequiredViewAsType(source, R.id.alertTitleAndTimestamp, "field 'titleContainer'", LinearLayout.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.newsfeedLayoutContainer, "field 'cardView'", CardView.class);
    target.cardThumbnail = Utils.findRequiredViewAsType(source, R.id.alertThumbnail, "field 'cardThumbnail'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.txtUsername, "field 'title'", TextView.class);
    target.premiumFlag = Utils.findRequiredViewAsType(source, R.id.txtUsername_premium_icon, "field 'premiumFlag'", ImageView.class);
    target.titleFlag = Utils.findRequiredViewAsType(source, R.id.relationship_icon, "field 'titleFlag'", ImageView.class);
    target.titleTimestamp = Utils.findRequiredViewAsType(source, R.id.txtExtraInfo, "field 'titleTimestamp'", TextView.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.alertAuthor, "field 'author'", TextView.class);
    target.authorTimestamp = Utils.findRequiredViewAsType(source, R.id.authorTimestamp, "field 'authorTimestamp'", TextView.class);
    target.authorContainer = Utils.findRequiredViewAsType(source, R.id.authorContainer, "field 'authorContainer'", LinearLayout.class);
    target.titleDescription = Utils.findRequiredViewAsType(source, R.id.titleDescription, "field 'titleDescription'", TextView.class);
    // These three use optional lookup. They stay null when the layout lacks the id, so card code
    // must null-check them before use.
    target.shareButton = Utils.findOptionalViewAsType(source, R.id.buttonShare, "field 'shareButton'", ImageView.class);
    target.resizableImage = Utils.findOptionalViewAsType(source, R.id.alertLargeImage, "field 'resizableImage'", ResizableImageView.class);
    target.description = Utils.findOptionalViewAsType(source, R.id.alertBodyText, "field 'description'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsfeedCard target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleContainer = null;
    target.cardView = null;
    target.cardThumbnail = null;
    target.title = null;
    target.premiumFlag = null;
    target.titleFlag = null;
    target.titleTimestamp = null;
    target.author = null;
    target.authorTimestamp = null;
    target.authorContainer = null;
    target.titleDescription = null;
    target.shareButton = null;
    target.resizableImage = null;
    target.description = null;
  }
}
