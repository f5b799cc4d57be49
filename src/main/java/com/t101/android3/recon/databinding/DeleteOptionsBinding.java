/*
 * Inflates or binds the delete options screen: a ScrollView root holding the bottomHack view, an
 * ExpandableHeightGridView of options, and a feedback area made of an EditText inside a
 * NestedScrollView, a title and a Button. Both inflate overloads pass the new view to bind, which
 * checks six child ids in order and stops at the first one absent. getRoot and scrollView return
 * the same ScrollView.
 */
package com.t101.android3.recon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;
import com.t101.android3.recon.common.ExpandableHeightGridView;

/**
 * Binding for the delete options screen; its root must be a ScrollView, which is also exposed as
 * scrollView.
 */
public final class DeleteOptionsBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final View bottomHack;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ExpandableHeightGridView deleteOptionsGrid;

  @NonNull
  public final EditText otherFeedback;

  /**
   * Bound from the id otherFeedbackNestedScrollView, so the field name and the layout id differ.
   */
  @NonNull
  public final NestedScrollView otherFeedbackScrollView;

  @NonNull
  public final TextView otherFeedbackTitle;

  @NonNull
  public final Button otherReason;

  private DeleteOptionsBinding(@NonNull ScrollView rootView, @NonNull View bottomHack,
      @NonNull ScrollView scrollView,
      @NonNull ExpandableHeightGridView deleteOptionsGrid, @NonNull EditText otherFeedback,
      @NonNull NestedScrollView otherFeedbackScrollView,
      @NonNull TextView otherFeedbackTitle, @NonNull Button otherReason) {
    this.rootView = rootView;
    this.bottomHack = bottomHack;
    this.scrollView = scrollView;
    this.deleteOptionsGrid = deleteOptionsGrid;
    this.otherFeedback = otherFeedback;
    this.otherFeedbackScrollView = otherFeedbackScrollView;
    this.otherFeedbackTitle = otherFeedbackTitle;
    this.otherReason = otherReason;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent: no layout params come from a parent, and
    // the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent supply layout params, while
    // attaching is left to addView, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.delete_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteOptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike the later lookups, id is set only after this one fails; the effect is the same,
      // since nothing else leaves the block before it.
      View bottomHack = ViewBindings.findChildViewById(rootView, R.id.bottomHack);
      if (bottomHack == null) {
        id = R.id.bottomHack;
        break missingId;
      }

      // scrollView is the root view, not a child lookup, so it can never be reported
      // missing; a non-ScrollView root throws ClassCastException here.
      ScrollView scrollView = (ScrollView) rootView;

      // From here on id is set before each lookup, so a break reports the view being sought; e.g.
      // a missing otherFeedback leaves id at R.id.otherFeedback.
      id = R.id.deleteOptionsGrid;
      ExpandableHeightGridView deleteOptionsGrid = ViewBindings.findChildViewById(rootView, R.id.deleteOptionsGrid);
      if (deleteOptionsGrid == null) {
        break missingId;
      }

      id = R.id.otherFeedback;
      EditText otherFeedback = ViewBindings.findChildViewById(rootView, R.id.otherFeedback);
      if (otherFeedback == null) {
        break missingId;
      }

      id = R.id.otherFeedbackNestedScrollView;
      NestedScrollView otherFeedbackScrollView = ViewBindings.findChildViewById(rootView, R.id.otherFeedbackNestedScrollView);
      if (otherFeedbackScrollView == null) {
        break missingId;
      }

      id = R.id.otherFeedbackTitle;
      TextView otherFeedbackTitle = ViewBindings.findChildViewById(rootView, R.id.otherFeedbackTitle);
      if (otherFeedbackTitle == null) {
        break missingId;
      }

      id = R.id.otherReason;
      Button otherReason = ViewBindings.findChildViewById(rootView, R.id.otherReason);
      if (otherReason == null) {
        break missingId;
      }

      // The root is cast again here, but it is the same object as scrollView, so this cast
      // succeeds whenever the earlier one did.
      return new DeleteOptionsBinding((ScrollView) rootView, bottomHack, scrollView,
          deleteOptionsGrid, otherFeedback, otherFeedbackScrollView, otherFeedbackTitle,
          otherReason);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
