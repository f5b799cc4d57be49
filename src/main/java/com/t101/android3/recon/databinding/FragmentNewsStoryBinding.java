/*
 * Gives typed access to a news story layout whose root is a ScrollView: title, author, date,
 * image, a WebView body, a progress bar, a share button, a related-links container with its title,
 * and a ConstraintLayout Group. inflate creates the tree and bind resolves every child by ID,
 * stopping at the first missing one with a NullPointerException that names it. Several fields are
 * named differently from their IDs, so the ID constants in bind, not the field names, tie each
 * field to the layout.
 */
package com.t101.android3.recon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;
import com.t101.android3.recon.layouts.ResizableImageView;

public final class FragmentNewsStoryBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView shareButton;

  /**
   * Holds the Group found under ID newsGroup. A ConstraintLayout Group sets visibility for the
   * views it references. The ID newsStoryContent itself belongs to the WebView stored in
   * newsStoryBody, so the two names cross over.
   */
  @NonNull
  public final Group newsStoryContent;

  /**
   * Found under ID newsStoryAuthor, not under a sender ID.
   */
  @NonNull
  public final TextView newsStorySender;

  @NonNull
  public final WebView newsStoryBody;

  @NonNull
  public final TextView newsStoryDate;

  @NonNull
  public final ResizableImageView newsStoryImage;

  @NonNull
  public final TextView newsStoryTitle;

  @NonNull
  public final ProgressBar newsStoryProgress;

  @NonNull
  public final LinearLayout relatedLinks;

  @NonNull
  public final TextView relatedLinksTitle;

  private FragmentNewsStoryBinding(@NonNull ScrollView rootView, @NonNull ImageView shareButton,
      @NonNull Group newsStoryContent, @NonNull TextView newsStorySender, @NonNull WebView newsStoryBody,
      @NonNull TextView newsStoryDate, @NonNull ResizableImageView newsStoryImage,
      @NonNull TextView newsStoryTitle, @NonNull ProgressBar newsStoryProgress,
      @NonNull LinearLayout relatedLinks, @NonNull TextView relatedLinksTitle) {
    this.rootView = rootView;
    this.shareButton = shareButton;
    this.newsStoryContent = newsStoryContent;
    this.newsStorySender = newsStorySender;
    this.newsStoryBody = newsStoryBody;
    this.newsStoryDate = newsStoryDate;
    this.newsStoryImage = newsStoryImage;
    this.newsStoryTitle = newsStoryTitle;
    this.newsStoryProgress = newsStoryProgress;
    this.relatedLinks = relatedLinks;
    this.relatedLinksTitle = relatedLinksTitle;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters. addView below runs only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_news_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsStoryBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // Lookups go in alphabetical order of ID, from buttonShare to relatedLinksTitle. If both
    // newsStoryDate and progressBar are missing, the error names newsStoryDate, because that
    // lookup runs first.
    missingId: {
      // The share button's ID is buttonShare, the reverse of the field name.
      id = R.id.buttonShare;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.newsGroup;
      Group newsStoryContent = ViewBindings.findChildViewById(rootView, id);
      if (newsStoryContent == null) {
        break missingId;
      }

      id = R.id.newsStoryAuthor;
      TextView newsStorySender = ViewBindings.findChildViewById(rootView, id);
      if (newsStorySender == null) {
        break missingId;
      }

      id = R.id.newsStoryContent;
      WebView newsStoryBody = ViewBindings.findChildViewById(rootView, id);
      if (newsStoryBody == null) {
        break missingId;
      }

      id = R.id.newsStoryDate;
      TextView newsStoryDate = ViewBindings.findChildViewById(rootView, id);
      if (newsStoryDate == null) {
        break missingId;
      }

      id = R.id.newsStoryLargeImage;
      // The view under this ID must be the app's ResizableImageView. A plain ImageView in the
      // layout would make this assignment throw ClassCastException rather than the missing-view
      // error.
      ResizableImageView newsStoryImage = ViewBindings.findChildViewById(rootView, id);
      if (newsStoryImage == null) {
        break missingId;
      }

      id = R.id.newsStoryTitle;
      TextView newsStoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsStoryTitle == null) {
        break missingId;
      }

      // R.id.progressBar is the same constant used by other layouts. The search is limited to this
      // root, so only this layout's progress bar is matched.
      id = R.id.progressBar;
      ProgressBar newsStoryProgress = ViewBindings.findChildViewById(rootView, id);
      if (newsStoryProgress == null) {
        break missingId;
      }

      id = R.id.relatedLinksHolder;
      LinearLayout relatedLinks = ViewBindings.findChildViewById(rootView, id);
      if (relatedLinks == null) {
        break missingId;
      }

      id = R.id.relatedLinksTitle;
      TextView relatedLinksTitle = ViewBindings.findChildViewById(rootView, id);
      if (relatedLinksTitle == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups pass. A root that is not a ScrollView ends
      // with ClassCastException here.
      return new FragmentNewsStoryBinding((ScrollView) rootView, shareButton, newsStoryContent,
          newsStorySender, newsStoryBody, newsStoryDate, newsStoryImage, newsStoryTitle,
          newsStoryProgress, relatedLinks, relatedLinksTitle);
    }
    // id holds the first ID whose lookup returned null. getResourceName turns it into a readable
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
