/*
 * Binds the profile stats editor. It binds three wrapper views and eight tappable text fields. The
 * date-of-birth field opens a date picker. The other seven fields all send their clicks to
 * displayOptionsDialog, passing the tapped view. Each tappable view is also kept in a private
 * field of this binding so that unbind() can remove its listener after the fragment's fields are
 * cleared.
 */
package com.t101.android3.recon.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;

public class ProfileStatsFragment_ViewBinding implements Unbinder {
  private ProfileStatsFragment target;

  /**
   * One reference per clickable view, kept apart from the fragment's fields so the listeners can
   * be detached in unbind().
   */
  private View dateOfBirthView;
  private View ethnicityView;
  private View bodyTypeView;
  private View heightView;
  private View hairView;
  private View bodyHairView;
  private View safeSexView;
  private View roleView;

  @UiThread
  public ProfileStatsFragment_ViewBinding(final ProfileStatsFragment target, View source) {
    this.target = target;

    // The wrappers are required but unchecked for type, so any View subclass in the layout works.
    target.roleWrapper = Utils.findRequiredView(source, R.id.RoleWrapper, "field 'roleWrapper'");
    target.safeSexWrapper = Utils.findRequiredView(source, R.id.SafeSexWrapper, "field 'safeSexWrapper'");
    target.moreOptions = Utils.findRequiredView(source, R.id.MoreOptionsWrapper, "field 'moreOptions'");
    View view;
    // Each clickable view is found once and used both as the fragment field, after a TextView
    // cast, and as the listener host; the description names both uses.
    view = Utils.findRequiredView(source, R.id.editProfileDateOfBirth, "field 'dateOfBirth' and method 'showDatePickerDialog'");
    target.dateOfBirth = Utils.castView(view, R.id.editProfileDateOfBirth, "field 'dateOfBirth'", TextView.class);
    dateOfBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The date picker handler takes no argument, so the clicked view is not forwarded here.
        target.showDatePickerDialog();
      }
    });
    // Ethnicity and the six fields after it share displayOptionsDialog. The clicked view passed in
    // is the only thing that tells these calls apart, so each id here must be one that method
    // handles.
    view = Utils.findRequiredView(source, R.id.editProfileEthnicity, "field 'ethnicity' and method 'displayOptionsDialog'");
    target.ethnicity = Utils.castView(view, R.id.editProfileEthnicity, "field 'ethnicity'", TextView.class);
    ethnicityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the same view as the one stored in ethnicityView and target.ethnicity.
        target.displayOptionsDialog(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editProfileBodyType, "field 'bodyType' and method 'displayOptionsDialog'");
    target.bodyType = Utils.castView(view, R.id.editProfileBodyType, "field 'bodyType'", TextView.class);
    bodyTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.displayOptionsDialog(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editProfileHeight, "field 'height' and method 'displayOptionsDialog'");
    target.height = Utils.castView(view, R.id.editProfileHeight, "field 'height'", TextView.class);
    heightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.displayOptionsDialog(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editProfileHair, "field 'hair' and method 'displayOptionsDialog'");
    target.hair = Utils.castView(view, R.id.editProfileHair, "field 'hair'", TextView.class);
    hairView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.displayOptionsDialog(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editProfileBodyHair, "field 'bodyHair' and method 'displayOptionsDialog'");
    target.bodyHair = Utils.castView(view, R.id.editProfileBodyHair, "field 'bodyHair'", TextView.class);
    bodyHairView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.displayOptionsDialog(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editProfileSafeSex, "field 'safeSex' and method 'displayOptionsDialog'");
    target.safeSex = Utils.castView(view, R.id.editProfileSafeSex, "field 'safeSex'", TextView.class);
    safeSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.displayOptionsDialog(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editProfileRole, "field 'role' and method 'displayOptionsDialog'");
    target.role = Utils.castView(view, R.id.editProfileRole, "field 'role'", TextView.class);
    roleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.displayOptionsDialog(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling the target first makes a second call throw instead of clearing twice.
    ProfileStatsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are cleared before the listeners are removed; a click handled between these
    // steps would see null fields.
    target.roleWrapper = null;
    target.safeSexWrapper = null;
    target.moreOptions = null;
    target.dateOfBirth = null;
    target.ethnicity = null;
    target.bodyType = null;
    target.height = null;
    target.hair = null;
    target.bodyHair = null;
    target.safeSex = null;
    target.role = null;

    // All eight listeners are detached so none can call back into the fragment after unbinding.
    dateOfBirthView.setOnClickListener(null);
    dateOfBirthView = null;
    ethnicityView.setOnClickListener(null);
    ethnicityView = null;
    bodyTypeView.setOnClickListener(null);
    bodyTypeView = null;
    heightView.setOnClickListener(null);
    heightView = null;
    hairView.setOnClickListener(null);
    hairView = null;
    bodyHairView.setOnClickListener(null);
    bodyHairView = null;
    safeSexView.setOnClickListener(null);
    safeSexView = null;
    roleView.setOnClickListener(null);
    roleView = null;
  }
}
