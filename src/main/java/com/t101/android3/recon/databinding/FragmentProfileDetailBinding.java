/*
 * Binds the profile detail layout to typed fields, so callers reach its views without doing their
 * own id lookups. A caller either calls inflate, which builds the view tree from
 * R.layout.fragment_profile_detail and passes it to bind, or calls bind directly on a tree it
 * already has. bind finds each child by id in a fixed order and passes them all to the private
 * constructor, so an instance exists only when every child was found. The fields are final and the
 * class keeps no other state, and getRoot returns the same top view on each call.
 */
package com.t101.android3.recon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;
import com.t101.android3.recon.common.T101ScrollView;

/**
 * Holds one reference for each required view. The class is final and its constructor private, so
 * bind is the only way to get an instance.
 */
public final class FragmentProfileDetailBinding {
  /**
   * The top view passed to bind, held as a LinearLayout. Unlike the public fields it is not looked
   * up by id, and getRoot exposes it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names follow the layout ids: RoleWrapper and SafeSexWrapper keep the casing of their
   * ids, while ids with underscores such as member_age become camelCase names such as memberAge.
   */
  @NonNull
  public final TableRow RoleWrapper;

  @NonNull
  public final TableRow SafeSexWrapper;

  @NonNull
  public final TextView memberAge;

  @NonNull
  public final TextView memberBodyHair;

  @NonNull
  public final TextView memberBodyType;

  @NonNull
  public final TextView memberCalendarDesc;

  @NonNull
  public final ImageView memberCalendarThumbnail;

  @NonNull
  public final TextView memberCalendarTitle;

  @NonNull
  public final TextView memberDescription;

  @NonNull
  public final TextView memberDistance;

  @NonNull
  public final TextView memberEthnicity;

  @NonNull
  public final TextView memberHair;

  @NonNull
  public final TextView memberHeight;

  @NonNull
  public final TextView memberInterests;

  @NonNull
  public final TextView memberIntro;

  @NonNull
  public final TextView memberLocation;

  @NonNull
  public final ImageView memberMainPhoto;

  @NonNull
  public final ImageView memberPromoBlm;

  @NonNull
  public final TextView memberPromoName;

  @NonNull
  public final ImageView memberPromoRibbon;

  @NonNull
  public final TextView memberPromoWelcome;

  @NonNull
  public final TextView memberPromotionText;

  @NonNull
  public final TextView memberRole;

  @NonNull
  public final TextView memberSafeSex;

  @NonNull
  public final TextView memberSpecificLocation;

  @NonNull
  public final TextView memberTravelPeriod;

  @NonNull
  public final TextView memberTravelPlanLocation;

  @NonNull
  public final TextView noMainPhotoText;

  @NonNull
  public final LinearLayout profileCalendar;

  @NonNull
  public final LinearLayout profileCopy;

  @NonNull
  public final TableLayout profileHeadline;

  @NonNull
  public final TextView profileInterestsLabel;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout promotionWrapper;

  /**
   * Typed as T101ScrollView, so the view with id scrollView in the layout must be of that class or
   * a subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final T101ScrollView scrollView;

  @NonNull
  public final LinearLayout travelPlanWrapper;

  @NonNull
  public final TextView txtExtraInfo;

  @NonNull
  public final TextView txtUsername;

  @NonNull
  public final TextView txtUsernamePremiumIcon;

  /**
   * Takes the views in the same order that bind finds them and stores each one unchanged. It does
   * no checks of its own, so the non-null guarantee rests entirely on bind.
   */
  private FragmentProfileDetailBinding(@NonNull LinearLayout rootView, @NonNull TableRow RoleWrapper,
      @NonNull TableRow SafeSexWrapper, @NonNull TextView memberAge,
      @NonNull TextView memberBodyHair, @NonNull TextView memberBodyType,
      @NonNull TextView memberCalendarDesc, @NonNull ImageView memberCalendarThumbnail,
      @NonNull TextView memberCalendarTitle, @NonNull TextView memberDescription,
      @NonNull TextView memberDistance, @NonNull TextView memberEthnicity,
      @NonNull TextView memberHair, @NonNull TextView memberHeight,
      @NonNull TextView memberInterests, @NonNull TextView memberIntro,
      @NonNull TextView memberLocation, @NonNull ImageView memberMainPhoto,
      @NonNull ImageView memberPromoBlm, @NonNull TextView memberPromoName,
      @NonNull ImageView memberPromoRibbon, @NonNull TextView memberPromoWelcome,
      @NonNull TextView memberPromotionText, @NonNull TextView memberRole,
      @NonNull TextView memberSafeSex, @NonNull TextView memberSpecificLocation,
      @NonNull TextView memberTravelPeriod, @NonNull TextView memberTravelPlanLocation,
      @NonNull TextView noMainPhotoText, @NonNull LinearLayout profileCalendar,
      @NonNull LinearLayout profileCopy, @NonNull TableLayout profileHeadline,
      @NonNull TextView profileInterestsLabel, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout promotionWrapper, @NonNull T101ScrollView scrollView,
      @NonNull LinearLayout travelPlanWrapper, @NonNull TextView txtExtraInfo,
      @NonNull TextView txtUsername, @NonNull TextView txtUsernamePremiumIcon) {
    this.rootView = rootView;
    this.RoleWrapper = RoleWrapper;
    this.SafeSexWrapper = SafeSexWrapper;
    this.memberAge = memberAge;
    this.memberBodyHair = memberBodyHair;
    this.memberBodyType = memberBodyType;
    this.memberCalendarDesc = memberCalendarDesc;
    this.memberCalendarThumbnail = memberCalendarThumbnail;
    this.memberCalendarTitle = memberCalendarTitle;
    this.memberDescription = memberDescription;
    this.memberDistance = memberDistance;
    this.memberEthnicity = memberEthnicity;
    this.memberHair = memberHair;
    this.memberHeight = memberHeight;
    this.memberInterests = memberInterests;
    this.memberIntro = memberIntro;
    this.memberLocation = memberLocation;
    this.memberMainPhoto = memberMainPhoto;
    this.memberPromoBlm = memberPromoBlm;
    this.memberPromoName = memberPromoName;
    this.memberPromoRibbon = memberPromoRibbon;
    this.memberPromoWelcome = memberPromoWelcome;
    this.memberPromotionText = memberPromotionText;
    this.memberRole = memberRole;
    this.memberSafeSex = memberSafeSex;
    this.memberSpecificLocation = memberSpecificLocation;
    this.memberTravelPeriod = memberTravelPeriod;
    this.memberTravelPlanLocation = memberTravelPlanLocation;
    this.noMainPhotoText = noMainPhotoText;
    this.profileCalendar = profileCalendar;
    this.profileCopy = profileCopy;
    this.profileHeadline = profileHeadline;
    this.profileInterestsLabel = profileInterestsLabel;
    this.progressBar = progressBar;
    this.promotionWrapper = promotionWrapper;
    this.scrollView = scrollView;
    this.travelPlanWrapper = travelPlanWrapper;
    this.txtExtraInfo = txtExtraInfo;
    this.txtUsername = txtUsername;
    this.txtUsernamePremiumIcon = txtUsernamePremiumIcon;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater give the root layout params from
    // the parent while still returning the inflated root itself. With attachToRoot true, inflate
    // would return the parent instead, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_profile_detail, parent, false);
    // The view is attached before bind runs, so if bind then throws for a missing child, the
    // incomplete view is still left inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileDetailBinding bind(@NonNull View rootView) {
    // Looks up every required child; the id of the first missing one is reported.
    int id;
    // The labeled block takes the place of many nested ifs. Each failed lookup leaves the block
    // with break, which skips the return, and control falls through to the error code after the
    // block.
    missingId: {
      // id is set before each lookup so that, at the moment of a break, it holds exactly the id
      // that was not found. Setting it after the lookup would report the previous child's id
      // instead.
      id = R.id.RoleWrapper;
      // findChildViewById returns its result as the declared variable type, so a view that exists
      // under this id but is not a TableRow fails here with ClassCastException rather than
      // reaching the null check.
      TableRow RoleWrapper = ViewBindings.findChildViewById(rootView, id);
      if (RoleWrapper == null) {
        break missingId;
      }

      id = R.id.SafeSexWrapper;
      TableRow SafeSexWrapper = ViewBindings.findChildViewById(rootView, id);
      if (SafeSexWrapper == null) {
        break missingId;
      }

      id = R.id.member_age;
      TextView memberAge = ViewBindings.findChildViewById(rootView, id);
      if (memberAge == null) {
        break missingId;
      }

      id = R.id.member_body_hair;
      TextView memberBodyHair = ViewBindings.findChildViewById(rootView, id);
      if (memberBodyHair == null) {
        break missingId;
      }

      id = R.id.member_body_type;
      TextView memberBodyType = ViewBindings.findChildViewById(rootView, id);
      if (memberBodyType == null) {
        break missingId;
      }

      id = R.id.member_calendar_desc;
      TextView memberCalendarDesc = ViewBindings.findChildViewById(rootView, id);
      if (memberCalendarDesc == null) {
        break missingId;
      }

      id = R.id.member_calendar_thumbnail;
      ImageView memberCalendarThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (memberCalendarThumbnail == null) {
        break missingId;
      }

      id = R.id.member_calendar_title;
      TextView memberCalendarTitle = ViewBindings.findChildViewById(rootView, id);
      if (memberCalendarTitle == null) {
        break missingId;
      }

      id = R.id.member_description;
      TextView memberDescription = ViewBindings.findChildViewById(rootView, id);
      if (memberDescription == null) {
        break missingId;
      }

      id = R.id.member_distance;
      TextView memberDistance = ViewBindings.findChildViewById(rootView, id);
      if (memberDistance == null) {
        break missingId;
      }

      id = R.id.member_ethnicity;
      TextView memberEthnicity = ViewBindings.findChildViewById(rootView, id);
      if (memberEthnicity == null) {
        break missingId;
      }

      id = R.id.member_hair;
      TextView memberHair = ViewBindings.findChildViewById(rootView, id);
      if (memberHair == null) {
        break missingId;
      }

      id = R.id.member_height;
      TextView memberHeight = ViewBindings.findChildViewById(rootView, id);
      if (memberHeight == null) {
        break missingId;
      }

      id = R.id.member_interests;
      TextView memberInterests = ViewBindings.findChildViewById(rootView, id);
      if (memberInterests == null) {
        break missingId;
      }

      id = R.id.member_intro;
      TextView memberIntro = ViewBindings.findChildViewById(rootView, id);
      if (memberIntro == null) {
        break missingId;
      }

      id = R.id.member_location;
      TextView memberLocation = ViewBindings.findChildViewById(rootView, id);
      if (memberLocation == null) {
        break missingId;
      }

      // Each lookup is independent of the ones before it, and the order only decides which id is
      // reported when several children are missing. For example, with both member_main_photo and
      // progressBar absent, the message names member_main_photo.
      id = R.id.member_main_photo;
      ImageView memberMainPhoto = ViewBindings.findChildViewById(rootView, id);
      if (memberMainPhoto == null) {
        break missingId;
      }

      id = R.id.member_promo_blm;
      ImageView memberPromoBlm = ViewBindings.findChildViewById(rootView, id);
      if (memberPromoBlm == null) {
        break missingId;
      }

      id = R.id.member_promo_name;
      TextView memberPromoName = ViewBindings.findChildViewById(rootView, id);
      if (memberPromoName == null) {
        break missingId;
      }

      id = R.id.member_promo_ribbon;
      ImageView memberPromoRibbon = ViewBindings.findChildViewById(rootView, id);
      if (memberPromoRibbon == null) {
        break missingId;
      }

      id = R.id.member_promo_welcome;
      TextView memberPromoWelcome = ViewBindings.findChildViewById(rootView, id);
      if (memberPromoWelcome == null) {
        break missingId;
      }

      id = R.id.member_promotion_text;
      TextView memberPromotionText = ViewBindings.findChildViewById(rootView, id);
      if (memberPromotionText == null) {
        break missingId;
      }

      id = R.id.member_role;
      TextView memberRole = ViewBindings.findChildViewById(rootView, id);
      if (memberRole == null) {
        break missingId;
      }

      id = R.id.member_safe_sex;
      TextView memberSafeSex = ViewBindings.findChildViewById(rootView, id);
      if (memberSafeSex == null) {
        break missingId;
      }

      id = R.id.member_specific_location;
      TextView memberSpecificLocation = ViewBindings.findChildViewById(rootView, id);
      if (memberSpecificLocation == null) {
        break missingId;
      }

      id = R.id.member_travel_period;
      TextView memberTravelPeriod = ViewBindings.findChildViewById(rootView, id);
      if (memberTravelPeriod == null) {
        break missingId;
      }

      id = R.id.member_travel_plan_location;
      TextView memberTravelPlanLocation = ViewBindings.findChildViewById(rootView, id);
      if (memberTravelPlanLocation == null) {
        break missingId;
      }

      id = R.id.no_main_photo_text;
      TextView noMainPhotoText = ViewBindings.findChildViewById(rootView, id);
      if (noMainPhotoText == null) {
        break missingId;
      }

      id = R.id.profileCalendar;
      LinearLayout profileCalendar = ViewBindings.findChildViewById(rootView, id);
      if (profileCalendar == null) {
        break missingId;
      }

      id = R.id.profileCopy;
      LinearLayout profileCopy = ViewBindings.findChildViewById(rootView, id);
      if (profileCopy == null) {
        break missingId;
      }

      id = R.id.profileHeadline;
      TableLayout profileHeadline = ViewBindings.findChildViewById(rootView, id);
      if (profileHeadline == null) {
        break missingId;
      }

      id = R.id.profileInterestsLabel;
      TextView profileInterestsLabel = ViewBindings.findChildViewById(rootView, id);
      if (profileInterestsLabel == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.promotionWrapper;
      RelativeLayout promotionWrapper = ViewBindings.findChildViewById(rootView, id);
      if (promotionWrapper == null) {
        break missingId;
      }

      id = R.id.scrollView;
      T101ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.travelPlanWrapper;
      LinearLayout travelPlanWrapper = ViewBindings.findChildViewById(rootView, id);
      if (travelPlanWrapper == null) {
        break missingId;
      }

      id = R.id.txtExtraInfo;
      TextView txtExtraInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtExtraInfo == null) {
        break missingId;
      }

      id = R.id.txtUsername;
      TextView txtUsername = ViewBindings.findChildViewById(rootView, id);
      if (txtUsername == null) {
        break missingId;
      }

      // This is the last lookup. A missing view here is reported under the id
      // txtUsername_premium_icon, not under the field name txtUsernamePremiumIcon.
      id = R.id.txtUsername_premium_icon;
      TextView txtUsernamePremiumIcon = ViewBindings.findChildViewById(rootView, id);
      if (txtUsernamePremiumIcon == null) {
        break missingId;
      }

      // Reached only when all the lookups above succeeded. rootView is cast rather than looked up
      // because it is the root itself.
      return new FragmentProfileDetailBinding((LinearLayout) rootView, RoleWrapper, SafeSexWrapper,
          memberAge, memberBodyHair, memberBodyType, memberCalendarDesc, memberCalendarThumbnail,
          memberCalendarTitle, memberDescription, memberDistance, memberEthnicity, memberHair,
          memberHeight, memberInterests, memberIntro, memberLocation, memberMainPhoto,
          memberPromoBlm, memberPromoName, memberPromoRibbon, memberPromoWelcome,
          memberPromotionText, memberRole, memberSafeSex, memberSpecificLocation,
          memberTravelPeriod, memberTravelPlanLocation, noMainPhotoText, profileCalendar,
          profileCopy, profileHeadline, profileInterestsLabel, progressBar, promotionWrapper,
          scrollView, travelPlanWrapper, txtExtraInfo, txtUsername, txtUsernamePremiumIcon);
    }
    // getResourceName turns the numeric id into a package:type/entry name, so the message shows
    // the layout id (for example, one ending in id/member_age) rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException carrying that name, thrown straight from bind and from
    // any inflate call that reached it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
