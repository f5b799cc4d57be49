/*
 * Binds the terms screen by storing the terms text, two link views, two checkboxes and the accept
 * button on TermsActivity. The two links get debounced click listeners that call showTermsContent
 * and showPrivacyLink. Each link view is kept in its own field because the local view variable is
 * reused for the second lookup. unbind nulls the six fields, then removes both listeners, and
 * throws if run a second time.
 */
package com.t101.android3.recon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TermsActivity_ViewBinding implements Unbinder {
  private TermsActivity target;

  private View termsLinkView;

  private View privacyNoticeLinkView;

  @UiThread
  public TermsActivity_ViewBinding(final TermsActivity target, View source) {
    this.target = target;

    View view;
    target.terms = Utils.findRequiredViewAsType(source, R.id.terms_text, "field 'terms'", TextView.class);
    view = Utils.findRequiredView(source, R.id.termsAndConditionsLink, "field 'termsLink' and method 'showTermsContent'");
    target.termsLink = Utils.castView(view, R.id.termsAndConditionsLink, "field 'termsLink'", TextView.class);
    termsLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showTermsContent();
      }
    });
    // The first link is already stored in termsLinkView with its listener attached, so view can be
    // reused for the privacy notice link.
    view = Utils.findRequiredView(source, R.id.privacyNoticeLink, "field 'privacyNoticeLink' and method 'showPrivacyLink'");
    target.privacyNoticeLink = Utils.castView(view, R.id.privacyNoticeLink, "field 'privacyNoticeLink'", TextView.class);
    privacyNoticeLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showPrivacyLink();
      }
    });
    target.termsCheckBox = Utils.findRequiredViewAsType(source, R.id.termsAndConditionsAccept, "field 'termsCheckBox'", CheckBox.class);
    target.privacyNotice = Utils.findRequiredViewAsType(source, R.id.privacyNoticeAccept, "field 'privacyNotice'", CheckBox.class);
    // acceptTerms is only bound as a field, and no click handling for it is set up here.
    target.acceptTerms = Utils.findRequiredViewAsType(source, R.id.terms_accept, "field 'acceptTerms'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TermsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.terms = null;
    target.termsLink = null;
    target.privacyNoticeLink = null;
    target.termsCheckBox = null;
    target.privacyNotice = null;
    target.acceptTerms = null;

    // Both listeners capture target, so each one must be removed before these views stop
    // referencing the activity.
    termsLinkView.setOnClickListener(null);
    termsLinkView = null;
    privacyNoticeLinkView.setOnClickListener(null);
    privacyNoticeLinkView = null;
  }
}
