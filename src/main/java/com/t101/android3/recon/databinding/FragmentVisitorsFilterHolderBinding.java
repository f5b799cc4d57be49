/*
 * Binds a holder layout made of two included sub-layouts, a bottom action button and a block of
 * visitor filter options, each exposed as its own nested binding. inflate creates the tree and
 * hands the root to bind. bind finds each include by id, binds it, and returns the pair or throws
 * for the first include that is absent.
 */
package com.t101.android3.recon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;

public final class FragmentVisitorsFilterHolderBinding {
  private final RelativeLayout rootView;

  public final SingleBottomActionButtonBinding singleBottomActionButton;

  public final VisitorsFilterOptionsBinding visitorsFilterOptions;

  private FragmentVisitorsFilterHolderBinding(RelativeLayout rootView,
      SingleBottomActionButtonBinding singleBottomActionButton,
      VisitorsFilterOptionsBinding visitorsFilterOptions) {
    this.rootView = rootView;
    this.singleBottomActionButton = singleBottomActionButton;
    this.visitorsFilterOptions = visitorsFilterOptions;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentVisitorsFilterHolderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's root comes back; a true flag attaches it
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_visitors_filter_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentVisitorsFilterHolderBinding bind(View rootView) {
    // On a missing view, break out with its id left in id.
    int id;
    // The button include is checked before the filter include, so if both are absent only the
    // button's id is named.
    missingId: {
      id = R.id.singleBottomActionButtonInclude;
      View singleBottomActionButton = ViewBindings.findChildViewById(rootView, id);
      if (singleBottomActionButton == null) {
        break missingId;
      }
      // The nested bind runs before the second lookup, so any failure inside it propagates out of
      // this bind before the filter options are searched for.
      SingleBottomActionButtonBinding binding_singleBottomActionButton = SingleBottomActionButtonBinding.bind(singleBottomActionButton);

      id = R.id.visitorsFilterOptionsInclude;
      View visitorsFilterOptions = ViewBindings.findChildViewById(rootView, id);
      if (visitorsFilterOptions == null) {
        break missingId;
      }
      VisitorsFilterOptionsBinding binding_visitorsFilterOptions = VisitorsFilterOptionsBinding.bind(visitorsFilterOptions);

      return new FragmentVisitorsFilterHolderBinding((RelativeLayout) rootView,
          binding_singleBottomActionButton, binding_visitorsFilterOptions);
    }
    // Reached only via a break; id then still holds the include id that was searched last, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
