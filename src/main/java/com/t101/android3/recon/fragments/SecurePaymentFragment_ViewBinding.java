/*
 * Fills the payment fragment's card form fields, header, group and progress bar from the inflated
 * layout, and ties the purchase button to the fragment's purchase method. Each lookup is required
 * and typed, so a missing id or a view of another class raises an exception during construction
 * instead of leaving a null field. Unbind clears all twelve fields and the button listener, after
 * which the fragment must not touch them, and a second unbind throws.
 */
package com.t101.android3.recon.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;

public class SecurePaymentFragment_ViewBinding implements Unbinder {
  private SecurePaymentFragment target;

  private View viewPurchaseButton;

  @UiThread
  public SecurePaymentFragment_ViewBinding(final SecurePaymentFragment target, View source) {
    this.target = target;

    View view;
    // The description strings name the field in the exception message when an id is absent or of
    // the wrong type.
    target.paymentGroup = Utils.findRequiredViewAsType(source, R.id.payment_group, "field 'paymentGroup'", Group.class);
    target.paymentHeader = Utils.findRequiredViewAsType(source, R.id.paymentHeader, "field 'paymentHeader'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.nameOnCard = Utils.findRequiredViewAsType(source, R.id.paymentNameOnCard, "field 'nameOnCard'", TextInputEditText.class);
    target.cardType = Utils.findRequiredViewAsType(source, R.id.paymentCardType, "field 'cardType'", Spinner.class);
    target.cardNumber = Utils.findRequiredViewAsType(source, R.id.paymentCardNumber, "field 'cardNumber'", EditText.class);
    target.expiryYear = Utils.findRequiredViewAsType(source, R.id.paymentExpiryYear, "field 'expiryYear'", TextInputEditText.class);
    target.expiryMonth = Utils.findRequiredViewAsType(source, R.id.paymentExpiryMonth, "field 'expiryMonth'", TextInputEditText.class);
    target.securityCode = Utils.findRequiredViewAsType(source, R.id.paymentSecurityCode, "field 'securityCode'", EditText.class);
    target.country = Utils.findRequiredViewAsType(source, R.id.paymentCountry, "field 'country'", Spinner.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.paymentEmail, "field 'email'", EditText.class);
    // The button is both a field and a click source. It is found once as a plain view, cast to
    // Button for the field, and the raw view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.purchaseButton, "field 'purchaseButton' and method 'purchase'");
    target.purchaseButton = Utils.castView(view, R.id.purchaseButton, "field 'purchaseButton'", Button.class);
    viewPurchaseButton = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a fast double tap calls purchase once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.purchase();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SecurePaymentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paymentGroup = null;
    target.paymentHeader = null;
    target.mProgressBar = null;
    target.nameOnCard = null;
    target.cardType = null;
    target.cardNumber = null;
    target.expiryYear = null;
    target.expiryMonth = null;
    target.securityCode = null;
    target.country = null;
    target.email = null;
    target.purchaseButton = null;

    viewPurchaseButton.setOnClickListener(null);
    viewPurchaseButton = null;
  }
}
