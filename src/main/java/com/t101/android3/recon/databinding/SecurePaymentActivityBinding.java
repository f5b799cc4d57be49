/*
 * Wraps the secure payment screen. bind looks up eighteen required child views in a fixed order
 * and stops at the first one that is absent, throwing with that view's resource name. Otherwise it
 * casts the root to NestedScrollView and builds an instance whose public fields give direct access
 * to the card, expiry, security code, email and country inputs, the content group, the progress
 * bar and the purchase button. inflate creates the layout detached, adds it to the parent only
 * when asked, then hands it to bind.
 */
package com.t101.android3.recon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.t101.android3.recon.R;

public final class SecurePaymentActivityBinding {
  /**
   * Private and reached only through getRoot. bind casts the passed view to NestedScrollView after
   * every child is found, so a root of another type fails with ClassCastException, not with the
   * missing-view message.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextInputLayout paymentCardNameLayout;

  @NonNull
  public final TextInputEditText paymentCardNumber;

  @NonNull
  public final TextInputLayout paymentCardNumberLayout;

  /**
   * Found under the ID paymentCardType, which differs from this field's name.
   */
  @NonNull
  public final Spinner cardTypeSpinner;

  /**
   * Found under the ID paymentCountry.
   */
  @NonNull
  public final Spinner countrySpinner;

  /**
   * Typed as a plain EditText, unlike the card number, expiry and name fields, so
   * TextInputEditText methods need a cast here.
   */
  @NonNull
  public final EditText paymentEmail;

  @NonNull
  public final TextInputLayout paymentEmailLayout;

  @NonNull
  public final TextInputEditText paymentExpiryMonth;

  @NonNull
  public final TextInputLayout paymentExpiryMonthLayout;

  @NonNull
  public final TextInputEditText paymentExpiryYear;

  @NonNull
  public final TextInputLayout paymentExpiryYearLayout;

  /**
   * A ConstraintLayout Group found under payment_group. Setting its visibility applies to every
   * view it references in the layout, so callers can show or hide that content as one unit.
   */
  @NonNull
  public final Group contentGroup;

  /**
   * Found under the ID paymentHeader, not under a productDescription ID.
   */
  @NonNull
  public final TextView productDescription;

  @NonNull
  public final TextInputEditText paymentNameOnCard;

  /**
   * Also a plain EditText, while its layout companion below is a TextInputLayout.
   */
  @NonNull
  public final EditText paymentSecurityCode;

  @NonNull
  public final TextInputLayout paymentSecurityCodeLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button purchaseButton;

  /**
   * The constructor is private, so instances come only from bind, which passes each argument only
   * after its lookup returned non-null. The argument order must match the call at the end of bind.
   */
  private SecurePaymentActivityBinding(@NonNull NestedScrollView rootView,
      @NonNull TextInputLayout paymentCardNameLayout, @NonNull TextInputEditText paymentCardNumber,
      @NonNull TextInputLayout paymentCardNumberLayout, @NonNull Spinner cardTypeSpinner,
      @NonNull Spinner countrySpinner, @NonNull EditText paymentEmail,
      @NonNull TextInputLayout paymentEmailLayout, @NonNull TextInputEditText paymentExpiryMonth,
      @NonNull TextInputLayout paymentExpiryMonthLayout,
      @NonNull TextInputEditText paymentExpiryYear,
      @NonNull TextInputLayout paymentExpiryYearLayout, @NonNull Group contentGroup,
      @NonNull TextView productDescription, @NonNull TextInputEditText paymentNameOnCard,
      @NonNull EditText paymentSecurityCode, @NonNull TextInputLayout paymentSecurityCodeLayout,
      @NonNull ProgressBar progressBar, @NonNull Button purchaseButton) {
    this.rootView = rootView;
    this.paymentCardNameLayout = paymentCardNameLayout;
    this.paymentCardNumber = paymentCardNumber;
    this.paymentCardNumberLayout = paymentCardNumberLayout;
    this.cardTypeSpinner = cardTypeSpinner;
    this.countrySpinner = countrySpinner;
    this.paymentEmail = paymentEmail;
    this.paymentEmailLayout = paymentEmailLayout;
    this.paymentExpiryMonth = paymentExpiryMonth;
    this.paymentExpiryMonthLayout = paymentExpiryMonthLayout;
    this.paymentExpiryYear = paymentExpiryYear;
    this.paymentExpiryYearLayout = paymentExpiryYearLayout;
    this.contentGroup = contentGroup;
    this.productDescription = productDescription;
    this.paymentNameOnCard = paymentNameOnCard;
    this.paymentSecurityCode = paymentSecurityCode;
    this.paymentSecurityCodeLayout = paymentSecurityCodeLayout;
    this.progressBar = progressBar;
    this.purchaseButton = purchaseButton;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SecurePaymentActivityBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so after a break it names the first
    // missing view in this sequence. If both paymentEmail and progressBar are absent, only
    // paymentEmail is reported.
    int id;
    missingId: {
      // IDs mix snake_case layout IDs and camelCase input IDs; each must match the layout's
      // android:id exactly, or the lookup returns null and bind throws.
      id = R.id.payment_card_name_layout;
      TextInputLayout paymentCardNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentCardNameLayout == null) {
        break missingId;
      }

      id = R.id.paymentCardNumber;
      TextInputEditText paymentCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (paymentCardNumber == null) {
        break missingId;
      }

      id = R.id.payment_card_number_layout;
      TextInputLayout paymentCardNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentCardNumberLayout == null) {
        break missingId;
      }

      id = R.id.paymentCardType;
      Spinner cardTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (cardTypeSpinner == null) {
        break missingId;
      }

      id = R.id.paymentCountry;
      Spinner countrySpinner = ViewBindings.findChildViewById(rootView, id);
      if (countrySpinner == null) {
        break missingId;
      }

      id = R.id.paymentEmail;
      EditText paymentEmail = ViewBindings.findChildViewById(rootView, id);
      if (paymentEmail == null) {
        break missingId;
      }

      id = R.id.payment_email_layout;
      TextInputLayout paymentEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentEmailLayout == null) {
        break missingId;
      }

      id = R.id.paymentExpiryMonth;
      TextInputEditText paymentExpiryMonth = ViewBindings.findChildViewById(rootView, id);
      if (paymentExpiryMonth == null) {
        break missingId;
      }

      id = R.id.payment_expiry_month_layout;
      TextInputLayout paymentExpiryMonthLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentExpiryMonthLayout == null) {
        break missingId;
      }

      id = R.id.paymentExpiryYear;
      TextInputEditText paymentExpiryYear = ViewBindings.findChildViewById(rootView, id);
      if (paymentExpiryYear == null) {
        break missingId;
      }

      id = R.id.payment_expiry_year_layout;
      TextInputLayout paymentExpiryYearLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentExpiryYearLayout == null) {
        break missingId;
      }

      // The Group is looked up like any view, so it must carry this ID in the layout even though
      // it draws nothing itself.
      id = R.id.payment_group;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.paymentHeader;
      TextView productDescription = ViewBindings.findChildViewById(rootView, id);
      if (productDescription == null) {
        break missingId;
      }

      id = R.id.paymentNameOnCard;
      TextInputEditText paymentNameOnCard = ViewBindings.findChildViewById(rootView, id);
      if (paymentNameOnCard == null) {
        break missingId;
      }

      id = R.id.paymentSecurityCode;
      EditText paymentSecurityCode = ViewBindings.findChildViewById(rootView, id);
      if (paymentSecurityCode == null) {
        break missingId;
      }

      id = R.id.payment_security_code_layout;
      TextInputLayout paymentSecurityCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentSecurityCodeLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.purchaseButton;
      Button purchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (purchaseButton == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the cast here is the single place where
      // the root type is checked.
      return new SecurePaymentActivityBinding((NestedScrollView) rootView, paymentCardNameLayout,
          paymentCardNumber, paymentCardNumberLayout, cardTypeSpinner, countrySpinner, paymentEmail,
          paymentEmailLayout, paymentExpiryMonth, paymentExpiryMonthLayout, paymentExpiryYear,
          paymentExpiryYearLayout, contentGroup, productDescription, paymentNameOnCard,
          paymentSecurityCode, paymentSecurityCodeLayout, progressBar, purchaseButton);
    }
    // getResourceName returns the full package:type/entry name, so the message pinpoints the
    // absent ID. No partial binding is ever returned.
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }

  @NonNull
  public static SecurePaymentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent still lets the inflater apply the parent's layout params, while false keeps
    // root as the layout's top view for bind.
    View root = inflater.inflate(R.layout.secure_payment_activity, parent, false);
    if (attachToParent) {
      // Attaching happens after inflation, so the binding's root is the same view whether or not
      // it is added to parent.
      parent.addView(root);
    }
    return bind(root);
  }
}
