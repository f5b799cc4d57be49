/*
 * Navigation drawer row for an app upgrade download that shows the download's formatted size, a
 * progress bar and a button that empties the upgrade directory. bind lets the header superclass
 * set the title, icon, badge and header first. For an AppUpgradeNavigationOption it then calls
 * updateProgressViews, sets the size text and progress, and calls updateProgressViews again so the
 * bar's new visibility is taken into account. The clear button is shown only when upgrade files
 * exist and no download is partway through.
 */
package com.t101.android3.recon.viewHolders;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.helpers.SettingsHelper;
import com.t101.android3.recon.model.AppUpgradeNavigationOption;
import com.t101.android3.recon.model.NavigationOption;

public class AppUpgradeNavOption extends NavigationHeaderViewHolder {
    TextView fileSizeView;
    ProgressBar progressBar;
    ImageView clearButton;

    public AppUpgradeNavOption(View itemView, NavigationOptionListener listener) {
        super(itemView, listener);

        fileSizeView = itemView.findViewById(R.id.upgradeFileSize);
        progressBar = itemView.findViewById(R.id.upgradeProgressBar);
        clearButton = itemView.findViewById(R.id.clearDownload);
        clearButton.setOnClickListener(v -> onClearClicked(v));
    }

    private void onClearClicked(View v) {
        clearDownload();
    }

    private void updateProgressViews(AppUpgradeNavigationOption option) {

        // Show the clear button if there's a download
        boolean inProgress = (option.getProgress() > 0 && option.getProgress() < 100);
        // Progress of 0 or 100 counts as not in progress, so with upgrade files present the button
        // shows; progress 50 hides it whatever the files.
        boolean showButton = T101Application.getInstance().hasApkUpgradeFiles() && !inProgress;
        clearButton.setVisibility(showButton ?  View.VISIBLE: View.INVISIBLE);

        // Hide the progress bar once the download has finished.
        if (progressBar != null) {
            // A visible bar is swapped for the size text only once progress reaches 100; an
            // invisible or gone bar is left alone.
            if (progressBar.getVisibility() == View.VISIBLE && option.getProgress() >= 100) {
                progressBar.setVisibility(View.GONE);
                fileSizeView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void bind(NavigationOption navigationOption) {
        super.bind(navigationOption);

        if (!(navigationOption instanceof AppUpgradeNavigationOption)) {
            return;
        }

        AppUpgradeNavigationOption option = (AppUpgradeNavigationOption) navigationOption;
        String sizeString = SettingsHelper.formatByteSize(option.getFileSize());
        // This first call sees the bar's visibility from the previous bind, before it is reset
        // below. When the size string is empty it is the only call.
        updateProgressViews(option);

        // With no size text the method stops here, so the progress bar keeps its old value and
        // visibility.
        if (TextUtils.isEmpty(sizeString)) {
            return;
        }

        String fileSize = String.format(T101Application.getInstance().getString(R.string.FileSize), sizeString);

        if (fileSizeView != null) {
            fileSizeView.setText(fileSize);
        }

        progressBar.setProgress(option.getProgress());
        // Zero progress hides the bar but keeps its space. The second updateProgressViews then
        // turns a visible bar at 100 into GONE and shows the size.
        progressBar.setVisibility(option.getProgress() > 0 ? View.VISIBLE : View.INVISIBLE);
        updateProgressViews(option);
    }

    public void clearDownload() {
        // Only the button is hidden here; the size and progress views keep their state until the
        // next bind.
        T101Application.getInstance().clearUpgradeDirectory();
        clearButton.setVisibility(View.INVISIBLE);
    }
}
