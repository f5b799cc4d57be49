package com.t101.android3.recon.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;

/**
 * bind is the only entry point. BasicRecyclerViewFragmentBinding calls it on its
 * informationPanelContainer include.
 */
public final class CardListInformationPanelBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView informationPanelText;

  @NonNull
  public final ImageButton informationPanelButton;

  @NonNull
  public final RelativeLayout contentLayout;

  private CardListInformationPanelBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView informationPanelText, @NonNull ImageButton informationPanelButton,
      @NonNull RelativeLayout contentLayout) {
    this.rootView = rootView;
    this.informationPanelText = informationPanelText;
    this.informationPanelButton = informationPanelButton;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public static CardListInformationPanelBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the exception below with its id.
    int id;
    missingId: {
      // The id informationPanel binds the TextView field informationPanelText, not the panel
      // itself.
      id = R.id.informationPanel;
      TextView informationPanelText = ViewBindings.findChildViewById(rootView, id);
      if (informationPanelText == null) {
        break missingId;
      }

      id = R.id.informationPanelButton;
      ImageButton informationPanelButton = ViewBindings.findChildViewById(rootView, id);
      if (informationPanelButton == null) {
        break missingId;
      }

      // contentLayout and the root are one object. A root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      return new CardListInformationPanelBinding((RelativeLayout) rootView, informationPanelText,
          informationPanelButton, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
