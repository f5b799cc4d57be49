/*
 * Binds one delete option entry, a ConstraintLayout root holding an icon and a text view, looking
 * up the icon first and then the text. Only bind is offered, so callers must pass a view that is
 * already inflated; a missing child ends in a NullPointerException naming it.
 */
package com.t101.android3.recon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;

public final class DeleteOptionItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView optionIcon;

  @NonNull
  public final TextView optionText;

  private DeleteOptionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView optionIcon, @NonNull TextView optionText) {
    this.rootView = rootView;
    this.optionIcon = optionIcon;
    this.optionText = optionText;
  }

  @NonNull
  public static DeleteOptionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before the lookup lets the shared failure path report the icon when it is the
      // view that is missing.
      id = R.id.optionIcon;
      ImageView optionIcon = ViewBindings.findChildViewById(rootView, R.id.optionIcon);
      if (optionIcon != null) {
        id = R.id.optionText;
        TextView optionText = ViewBindings.findChildViewById(rootView, R.id.optionText);
        if (optionText != null) {
          return new DeleteOptionItemBinding((ConstraintLayout) rootView, optionIcon, optionText);
        }
      }
      // Reached when either lookup fails; id still holds the id of the lookup that failed.
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
