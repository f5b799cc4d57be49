/*
 * Looks up the delete options screen's views in the inflated layout, stores them in
 * DeleteOptionsActivity's fields, and sends debounced clicks on the otherReason button to
 * showOtherFeedback. The superclass constructor runs first and binds the toolbar. unbind clears
 * this class's fields and listener before calling super.unbind, which reverses that order. After
 * unbind the target reference is null, so a second call throws IllegalStateException.
 */
package com.t101.android3.recon;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t101.android3.recon.common.ExpandableHeightGridView;

public class DeleteOptionsActivity_ViewBinding extends T101UpNavigationActivity_ViewBinding {
  private DeleteOptionsActivity target;

  private View otherReasonView;

  @UiThread
  public DeleteOptionsActivity_ViewBinding(final DeleteOptionsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.deleteOptions = Utils.findRequiredViewAsType(source, R.id.deleteOptionsGrid, "field 'deleteOptions'", ExpandableHeightGridView.class);
    target.otherFeedbackNestedScrollView = Utils.findRequiredViewAsType(source, R.id.otherFeedbackNestedScrollView, "field 'otherFeedbackNestedScrollView'", NestedScrollView.class);
    target.otherFeedback = Utils.findRequiredViewAsType(source, R.id.otherFeedback, "field 'otherFeedback'", EditText.class);
    target.otherFeedbackTitle = Utils.findRequiredViewAsType(source, R.id.otherFeedbackTitle, "field 'otherFeedbackTitle'", TextView.class);
    // The view is fetched once as a plain View. It is then cast for the otherReason field and also
    // kept in otherReasonView, so unbind can remove the click listener after the field has been
    // nulled.
    view = Utils.findRequiredView(source, R.id.otherReason, "field 'otherReason' and method 'showOtherFeedback'");
    target.otherReason = Utils.castView(view, R.id.otherReason, "field 'otherReason'", Button.class);
    otherReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showOtherFeedback();
      }
    });
    target.bottomHack = Utils.findRequiredView(source, R.id.bottomHack, "field 'bottomHack'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.deleteOptionsContainer, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    DeleteOptionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deleteOptions = null;
    target.otherFeedbackNestedScrollView = null;
    target.otherFeedback = null;
    target.otherFeedbackTitle = null;
    target.otherReason = null;
    target.bottomHack = null;
    target.scrollView = null;

    // The kept view is used because target.otherReason was nulled above. Clearing the listener
    // drops the anonymous class's reference to the activity.
    otherReasonView.setOnClickListener(null);
    otherReasonView = null;

    super.unbind();
  }
}
