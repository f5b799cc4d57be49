/*
 * Binds the introduction and about-me edit boxes into the fragment and nulls both on unbind.
 */
package com.t101.android3.recon.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;

public class ProfileAboutMeFragment_ViewBinding implements Unbinder {
  private ProfileAboutMeFragment fragment;

  @UiThread
  public ProfileAboutMeFragment_ViewBinding(ProfileAboutMeFragment fragment, View source) {
    this.fragment = fragment;

    // profileTitle is bound to the IntroductionContent id and profileAboutMe to AboutMeContent.
    // Both must be EditText, or the cast throws at bind time.
    fragment.profileTitle = Utils.findRequiredViewAsType(source, R.id.IntroductionContent, "field 'profileTitle'", EditText.class);
    fragment.profileAboutMe = Utils.findRequiredViewAsType(source, R.id.AboutMeContent, "field 'profileAboutMe'", EditText.class);
  }

  @Override
  @CallSuper public void unbind() {
    ProfileAboutMeFragment fragment = this.fragment;
    // A second unbind throws, since the first already cleared the fragment reference.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.profileTitle = null;
    fragment.profileAboutMe = null;
  }
}
