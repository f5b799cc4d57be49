/*
 * Inflates or binds the customer support options layout, whose LinearLayout root holds an included
 * toolbar wrapped by PrefToolbarBinding. Both inflate overloads end in bind, which either returns
 * a binding with the toolbar filled or throws a NullPointerException naming the missing include.
 */
package com.t101.android3.recon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;

public final class CustomerSupportOptionsActivityBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PrefToolbarBinding toolbar;

  private CustomerSupportOptionsActivityBinding(@NonNull LinearLayout rootView,
      @NonNull PrefToolbarBinding toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerSupportOptionsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new root gets no parent-derived layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerSupportOptionsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params; the addView below does the
    // attaching and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.customer_support_options_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerSupportOptionsActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      View toolbarInclude = ViewBindings.findChildViewById(rootView, R.id.toolbarInclude);
      if (toolbarInclude == null) {
        // id is assigned only on this failing path, the one way out of the block other than the
        // return.
        id = R.id.toolbarInclude;
        break missingId;
      }
      PrefToolbarBinding binding_toolbarInclude = PrefToolbarBinding.bind(toolbarInclude);

      return new CustomerSupportOptionsActivityBinding((LinearLayout) rootView,
          binding_toolbarInclude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
