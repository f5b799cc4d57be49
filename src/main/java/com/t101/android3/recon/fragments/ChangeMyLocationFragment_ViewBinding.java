/*
 * Looks up seven views in the inflated layout by id, casts each to its widget type and stores it
 * in the matching fragment field. Unbind later sets each of those fields back to null. No click
 * handling is set up here, not even on the search button.
 */
package com.t101.android3.recon.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;

public class ChangeMyLocationFragment_ViewBinding implements Unbinder {
  private ChangeMyLocationFragment fragment;

  /**
   * Each lookup throws IllegalStateException naming the field if its id is absent from source or
   * the view has another type. A layout without any one of these ids therefore fails at bind time
   * instead of leaving a null field.
   */
  @UiThread
  public ChangeMyLocationFragment_ViewBinding(ChangeMyLocationFragment fragment, View source) {
    this.fragment = fragment;

    fragment.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    // The field myLocation is paired with the EditProfileLocation id, and the names differ, so
    // renaming either side must keep this pairing.
    fragment.myLocation = Utils.findRequiredViewAsType(source, R.id.EditProfileLocation, "field 'myLocation'", EditText.class);
    fragment.enterHint = Utils.findRequiredViewAsType(source, R.id.editProfileEnterHint, "field 'enterHint'", TextView.class);
    fragment.postCodeUsage = Utils.findRequiredViewAsType(source, R.id.editProfilePostCodeUsage, "field 'postCodeUsage'", TextView.class);
    fragment.locationWarning = Utils.findRequiredViewAsType(source, R.id.editProfileLocationWarning, "field 'locationWarning'", TextView.class);
    fragment.searchButton = Utils.findRequiredViewAsType(source, R.id.searchButton, "field 'searchButton'", ImageButton.class);
    fragment.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper public void unbind() {
    ChangeMyLocationFragment fragment = this.fragment;
    // Because this.fragment is cleared first, a repeated unbind throws here instead of nulling the
    // fields a second time.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.listView = null;
    fragment.myLocation = null;
    fragment.enterHint = null;
    fragment.postCodeUsage = null;
    fragment.locationWarning = null;
    fragment.searchButton = null;
    fragment.progressBar = null;
  }
}
