/*
 * Binds the optional views of a list screen (text panels, a button, a progress bar and a
 * RecyclerView) into a RecyclerViewFragment, leaving any field null when its id is absent from the
 * layout.
 */
package com.t101.android3.recon.common;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;

public class RecyclerViewFragment_ViewBinding implements Unbinder {
  private RecyclerViewFragment target;

  @UiThread
  public RecyclerViewFragment_ViewBinding(RecyclerViewFragment target,
      View source) {
    this.target = target;

    // Optional lookups return null when the id is not found but still throw if a found view has
    // the wrong type, so layouts may omit any of these and the fragment must null-check them.
    target.informationPanel = Utils.findOptionalViewAsType(source, R.id.informationPanel, "field 'informationPanel'", TextView.class);
    target.informationPanelButton = Utils.findOptionalViewAsType(source, R.id.informationPanelButton, "field 'informationPanelButton'", ImageButton.class);
    // Plain findViewById, also null when absent, with no named type check.
    target.informationPanelFrame = source.findViewById(R.id.informationPanelContainer);
    target.progressBar = Utils.findOptionalViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.emptyMessage = Utils.findOptionalViewAsType(source, R.id.txtEmptyMessage, "field 'emptyMessage'", TextView.class);
    target.recyclerView = Utils.findOptionalViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.informationPanel = null;
    target.informationPanelButton = null;
    target.informationPanelFrame = null;
    target.progressBar = null;
    target.emptyMessage = null;
    target.recyclerView = null;
  }
}
