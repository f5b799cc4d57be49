/*
 * Inflates or binds the alerts list layout, a LinearLayout root with a new-alerts text view and a
 * verification button. inflate passes the new view to bind, which looks up NewAlertsText and then
 * verificationButton and throws naming the first one missing.
 */
package com.t101.android3.recon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;

public final class FragmentAllAlertsRecyclerViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView newAlertsText;

  @NonNull
  public final Button verificationButton;

  private FragmentAllAlertsRecyclerViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView newAlertsText, @NonNull Button verificationButton) {
    this.rootView = rootView;
    this.newAlertsText = newAlertsText;
    this.verificationButton = verificationButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllAlertsRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from a non-null parent; attaching is done by addView, which requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_all_alerts_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllAlertsRecyclerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id keeps its leading capital, NewAlertsText, while the field starts lower-case;
      // setting it before the lookup lets a failure report it.
      id = R.id.NewAlertsText;
      TextView newAlertsText = ViewBindings.findChildViewById(rootView, R.id.NewAlertsText);
      if (newAlertsText != null) {
        id = R.id.verificationButton;
        Button verificationButton = ViewBindings.findChildViewById(rootView, R.id.verificationButton);
        if (verificationButton != null) {
          // Reached only when both views were found; the LinearLayout cast throws
          // ClassCastException for any other root type.
          return new FragmentAllAlertsRecyclerViewBinding((LinearLayout) rootView, newAlertsText,
              verificationButton);
        }
      }
      // Reached when either lookup returned null, with id naming that view.
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
