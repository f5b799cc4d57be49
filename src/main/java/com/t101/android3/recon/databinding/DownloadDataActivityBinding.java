/*
 * Inflates or binds the download data layout, a LinearLayout root holding an included toolbar
 * wrapped by PrefToolbarBinding. Both inflate overloads route the new view through bind, which
 * either returns a binding with the toolbar filled or throws a NullPointerException naming the
 * missing include.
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

public final class DownloadDataActivityBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PrefToolbarBinding toolbar;

  private DownloadDataActivityBinding(@NonNull LinearLayout rootView,
      @NonNull PrefToolbarBinding toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadDataActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadDataActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only shapes layout params; attaching happens in addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.download_data_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadDataActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      View toolbarInclude = ViewBindings.findChildViewById(rootView, R.id.toolbarInclude);
      if (toolbarInclude == null) {
        // The only assignment of id, made on the one failing path, so the message can name only
        // the toolbar include.
        id = R.id.toolbarInclude;
        break missingId;
      }
      PrefToolbarBinding binding_toolbarInclude = PrefToolbarBinding.bind(toolbarInclude);

      return new DownloadDataActivityBinding((LinearLayout) rootView, binding_toolbarInclude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
