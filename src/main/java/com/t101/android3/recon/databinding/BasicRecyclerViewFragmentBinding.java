package com.t101.android3.recon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;

/**
 * Binds R.layout.basic_recycler_view_fragment. Only the three-argument inflate exists, so callers
 * must state the parent and the attach flag.
 */
public final class BasicRecyclerViewFragmentBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardListInformationPanelBinding informationPanel;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyMessageText;

  private BasicRecyclerViewFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull CardListInformationPanelBinding informationPanel, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull TextView emptyMessageText) {
    this.rootView = rootView;
    this.informationPanel = informationPanel;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.emptyMessageText = emptyMessageText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasicRecyclerViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the root as the returned view; attaching, when requested, happens below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.basic_recycler_view_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasicRecyclerViewFragmentBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the exception below with its id.
    int id;
    missingId: {
      // The include's container id is what gets looked up. Its child views are then bound through
      // CardListInformationPanelBinding, which throws on its own if any of them is absent.
      id = R.id.informationPanelContainer;
      View informationPanelContainer = ViewBindings.findChildViewById(rootView, id);
      if (informationPanelContainer == null) {
        break missingId;
      }
      CardListInformationPanelBinding informationPanel = CardListInformationPanelBinding.bind(informationPanelContainer);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The id txtEmptyMessage maps to the field emptyMessageText, so searching by field name will
      // not find the id.
      id = R.id.txtEmptyMessage;
      TextView emptyMessageText = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessageText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new BasicRecyclerViewFragmentBinding((RelativeLayout) rootView, informationPanel,
          progressBar, recyclerView, emptyMessageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
