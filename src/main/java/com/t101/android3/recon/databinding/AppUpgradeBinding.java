/*
 * Binds the app upgrade layout. bind looks up each required child by id, including an included
 * header that it binds through its own binding class. It builds the binding only if every view is
 * found, and otherwise throws a NullPointerException naming the first missing id. The root must be
 * a LinearLayout because it is cast.
 */
package com.t101.android3.recon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;

public final class AppUpgradeBinding {
  private final LinearLayout rootView;

  public final ImageView clearDownload;

  public final MenuViewOptionHeaderBinding menuViewOptionHeader;

  public final TextView navTitle;

  public final TextView upgradeFileSize;

  public final ProgressBar upgradeProgressBar;

  private AppUpgradeBinding(LinearLayout rootView, ImageView clearDownload,
      MenuViewOptionHeaderBinding menuViewOptionHeader, TextView navTitle,
      TextView upgradeFileSize, ProgressBar upgradeProgressBar) {
    this.rootView = rootView;
    this.clearDownload = clearDownload;
    this.menuViewOptionHeader = menuViewOptionHeader;
    this.navTitle = navTitle;
    this.upgradeFileSize = upgradeFileSize;
    this.upgradeProgressBar = upgradeProgressBar;
  }

  public static AppUpgradeBinding bind(View rootView) {
    // Any missing required view breaks out with its id for the error below.
    int id;
    // Labeled block: before each lookup, id is set to the id being tried, so a failed lookup
    // breaks out with id naming that view. Only full success returns from inside the block.
    missingId: {
      id = R.id.clearDownload;
      ImageView clearDownload = ViewBindings.findChildViewById(rootView, id);
      if (clearDownload == null) {
        break missingId;
      }

      id = R.id.menuViewOptionHeaderInclude;
      View menuViewOptionHeaderInclude = ViewBindings.findChildViewById(rootView, id);
      if (menuViewOptionHeaderInclude == null) {
        break missingId;
      }
      // Binding the include can throw on its own if the header lacks its sectionTitle, before
      // navTitle and later views are checked.
      MenuViewOptionHeaderBinding binding_menuViewOptionHeaderInclude = MenuViewOptionHeaderBinding.bind(menuViewOptionHeaderInclude);

      id = R.id.navTitle;
      TextView navTitle = ViewBindings.findChildViewById(rootView, id);
      if (navTitle == null) {
        break missingId;
      }

      id = R.id.upgradeFileSize;
      TextView upgradeFileSize = ViewBindings.findChildViewById(rootView, id);
      if (upgradeFileSize == null) {
        break missingId;
      }

      id = R.id.upgradeProgressBar;
      ProgressBar upgradeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (upgradeProgressBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a LinearLayout.
      return new AppUpgradeBinding((LinearLayout) rootView, clearDownload,
          binding_menuViewOptionHeaderInclude, navTitle, upgradeFileSize, upgradeProgressBar);
    }
    // Reached only through a break, and turns the failing int id into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
