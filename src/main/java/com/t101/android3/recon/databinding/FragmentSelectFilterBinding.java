/*
 * Binds the filter selection layout, whose root is a RelativeLayout, to typed fields through
 * inflate or bind. bind finds each child by id in order and stops at the first one missing. One
 * child is an included layout, which is wrapped in its own CardListInformationPanelBinding rather
 * than stored as a raw view.
 */
package com.t101.android3.recon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;

public final class FragmentSelectFilterBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout actionButtonPanel;

  /**
   * Holds a nested binding rather than a View, so the included layout's views are reached through
   * that binding.
   */
  @NonNull
  public final CardListInformationPanelBinding informationPanelContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView setFilter;

  @NonNull
  public final TextView txtEmptyMessage;

  private FragmentSelectFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout actionButtonPanel,
      @NonNull CardListInformationPanelBinding informationPanelContainer,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull TextView setFilter, @NonNull TextView txtEmptyMessage) {
    this.rootView = rootView;
    this.actionButtonPanel = actionButtonPanel;
    this.informationPanelContainer = informationPanelContainer;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.setFilter = setFilter;
    this.txtEmptyMessage = txtEmptyMessage;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so that inflate returns the new root rather than parent. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_select_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectFilterBinding bind(@NonNull View rootView) {
    // Looks up every required child; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.actionButtonPanel;
      LinearLayout actionButtonPanel = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonPanel == null) {
        break missingId;
      }

      id = R.id.informationPanelContainer;
      // Looked up as a plain View because only the nested binding needs its concrete type. The
      // null check comes before the nested bind, so a missing container is reported here under its
      // own id.
      View informationPanelContainer = ViewBindings.findChildViewById(rootView, id);
      if (informationPanelContainer == null) {
        break missingId;
      }
      // Runs before progressBar and the later children are looked up. id is not changed for this
      // call, so it still names informationPanelContainer while the call runs.
      CardListInformationPanelBinding binding_informationPanelContainer = CardListInformationPanelBinding.bind(informationPanelContainer);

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

      id = R.id.setFilter;
      TextView setFilter = ViewBindings.findChildViewById(rootView, id);
      if (setFilter == null) {
        break missingId;
      }

      id = R.id.txtEmptyMessage;
      TextView txtEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyMessage == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout here, or the cast throws ClassCastException.
      return new FragmentSelectFilterBinding((RelativeLayout) rootView, actionButtonPanel,
          binding_informationPanelContainer, progressBar, recyclerView, setFilter, txtEmptyMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
