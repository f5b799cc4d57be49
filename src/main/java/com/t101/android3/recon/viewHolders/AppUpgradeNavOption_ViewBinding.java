/*
 * Extends the header binding for the app upgrade menu entry: the parent binds the optional icon,
 * title and badge and the required section title, then this class adds the file size text, the
 * progress bar and a clear button whose clicks call clearDownload. It keeps its own reference
 * typed as AppUpgradeNavOption to reach these fields.
 */
package com.t101.android3.recon.viewHolders;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;

public class AppUpgradeNavOption_ViewBinding extends NavigationHeaderViewHolder_ViewBinding {
  private AppUpgradeNavOption viewHolder;

  private View clearDownloadView;

  @UiThread
  public AppUpgradeNavOption_ViewBinding(final AppUpgradeNavOption viewHolder, View source) {
    // Must run first; the parent binds its fields and keeps its own reference, which its unbind
    // clears.
    super(viewHolder, source);

    this.viewHolder = viewHolder;

    viewHolder.fileSizeView = Utils.findRequiredViewAsType(source, R.id.upgradeFileSize, "field 'fileSizeView'", TextView.class);
    // The field names and ids differ: progressBar comes from upgradeProgressBar, and
    // clearButton from clearDownload.
    viewHolder.progressBar = Utils.findRequiredViewAsType(source, R.id.upgradeProgressBar, "field 'progressBar'", ProgressBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.clearDownload, "field 'clearButton' and method 'clearDownload'");
    viewHolder.clearButton = Utils.castView(view, R.id.clearDownload, "field 'clearButton'", ImageView.class);
    clearDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        viewHolder.clearDownload();
      }
    });
  }

  @Override
  public void unbind() {
    AppUpgradeNavOption viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;

    viewHolder.fileSizeView = null;
    viewHolder.progressBar = null;
    viewHolder.clearButton = null;

    clearDownloadView.setOnClickListener(null);
    clearDownloadView = null;

    // Called last, after this class's fields and listener are released; skipping it would leave
    // the header and navigation views attached to the holder.
    super.unbind();
  }
}
