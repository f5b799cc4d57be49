/*
 * Binds the section header layout. bind finds its single required sectionTitle child and throws a
 * NullPointerException with the resource name if it is absent. Any View type is accepted as root,
 * with no cast.
 */
package com.t101.android3.recon.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;

public final class MenuViewOptionHeaderBinding {
  private final View rootView;

  public final TextView sectionTitle;

  private MenuViewOptionHeaderBinding(View rootView, TextView sectionTitle) {
    this.rootView = rootView;
    this.sectionTitle = sectionTitle;
  }

  public static MenuViewOptionHeaderBinding bind(View rootView) {
    int id = R.id.sectionTitle;
    TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
    if (sectionTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new MenuViewOptionHeaderBinding(rootView, sectionTitle);
  }
}
