/*
 * Binds the download screen of the data-request flow: a download button, image and title, plus two
 * expandable sections, each with a header, body text and chevron image. inflate inflates the
 * layout detached, optionally attaches it to the parent, and passes the root to bind. bind looks
 * up the ten children in a fixed sequence. It stops at the first absent one and throws with its
 * resource name, so a holder always has every view set.
 */
package com.t101.android3.recon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;

public final class ReconDataDownloadFragmentBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Bound to R.id.reconDataCheckEmailImage2, the same id name that the check-email binding uses
   * for its second image, so this layout reuses that id.
   */
  @NonNull
  public final ImageView checkEmailImage2;

  @NonNull
  public final Button downloadButton;

  @NonNull
  public final ImageView downloadImage;

  @NonNull
  public final TextView downloadTitle;

  /**
   * whatsIncluded and whatsNotIncluded hold the section header text; the matching Body fields hold
   * the text under each header.
   */
  @NonNull
  public final TextView whatsIncluded;

  @NonNull
  public final TextView whatsIncludedBody;

  @NonNull
  public final TextView whatsNotIncluded;

  @NonNull
  public final TextView whatsNotIncludedBody;

  /**
   * The two chevrons are looked up under the ids whatsIncludedChevron and whatsNotIncludedChevron,
   * which lack the reconDataDownload prefix that the other views use.
   */
  @NonNull
  public final ImageView whatsIncludedChevron;

  @NonNull
  public final ImageView whatsNotIncludedChevron;

  private ReconDataDownloadFragmentBinding(@NonNull ScrollView rootView,
      @NonNull ImageView checkEmailImage2, @NonNull Button downloadButton,
      @NonNull ImageView downloadImage, @NonNull TextView downloadTitle,
      @NonNull TextView whatsIncluded, @NonNull TextView whatsIncludedBody,
      @NonNull TextView whatsNotIncluded, @NonNull TextView whatsNotIncludedBody,
      @NonNull ImageView whatsIncludedChevron, @NonNull ImageView whatsNotIncludedChevron) {
    this.rootView = rootView;
    this.checkEmailImage2 = checkEmailImage2;
    this.downloadButton = downloadButton;
    this.downloadImage = downloadImage;
    this.downloadTitle = downloadTitle;
    this.whatsIncluded = whatsIncluded;
    this.whatsIncludedBody = whatsIncludedBody;
    this.whatsNotIncluded = whatsNotIncluded;
    this.whatsNotIncludedBody = whatsNotIncludedBody;
    this.whatsIncludedChevron = whatsIncludedChevron;
    this.whatsNotIncludedChevron = whatsNotIncludedChevron;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReconDataDownloadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the branch below adds the root to parent itself, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.recon_data_download_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReconDataDownloadFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The order here decides which id an error names when several views are missing.
    // checkEmailImage2 is checked first, so a layout missing both it and the download button
    // reports reconDataCheckEmailImage2.
    missingId: {
      id = R.id.reconDataCheckEmailImage2;
      ImageView checkEmailImage2 = ViewBindings.findChildViewById(rootView, id);
      if (checkEmailImage2 == null) {
        break missingId;
      }

      id = R.id.reconDataDownloadButton;
      Button downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.reconDataDownloadImage;
      ImageView downloadImage = ViewBindings.findChildViewById(rootView, id);
      if (downloadImage == null) {
        break missingId;
      }

      id = R.id.reconDataDownloadTitle;
      TextView downloadTitle = ViewBindings.findChildViewById(rootView, id);
      if (downloadTitle == null) {
        break missingId;
      }

      id = R.id.reconDataDownloadWhatsIncluded;
      TextView whatsIncluded = ViewBindings.findChildViewById(rootView, id);
      if (whatsIncluded == null) {
        break missingId;
      }

      id = R.id.reconDataDownloadWhatsIncludedBody;
      TextView whatsIncludedBody = ViewBindings.findChildViewById(rootView, id);
      if (whatsIncludedBody == null) {
        break missingId;
      }

      id = R.id.reconDataDownloadWhatsNotIncluded;
      TextView whatsNotIncluded = ViewBindings.findChildViewById(rootView, id);
      if (whatsNotIncluded == null) {
        break missingId;
      }

      id = R.id.reconDataDownloadWhatsNotIncludedBody;
      TextView whatsNotIncludedBody = ViewBindings.findChildViewById(rootView, id);
      if (whatsNotIncludedBody == null) {
        break missingId;
      }

      // The chevron lookups come last, so they are checked only after all eight earlier views were
      // found.
      id = R.id.whatsIncludedChevron;
      ImageView whatsIncludedChevron = ViewBindings.findChildViewById(rootView, id);
      if (whatsIncludedChevron == null) {
        break missingId;
      }

      id = R.id.whatsNotIncludedChevron;
      ImageView whatsNotIncludedChevron = ViewBindings.findChildViewById(rootView, id);
      if (whatsNotIncludedChevron == null) {
        break missingId;
      }

      // All ten references are non-null at this point; the root is cast to ScrollView, which
      // throws ClassCastException for any other root type.
      return new ReconDataDownloadFragmentBinding((ScrollView) rootView, checkEmailImage2,
          downloadButton, downloadImage, downloadTitle, whatsIncluded, whatsIncludedBody,
          whatsNotIncluded, whatsNotIncludedBody, whatsIncludedChevron, whatsNotIncludedChevron);
    }
    // id still holds the last id tried, which is the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
