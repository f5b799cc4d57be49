/*
 * Adds the video player container and the play-button watermark to the shared card bindings. Both
 * lookups are optional, so a layout without youTubePlayerContainer or youTubePlayButtonWatermark
 * binds with those fields left null instead of throwing. unbind nulls them, then the parent clears
 * its own fields.
 */
package com.t101.android3.recon.viewHolders.newsfeed;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.t101.android3.recon.R;

public class YouTubeCard_ViewBinding extends NewsfeedCard_ViewBinding {
  private YouTubeCard target;

  @UiThread
  public YouTubeCard_ViewBinding(YouTubeCard target, View source) {
    super(target, source);

    this.target = target;

    target.videoContainer = Utils.findOptionalViewAsType(source, R.id.youTubePlayerContainer, "field 'videoContainer'", RelativeLayout.class);
    target.watermark = Utils.findOptionalViewAsType(source, R.id.youTubePlayButtonWatermark, "field 'watermark'", ImageView.class);
  }

  @Override
  public void unbind() {
    YouTubeCard target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoContainer = null;
    target.watermark = null;

    super.unbind();
  }
}
