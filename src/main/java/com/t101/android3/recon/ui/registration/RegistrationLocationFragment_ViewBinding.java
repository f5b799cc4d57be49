/*
 * Binds the location entry form: the text field and its layout are fetched from the source view,
 * and the view with id setLocationButton becomes the fragment's nextButton, whose clicks are
 * passed to onNextClicked along with the clicked view. Unbind clears these fields, then detaches
 * the listener through the separately kept button view.
 */
package com.t101.android3.recon.ui.registration;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;

public class RegistrationLocationFragment_ViewBinding implements Unbinder {
  private RegistrationLocationFragment fragment;

  private View setLocationButtonView;

  @UiThread
  public RegistrationLocationFragment_ViewBinding(
      final RegistrationLocationFragment fragment, View source) {
    this.fragment = fragment;

    fragment.locationEditText = Utils.findRequiredViewAsType(source, R.id.locationInputField, "field 'locationEditText'", TextInputEditText.class);
    fragment.locationInputLayout = Utils.findRequiredViewAsType(source, R.id.locationInputLayout, "field 'locationInputLayout'", TextInputLayout.class);
    View view;
    // The id is setLocationButton while the field is nextButton and the handler onNextClicked, so
    // searching by either name alone finds only half of this link.
    view = Utils.findRequiredView(source, R.id.setLocationButton, "field 'nextButton' and method 'onNextClicked'");
    fragment.nextButton = Utils.castView(view, R.id.setLocationButton, "field 'nextButton'", Button.class);
    setLocationButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onNextClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistrationLocationFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    fragment.locationEditText = null;
    fragment.locationInputLayout = null;
    fragment.nextButton = null;

    // Reached only after the null check above, so a second unbind throws instead of failing here
    // on the already nulled view.
    setLocationButtonView.setOnClickListener(null);
    setLocationButtonView = null;
  }
}
