/*
 * Connects the profile details screen's layout to the fragment's view fields and later disconnects
 * them. The constructor first lets the swipe-to-refresh base binding attach its own views. It then
 * looks up each view in the inflated layout by resource id and stores it on the fragment. unbind()
 * reverses this: it clears this class's fields on the fragment first and then hands off to the
 * base class. Both classes therefore share one bind/unbind lifecycle. The binding holds no click
 * listeners, so unbinding only drops references.
 */
package com.t101.android3.recon.fragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.t101.android3.recon.R;
import com.t101.android3.recon.common.T101ScrollView;

public class ProfileDetailsFragment_ViewBinding extends T101SwipeToRefreshFragment_ViewBinding {
  /**
   * The bound fragment; it is null once unbind() has run, and that null is what marks the binding
   * as spent.
   */
  private ProfileDetailsFragment target;

  @UiThread
  public ProfileDetailsFragment_ViewBinding(ProfileDetailsFragment target, View source) {
    // The base binding must run first so the fields it owns are filled before this subclass adds
    // its own; the fragment sees every field set once construction returns.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not the
    // given class, and the quoted field name goes into that error message, so a layout change
    // fails here at bind time rather than later as a null or cast error.
    target.memberInterestsLabel = Utils.findRequiredViewAsType(source, R.id.profileInterestsLabel, "field 'memberInterestsLabel'", TextView.class);
    target.memberMainPhoto = Utils.findRequiredViewAsType(source, R.id.member_main_photo, "field 'memberMainPhoto'", ImageView.class);
    target.memberName = Utils.findRequiredViewAsType(source, R.id.txtUsername, "field 'memberName'", TextView.class);
    target.memberPremiumIcon = Utils.findRequiredViewAsType(source, R.id.txtUsername_premium_icon, "field 'memberPremiumIcon'", TextView.class);
    target.memberLocation = Utils.findRequiredViewAsType(source, R.id.member_location, "field 'memberLocation'", TextView.class);
    target.memberSpecificLocation = Utils.findRequiredViewAsType(source, R.id.member_specific_location, "field 'memberSpecificLocation'", TextView.class);
    target.memberOnlineStatus = Utils.findRequiredViewAsType(source, R.id.txtExtraInfo, "field 'memberOnlineStatus'", TextView.class);
    target.memberDistance = Utils.findRequiredViewAsType(source, R.id.member_distance, "field 'memberDistance'", TextView.class);
    target.memberAge = Utils.findRequiredViewAsType(source, R.id.member_age, "field 'memberAge'", TextView.class);
    target.memberBodyType = Utils.findRequiredViewAsType(source, R.id.member_body_type, "field 'memberBodyType'", TextView.class);
    target.memberHeight = Utils.findRequiredViewAsType(source, R.id.member_height, "field 'memberHeight'", TextView.class);
    target.memberSafeSex = Utils.findRequiredViewAsType(source, R.id.member_safe_sex, "field 'memberSafeSex'", TextView.class);
    target.memberEthnicity = Utils.findRequiredViewAsType(source, R.id.member_ethnicity, "field 'memberEthnicity'", TextView.class);
    target.memberHair = Utils.findRequiredViewAsType(source, R.id.member_hair, "field 'memberHair'", TextView.class);
    target.memberBodyHair = Utils.findRequiredViewAsType(source, R.id.member_body_hair, "field 'memberBodyHair'", TextView.class);
    target.memberRole = Utils.findRequiredViewAsType(source, R.id.member_role, "field 'memberRole'", TextView.class);
    target.memberInterests = Utils.findRequiredViewAsType(source, R.id.member_interests, "field 'memberInterests'", TextView.class);
    target.memberIntro = Utils.findRequiredViewAsType(source, R.id.member_intro, "field 'memberIntro'", TextView.class);
    target.memberDescription = Utils.findRequiredViewAsType(source, R.id.member_description, "field 'memberDescription'", TextView.class);
    target.memberCalendarThumbnail = Utils.findRequiredViewAsType(source, R.id.member_calendar_thumbnail, "field 'memberCalendarThumbnail'", ImageView.class);
    target.memberCalendarDesc = Utils.findRequiredViewAsType(source, R.id.member_calendar_desc, "field 'memberCalendarDesc'", TextView.class);
    target.memberCalendarTitle = Utils.findRequiredViewAsType(source, R.id.member_calendar_title, "field 'memberCalendarTitle'", TextView.class);
    target.memberTravelLocation = Utils.findRequiredViewAsType(source, R.id.member_travel_plan_location, "field 'memberTravelLocation'", TextView.class);
    target.memberTravelPeriod = Utils.findRequiredViewAsType(source, R.id.member_travel_period, "field 'memberTravelPeriod'", TextView.class);
    target.promoWelcome = Utils.findRequiredViewAsType(source, R.id.member_promo_welcome, "field 'promoWelcome'", TextView.class);
    target.promoName = Utils.findRequiredViewAsType(source, R.id.member_promo_name, "field 'promoName'", TextView.class);
    target.promoText = Utils.findRequiredViewAsType(source, R.id.member_promotion_text, "field 'promoText'", TextView.class);
    target.promoRibbon = Utils.findRequiredViewAsType(source, R.id.member_promo_ribbon, "field 'promoRibbon'", ImageView.class);
    target.promoBlm = Utils.findRequiredViewAsType(source, R.id.member_promo_blm, "field 'promoBlm'", ImageView.class);
    // findRequiredView still insists the view exists but applies no cast, so noMainPhoto and the
    // wrapper views below can be any View subclass in the layout.
    target.noMainPhoto = Utils.findRequiredView(source, R.id.no_main_photo_text, "field 'noMainPhoto'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // The scroll view is cast to the app's own T101ScrollView type, so the layout must use that
    // class for this id or binding fails.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", T101ScrollView.class);
    // These wrapper views are looked up as plain Views without a type check.
    target.profileHeadline = Utils.findRequiredView(source, R.id.profileHeadline, "field 'profileHeadline'");
    target.travelPlanWrapper = Utils.findRequiredView(source, R.id.travelPlanWrapper, "field 'travelPlanWrapper'");
    target.calendarWrapper = Utils.findRequiredView(source, R.id.profileCalendar, "field 'calendarWrapper'");
    target.profileCopyWrapper = Utils.findRequiredView(source, R.id.profileCopy, "field 'profileCopyWrapper'");
    target.promotionWrapper = Utils.findRequiredView(source, R.id.promotionWrapper, "field 'promotionWrapper'");
  }

  @Override
  public void unbind() {
    // The fragment is copied to a local so this.target can be nulled before the fields are
    // cleared, which lets a second call hit the check below.
    ProfileDetailsFragment target = this.target;
    // Calling unbind() twice is a programming error and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the fragment outlive its view hierarchy without keeping the old
    // views alive; these fields must not be read until a new binding is created.
    target.memberInterestsLabel = null;
    target.memberMainPhoto = null;
    target.memberName = null;
    target.memberPremiumIcon = null;
    target.memberLocation = null;
    target.memberSpecificLocation = null;
    target.memberOnlineStatus = null;
    target.memberDistance = null;
    target.memberAge = null;
    target.memberBodyType = null;
    target.memberHeight = null;
    target.memberSafeSex = null;
    target.memberEthnicity = null;
    target.memberHair = null;
    target.memberBodyHair = null;
    target.memberRole = null;
    target.memberInterests = null;
    target.memberIntro = null;
    target.memberDescription = null;
    target.memberCalendarThumbnail = null;
    target.memberCalendarDesc = null;
    target.memberCalendarTitle = null;
    target.memberTravelLocation = null;
    target.memberTravelPeriod = null;
    target.promoWelcome = null;
    target.promoName = null;
    target.promoText = null;
    target.promoRibbon = null;
    target.promoBlm = null;
    target.noMainPhoto = null;
    target.progressBar = null;
    target.scrollView = null;
    target.profileHeadline = null;
    target.travelPlanWrapper = null;
    target.calendarWrapper = null;
    target.profileCopyWrapper = null;
    target.promotionWrapper = null;

    // The base class is unbound last, the reverse of the constructor's order, so the subclass's
    // fields are gone before the shared ones are cleared.
    super.unbind();
  }
}
