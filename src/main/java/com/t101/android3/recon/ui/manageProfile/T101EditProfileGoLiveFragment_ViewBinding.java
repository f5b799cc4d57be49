/*
 * Connects the go-live profile form to its fragment: two seek bars with their labels and five
 * spinners become fields, and three tappable labels each get a click handler that calls
 * roleDialog, optionalDialog or publishButton. The views that carry handlers are also kept
 * privately so unbind can detach them. unbind clears all twelve fragment fields, then the three
 * listeners, and fails if run twice.
 */
package com.t101.android3.recon.ui.manageProfile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;

public class T101EditProfileGoLiveFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; the click handlers capture the constructor argument instead, so they reach
   * the fragment only while their listeners stay attached.
   */
  private T101EditProfileGoLiveFragment target;

  /**
   * These three fields mirror the views given click handlers and are kept only so unbind can
   * remove those handlers.
   */
  private View roleQuestionMarkView;

  private View optionalQuestionMarkView;

  private View publishButtonView;

  @UiThread
  public T101EditProfileGoLiveFragment_ViewBinding(final T101EditProfileGoLiveFragment target,
      View source) {
    this.target = target;

    View view;
    // The role help label is looked up once and used both as the roleQMark field and as the source
    // of clicks that open roleDialog.
    view = Utils.findRequiredView(source, R.id.roleQuestionMark, "field 'roleQMark' and method 'roleDialog'");
    target.roleQMark = Utils.castView(view, R.id.roleQuestionMark, "field 'roleQMark'", TextView.class);
    roleQuestionMarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.roleDialog();
      }
    });
    // These views get no listener here, so the binding only hands them to the fragment; a missing
    // id among them still fails the whole bind.
    target.roleSeekbar = Utils.findRequiredViewAsType(source, R.id.editProfileRoleSeekbar, "field 'roleSeekbar'", SeekBar.class);
    target.roleTextView = Utils.findRequiredViewAsType(source, R.id.editProfileRoleOnboarding, "field 'roleTextView'", TextView.class);
    target.heightSeekbar = Utils.findRequiredViewAsType(source, R.id.editProfileHeightSeekbar, "field 'heightSeekbar'", SeekBar.class);
    target.heightTextView = Utils.findRequiredViewAsType(source, R.id.editProfileHeightOnboarding, "field 'heightTextView'", TextView.class);
    target.bodyTypeSpinner = Utils.findRequiredViewAsType(source, R.id.editProfileBodyTypeSpinner, "field 'bodyTypeSpinner'", Spinner.class);
    target.bodyHairSpinner = Utils.findRequiredViewAsType(source, R.id.editProfileBodyHairSpinner, "field 'bodyHairSpinner'", Spinner.class);
    target.hairSpinner = Utils.findRequiredViewAsType(source, R.id.editProfileHairSpinner, "field 'hairSpinner'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.optionalQuestionMark, "field 'optionalQMark' and method 'optionalDialog'");
    target.optionalQMark = Utils.castView(view, R.id.optionalQuestionMark, "field 'optionalQMark'", TextView.class);
    optionalQuestionMarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.optionalDialog();
      }
    });
    target.safeSexSpinner = Utils.findRequiredViewAsType(source, R.id.editProfileSafeSexSpinner, "field 'safeSexSpinner'", Spinner.class);
    target.ethnicitySpinner = Utils.findRequiredViewAsType(source, R.id.editProfileEthnicitySpinner, "field 'ethnicitySpinner'", Spinner.class);
    // The field and the method share the name publishButton: the field holds the view, and the
    // click goes to the fragment's method of that name.
    view = Utils.findRequiredView(source, R.id.publishButton, "field 'publishButton' and method 'publishButton'");
    target.publishButton = Utils.castView(view, R.id.publishButton, "field 'publishButton'", TextView.class);
    publishButtonView = view;
    // Debouncing drops a tap that comes before the previous one has been handled, so a double tap
    // does not publish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.publishButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T101EditProfileGoLiveFragment target = this.target;
    // Checked before anything is cleared, so a second call throws here instead of failing on the
    // null listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roleQMark = null;
    target.roleSeekbar = null;
    target.roleTextView = null;
    target.heightSeekbar = null;
    target.heightTextView = null;
    target.bodyTypeSpinner = null;
    target.bodyHairSpinner = null;
    target.hairSpinner = null;
    target.optionalQMark = null;
    target.safeSexSpinner = null;
    target.ethnicitySpinner = null;
    target.publishButton = null;

    // Listeners are removed after the fields; each anonymous listener holds the fragment, so one
    // left attached would keep the fragment reachable from its view.
    roleQuestionMarkView.setOnClickListener(null);
    roleQuestionMarkView = null;
    optionalQuestionMarkView.setOnClickListener(null);
    optionalQuestionMarkView = null;
    publishButtonView.setOnClickListener(null);
    publishButtonView = null;
  }
}
