/*
 * Binds the interests editing screen: a counter text, an explanatory text, a toolbar, a next
 * control and a recycler list under a ConstraintLayout root. inflate produces the tree from its
 * layout and calls bind. bind searches the root for the five children in a fixed order and returns
 * them together, or throws naming the first one not found.
 */
package com.t101.android3.recon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;

public final class InterestsEditFragmentBinding {
  private final ConstraintLayout rootView;

  public final TextView counterText;

  public final TextView letOthersKnowText;

  public final Toolbar toolbar;

  /**
   * Declared as a TextView because that is the type bind assigns from the next-button id; callers
   * treat it as text with click handling, not as a Button.
   */
  public final TextView nextButton;

  public final RecyclerView recyclerView;

  private InterestsEditFragmentBinding(ConstraintLayout rootView,
      TextView counterText, TextView letOthersKnowText,
      Toolbar toolbar, TextView nextButton,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.counterText = counterText;
    this.letOthersKnowText = letOthersKnowText;
    this.toolbar = toolbar;
    this.nextButton = nextButton;
    this.recyclerView = recyclerView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static InterestsEditFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach off so the returned view is the layout root; attaching by hand keeps
    // that root as bind's input, and a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.interests_edit_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InterestsEditFragmentBinding bind(View rootView) {
    // On a missing view, break out with its id left in id.
    int id;
    // Order of checks is counter, let-others-know text, toolbar, next button, then list; e.g. if
    // both the toolbar and the list are absent, the message names the toolbar id.
    missingId: {
      id = R.id.interests_counter;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = R.id.interests_let_others_know;
      TextView letOthersKnowText = ViewBindings.findChildViewById(rootView, id);
      if (letOthersKnowText == null) {
        break missingId;
      }

      id = R.id.main_interests_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.onboarding_next_button2;
      TextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all five children were found, so a wrong root
      // type surfaces as ClassCastException here.
      return new InterestsEditFragmentBinding((ConstraintLayout) rootView, counterText,
          letOthersKnowText, toolbar, nextButton, recyclerView);
    }
    // Only a break reaches this line, with id set to the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
