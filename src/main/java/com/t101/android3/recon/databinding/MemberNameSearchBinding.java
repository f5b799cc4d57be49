/*
 * Binds a search layout already inflated elsewhere, whose only required child is an editable text
 * field; since only bind is provided, the caller supplies the inflated or included view.
 */
package com.t101.android3.recon.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;

public final class MemberNameSearchBinding {
  private final ConstraintLayout rootView;

  public final EditText searchView;

  private MemberNameSearchBinding(ConstraintLayout rootView,
      EditText searchView) {
    this.rootView = rootView;
    this.searchView = searchView;
  }

  /**
   * Needs a ConstraintLayout root with the search field inside its tree. The field is looked up
   * first and the root is cast only afterwards.
   */
  public static MemberNameSearchBinding bind(View rootView) {
    // On a missing view, break out with its id left in id.
    int id;
    missingId: {
      id = R.id.searchView;
      EditText searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      return new MemberNameSearchBinding((ConstraintLayout) rootView, searchView);
    }
    // Only reached after the one lookup fails, so the message always names the search field id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
