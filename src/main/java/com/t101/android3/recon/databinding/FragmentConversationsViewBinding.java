/*
 * Wraps the conversations screen's view tree and holds typed references to its header text, list,
 * swipe-refresh container and empty-message text, each found once by id. Callers either inflate
 * the layout through inflate, which always ends by calling bind, or pass an existing root to bind
 * directly. bind checks each required child in a fixed order and only then casts the root and
 * builds the holder. A missing child stops construction with a NullPointerException naming that
 * id, so a built instance never holds a null view.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;

public final class FragmentConversationsViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView txtEmptyMessage;

  private FragmentConversationsViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView headerText, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView txtEmptyMessage) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.txtEmptyMessage = txtEmptyMessage;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversationsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while asking inflate not to attach lets the root take layout params from
    // parent. Attaching is then done by hand below, so a non-null parent is required whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_conversations_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversationsViewBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so a break leaves it naming the first missing view; for
    // example, with headerTextView present and recyclerView absent, the message ends in the
    // resource name of R.id.recyclerView.
    missingId: {
      id = R.id.headerTextView;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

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
      TextView txtEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyMessage == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a missing view is reported before a
      // root that is not a RelativeLayout, which would throw ClassCastException here.
      return new FragmentConversationsViewBinding((RelativeLayout) rootView, headerText,
          recyclerView, swipeRefresh, txtEmptyMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
