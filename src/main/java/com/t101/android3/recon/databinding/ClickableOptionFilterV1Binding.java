package com.t101.android3.recon.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;

/**
 * Exposes bind and the three child views. The root LinearLayout is kept private with no accessor.
 */
public final class ClickableOptionFilterV1Binding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView filterText;

  @NonNull
  public final TextView selectedFilterText;

  @NonNull
  public final View selectedFlag;

  private ClickableOptionFilterV1Binding(@NonNull LinearLayout rootView,
      @NonNull TextView filterText, @NonNull TextView selectedFilterText,
      @NonNull View selectedFlag) {
    this.rootView = rootView;
    this.filterText = filterText;
    this.selectedFilterText = selectedFilterText;
    this.selectedFlag = selectedFlag;
  }

  @NonNull
  public static ClickableOptionFilterV1Binding bind(@NonNull View rootView) {
    // Each missing view breaks out to the exception below with its id.
    int id;
    // Checked in field order; the first absent id is the one named in the exception.
    missingId: {
      id = R.id.filterText;
      TextView filterText = ViewBindings.findChildViewById(rootView, id);
      if (filterText == null) {
        break missingId;
      }

      id = R.id.selectedFilterText;
      TextView selectedFilterText = ViewBindings.findChildViewById(rootView, id);
      if (selectedFilterText == null) {
        break missingId;
      }

      // selectedFlag is typed as a plain View, so a view of any class with this id is accepted.
      id = R.id.selectedFlag;
      View selectedFlag = ViewBindings.findChildViewById(rootView, id);
      if (selectedFlag == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ClickableOptionFilterV1Binding((LinearLayout) rootView, filterText,
          selectedFilterText, selectedFlag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
