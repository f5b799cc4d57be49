/*
 * Extends the basic filter binding for a SeekBarMemberFilterViewHolder: the super constructor
 * binds the three base views first, then seven more views of the slider layout are found under the
 * same source. unbind clears these seven and then calls the base unbind, which clears the rest and
 * its own reference.
 */
package com.t101.android3.recon.viewHolders.filters;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.t101.android3.recon.R;

public class SeekBarMemberFilterViewHolder_ViewBinding extends BasicMemberFilterViewHolder_ViewBinding {
  /**
   * Kept apart from the base class's private target, so this class can tell whether its own fields
   * were already cleared.
   */
  private SeekBarMemberFilterViewHolder target;

  @UiThread
  public SeekBarMemberFilterViewHolder_ViewBinding(SeekBarMemberFilterViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.secondarySelectedFlag = Utils.findRequiredView(source, R.id.secondarySelectedFlag, "field 'secondarySelectedFlag'");
    target.filterOptionTitleContainer = Utils.findRequiredView(source, R.id.filterOptionTitleContainer, "field 'filterOptionTitleContainer'");
    target.container = Utils.findRequiredView(source, R.id.filterOptionContainer, "field 'container'");
    target.seekbarContainer = Utils.findRequiredView(source, R.id.seekbarContainer, "field 'seekbarContainer'");
    target.rangeSlider = Utils.findRequiredView(source, R.id.rangeSlider, "field 'rangeSlider'");
    target.sliderMinLabel = Utils.findRequiredViewAsType(source, R.id.sliderMinLabel, "field 'sliderMinLabel'", TextView.class);
    // The only optional lookup in this binding: sliderMaxLabel stays null when the layout has no
    // such id, so code using it must check for null.
    target.sliderMaxLabel = Utils.findOptionalViewAsType(source, R.id.sliderMaxLabel, "field 'sliderMaxLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    SeekBarMemberFilterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.secondarySelectedFlag = null;
    target.filterOptionTitleContainer = null;
    target.container = null;
    target.seekbarContainer = null;
    target.rangeSlider = null;
    target.sliderMinLabel = null;
    target.sliderMaxLabel = null;

    super.unbind();
  }
}
