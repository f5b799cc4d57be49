/*
 * Binds the member details form: name and date of birth inputs with their layouts, two acceptance
 * check boxes, and three clickable views. The terms link calls showTermsContent, the privacy link
 * showPrivacyLink and the agree button next, each through a debouncing listener. Each clickable
 * view is also stored in this class so unbind, after nulling the fragment's nine fields, can still
 * remove the three listeners; a second unbind throws.
 */
package com.t101.android3.recon.ui.registration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;

public class RegistrationMemberDetailsFragment_ViewBinding implements Unbinder {
  private RegistrationMemberDetailsFragment fragment;

  /**
   * These three fields hold the same views as the matching fragment fields, kept here because
   * unbind nulls the fragment's copies before removing the listeners.
   */
  private View termsLinkView;

  private View privacyNoticeLinkView;

  private View agreeButtonView;

  @UiThread
  public RegistrationMemberDetailsFragment_ViewBinding(
      final RegistrationMemberDetailsFragment fragment, View source) {
    this.fragment = fragment;

    fragment.dateOfBirthInput = Utils.findRequiredViewAsType(source, R.id.dateOfBirthInput, "field 'dateOfBirthInput'", TextInputEditText.class);
    // One local is reused for every clickable view; each listener is set right after its view is
    // fetched, so it attaches to the right view.
    View view;
    // The links are TextViews; setting a click listener also marks them clickable, so they respond
    // without a clickable attribute in the layout.
    view = Utils.findRequiredView(source, R.id.termsAndConditionsLink, "field 'termsLink' and method 'showTermsContent'");
    fragment.termsLink = Utils.castView(view, R.id.termsAndConditionsLink, "field 'termsLink'", TextView.class);
    termsLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.showTermsContent();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacyNoticeLink, "field 'privacyNoticeLink' and method 'showPrivacyLink'");
    fragment.privacyNoticeLink = Utils.castView(view, R.id.privacyNoticeLink, "field 'privacyNoticeLink'", TextView.class);
    privacyNoticeLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.showPrivacyLink();
      }
    });
    // The check boxes get no listener here, only a field each.
    fragment.termsCheckBox = Utils.findRequiredViewAsType(source, R.id.termsAndConditionsAccept, "field 'termsCheckBox'", CheckBox.class);
    fragment.privacyNotice = Utils.findRequiredViewAsType(source, R.id.privacyNoticeAccept, "field 'privacyNotice'", CheckBox.class);
    fragment.memberNameInputLayout = Utils.findRequiredViewAsType(source, R.id.memberNameInputLayout, "field 'memberNameInputLayout'", TextInputLayout.class);
    fragment.dateOfBirthInputLayout = Utils.findRequiredViewAsType(source, R.id.dateOfBirthInputLayout, "field 'dateOfBirthInputLayout'", TextInputLayout.class);
    fragment.memberNameInput = Utils.findRequiredViewAsType(source, R.id.memberNameInput, "field 'memberNameInput'", TextInputEditText.class);
    // Same pattern as the links: fetch as View, cast to Button for the field, then keep the view
    // for unbind.
    view = Utils.findRequiredView(source, R.id.agreeButton, "field 'agreeButton' and method 'next'");
    fragment.agreeButton = Utils.castView(view, R.id.agreeButton, "field 'agreeButton'", Button.class);
    agreeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.next();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistrationMemberDetailsFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    fragment.dateOfBirthInput = null;
    fragment.termsLink = null;
    fragment.privacyNoticeLink = null;
    fragment.termsCheckBox = null;
    fragment.privacyNotice = null;
    fragment.memberNameInputLayout = null;
    fragment.dateOfBirthInputLayout = null;
    fragment.memberNameInput = null;
    fragment.agreeButton = null;

    termsLinkView.setOnClickListener(null);
    termsLinkView = null;
    privacyNoticeLinkView.setOnClickListener(null);
    privacyNoticeLinkView = null;
    agreeButtonView.setOnClickListener(null);
    agreeButtonView = null;
  }
}
