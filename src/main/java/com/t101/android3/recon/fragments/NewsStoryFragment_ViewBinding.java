/*
 * Binds ten news-story views into the fragment: text labels, a progress bar, images, a WebView for
 * the body, the related-links container and title, and a constraint-layout Group. Only fields are
 * bound, and no listener is attached, including on the share image. Unbind nulls all ten fields
 * and throws if called a second time.
 */
package com.t101.android3.recon.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;

public class NewsStoryFragment_ViewBinding implements Unbinder {
  private NewsStoryFragment fragment;

  @UiThread
  public NewsStoryFragment_ViewBinding(NewsStoryFragment fragment, View source) {
    this.fragment = fragment;

    fragment.newsStoryTitle = Utils.findRequiredViewAsType(source, R.id.newsStoryTitle, "field 'newsStoryTitle'", TextView.class);
    fragment.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    fragment.newsStoryLargeImage = Utils.findRequiredViewAsType(source, R.id.newsStoryLargeImage, "field 'newsStoryLargeImage'", ImageView.class);
    fragment.newsStoryAuthor = Utils.findRequiredViewAsType(source, R.id.newsStoryAuthor, "field 'newsStoryAuthor'", TextView.class);
    fragment.newsStoryDate = Utils.findRequiredViewAsType(source, R.id.newsStoryDate, "field 'newsStoryDate'", TextView.class);
    fragment.newsStoryContent = Utils.findRequiredViewAsType(source, R.id.newsStoryContent, "field 'newsStoryContent'", WebView.class);
    fragment.relatedLinksHolder = Utils.findRequiredViewAsType(source, R.id.relatedLinksHolder, "field 'relatedLinksHolder'", LinearLayout.class);
    // buttonShare is cast to ImageView here, so the share control in this layout must be an
    // ImageView or a subclass of it.
    fragment.shareButton = Utils.findRequiredViewAsType(source, R.id.buttonShare, "field 'shareButton'", ImageView.class);
    fragment.relatedLinksTitle = Utils.findRequiredViewAsType(source, R.id.relatedLinksTitle, "field 'relatedLinksTitle'", TextView.class);
    // A ConstraintLayout Group sets visibility on all the views it references together, so the
    // fragment can show or hide them through this one field.
    fragment.newsGroup = Utils.findRequiredViewAsType(source, R.id.newsGroup, "field 'newsGroup'", Group.class);
  }

  @Override
  @CallSuper public void unbind() {
    NewsStoryFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.newsStoryTitle = null;
    fragment.progressBar = null;
    fragment.newsStoryLargeImage = null;
    fragment.newsStoryAuthor = null;
    fragment.newsStoryDate = null;
    // Nulling this field only drops the fragment's reference to the WebView; it does not stop or
    // destroy the WebView.
    fragment.newsStoryContent = null;
    fragment.relatedLinksHolder = null;
    fragment.shareButton = null;
    fragment.relatedLinksTitle = null;
    fragment.newsGroup = null;
  }
}
