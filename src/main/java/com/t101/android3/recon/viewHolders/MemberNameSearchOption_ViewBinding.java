/*
 * Adds the member name search field to the navigation entry binding; the parent binds the optional
 * icon, title and badge first, and unbind clears the search field before calling the parent's
 * unbind.
 */
package com.t101.android3.recon.viewHolders;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.t101.android3.recon.R;

public class MemberNameSearchOption_ViewBinding extends NavigationViewHolder_ViewBinding {
  private MemberNameSearchOption viewHolder;

  @UiThread
  public MemberNameSearchOption_ViewBinding(MemberNameSearchOption viewHolder, View source) {
    super(viewHolder, source);

    this.viewHolder = viewHolder;

    // Bound as a plain EditText although the id is searchView.
    viewHolder.searchField = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchField'", EditText.class);
  }

  @Override
  public void unbind() {
    MemberNameSearchOption viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;

    viewHolder.searchField = null;

    super.unbind();
  }
}
