/*
 * Binds the profile_interests_fragment layout: a RelativeLayout root with a RecyclerView, an
 * empty-message TextView and two included layouts. bind finds each child by id in order. For each
 * included layout, it wraps the found view in its own binding, CardListInformationPanelBinding or
 * SingleBottomActionButtonBinding, before moving on. Any exception from those nested binds
 * therefore leaves this bind before later ids are checked. inflate builds the layout and then
 * follows the same path through bind.
 */
package com.t101.android3.recon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;

public final class ProfileInterestsFragmentBinding {
  private final RelativeLayout rootView;

  /**
   * Nested binding built from the view with id informationPanelContainer; the panel's own children
   * are reached through this object, not through fields here.
   */
  public final CardListInformationPanelBinding informationPanel;

  public final RecyclerView recyclerView;

  public final SingleBottomActionButtonBinding singleBottomActionButton;

  public final TextView emptyMessage;

  private ProfileInterestsFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull CardListInformationPanelBinding informationPanel,
      @NonNull RecyclerView recyclerView,
      @NonNull SingleBottomActionButtonBinding singleBottomActionButton,
      @NonNull TextView emptyMessage) {
    this.rootView = rootView;
    this.informationPanel = informationPanel;
    this.recyclerView = recyclerView;
    this.singleBottomActionButton = singleBottomActionButton;
    this.emptyMessage = emptyMessage;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileInterestsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the RelativeLayout root is returned; with attachToParent true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.profile_interests_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileInterestsFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.informationPanelContainer;
      View informationPanel = ViewBindings.findChildViewById(rootView, id);
      if (informationPanel == null) {
        break missingId;
      }
      // Runs before recyclerView is looked up, so any exception from
      // CardListInformationPanelBinding.bind surfaces even if later ids here are also absent.
      CardListInformationPanelBinding binding_informationPanel = CardListInformationPanelBinding.bind(informationPanel);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.singleBottomActionButtonInclude;
      // Fetched as a plain View since it is only the root handed to the nested bind below; the
      // layout id singleBottomActionButtonInclude differs from the field name.
      View singleBottomActionButton = ViewBindings.findChildViewById(rootView, id);
      if (singleBottomActionButton == null) {
        break missingId;
      }
      SingleBottomActionButtonBinding binding_singleBottomActionButton = SingleBottomActionButtonBinding.bind(singleBottomActionButton);

      // Last lookup; the layout id txtEmptyMessage carries a txt prefix that the field drops.
      id = R.id.txtEmptyMessage;
      TextView emptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessage == null) {
        break missingId;
      }

      return new ProfileInterestsFragmentBinding((RelativeLayout) rootView,
          binding_informationPanel, recyclerView, binding_singleBottomActionButton, emptyMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
