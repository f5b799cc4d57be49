/*
 * Maps a list screen's layout onto typed fields: an information panel, a swipe-to-refresh
 * container, a recycler list and an empty-state text. inflate builds the view tree from the layout
 * resource and passes its root to bind. bind looks up each required child by id within that root
 * and either returns a fully populated instance or throws, naming the first id it could not find.
 */
package com.t101.android3.recon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;

public final class FragmentStandardRecyclerViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding for the included panel, built from the child found under the container
   * id rather than kept as a plain view.
   */
  public final CardListInformationPanelBinding informationPanel;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefresh;

  public final TextView emptyMessageText;

  private FragmentStandardRecyclerViewBinding(ConstraintLayout rootView,
      CardListInformationPanelBinding informationPanel,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh,
      TextView emptyMessageText) {
    this.rootView = rootView;
    this.informationPanel = informationPanel;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.emptyMessageText = emptyMessageText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentStandardRecyclerViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of the parent, so bind
    // receives the right view; attaching is done by hand afterwards, and a true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_standard_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentStandardRecyclerViewBinding bind(View rootView) {
    // On a missing view, break out with its id left in id.
    int id;
    // Lookups run in the listed order and stop at the first absent child, so only the earliest
    // missing id is reported and later ones go unchecked. Finishing the block returns, so the
    // throw below runs only after a break.
    missingId: {
      id = R.id.informationPanelContainer;
      View informationPanel = ViewBindings.findChildViewById(rootView, id);
      if (informationPanel == null) {
        break missingId;
      }
      CardListInformationPanelBinding binding_informationPanel = CardListInformationPanelBinding.bind(informationPanel);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.txtEmptyMessage;
      TextView emptyMessageText = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessageText == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found, so a root of another type fails
      // with ClassCastException rather than the missing-view message.
      return new FragmentStandardRecyclerViewBinding((ConstraintLayout) rootView,
          binding_informationPanel, recyclerView, swipeRefresh, emptyMessageText);
    }
    // Turns the numeric id into its resource name in package:type/entry form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
