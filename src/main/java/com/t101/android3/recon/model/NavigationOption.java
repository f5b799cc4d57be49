/*
 * Builds the navigation menu from three parallel resource arrays holding tags, names and icons.
 * buildOptions walks the tags by index, calls build for each one, drops the nulls build returns
 * and drops test-only entries outside UAT. build hides the magazine entry when no magazine is
 * available, renames it after the first magazine, and hides the app upgrade tag when settings are
 * disabled. getNavigationOption chooses the subclass and header title for each tag. Each option's
 * color is fixed in the constructor from the application context.
 */
package com.t101.android3.recon.model;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.helpers.SettingsHelper;

import java.util.ArrayList;

/**
 * Represents the static data for a list item in the menu
 */
public class NavigationOption {

  String title;
  private Drawable drawable;
  private int featureTag;
  private int color;
  private int badgeCount;

  /**
   * Needs the T101Application instance to be set up before any option is made. Tag 304 gets the
   * red color and every other tag gets white.
   */
  public NavigationOption(int featureTag) {
    this.featureTag = featureTag;
    if (featureTag == 304) {
      color = ContextCompat.getColor(T101Application.getInstance().getAppContext(), R.color.recon_member_list_red);
    } else {
      color = ContextCompat.getColor(T101Application.getInstance().getAppContext(), R.color.recon_white);
    }
  }

  /**
   * Returns null for the magazine entry when no magazine is available, and for tag 906 when
   * SettingsHelper.getEnabled() is false.
   */
  private static NavigationOption build(Context context, ApiAppSettings appSettings, int[] featureTagArr, String[] featureTitleArr,
                                        TypedArray featureTitleIcons, int position) {
    Resources resources = context.getResources();
    NavigationOption menuitem;
    int featureId = featureTagArr[position];
    String featureTitle = featureTitleArr[position];
    boolean isMagazine = featureId == resources.getInteger(R.integer.MagazineTag);

    // Passes unless this is the magazine entry and no magazine is available, so the inner check
    // only needs to confirm that it is the magazine entry.
    if (!isMagazine || !appSettings.isNoMagazineAvail()) {
      if (isMagazine && !appSettings.isNoMagazineAvail()) {

        // Requires magazines to have at least one element whenever isNoMagazineAvail is false. A
        // non-empty name on the first magazine replaces the resource title.
        ApiMagazine appMagazine = appSettings.magazines.get(0);

        if (appMagazine != null && !appMagazine.name.isEmpty()) {
          featureTitle = appMagazine.name;
        }
      }

      // When the icons array has no resource at this position, the member search icon is used.
      menuitem = getNavigationOption(resources,
              featureId,
              featureTitle,
              ContextCompat.getDrawable(context, featureTitleIcons.getResourceId(position, R.drawable.ic_drawer_membersearch)));

      if (menuitem.getFeatureTag() == 906 && !SettingsHelper.getEnabled()) {
        menuitem = null;
      }
      return menuitem;
    }
    return null;
  }

  /**
   * Sets menu items as specified in api app settings.
   */
  public static ArrayList<NavigationOption> buildOptions(Context context, ApiAppSettings appSettings) {

    ArrayList<NavigationOption> menuItems = new ArrayList<>();
    // A null context yields an empty list instead of throwing.
    if (context == null) return menuItems;

    NavigationOption menuItem;
    Resources resources = context.getResources();

    // array with menu items
    int[] featureTagArr = resources.getIntArray(R.array.MenuFeatureTags);
    // Names are indexed with the tag position, so MenuFeatureNames needs at least as many entries
    // as MenuFeatureTags.
    String[] featureTitleArr = resources.getStringArray(R.array.MenuFeatureNames);
    // This TypedArray is recycled after the loop and must not be used afterwards.
    TypedArray featureTitleIcons = resources.obtainTypedArray(R.array.MenuFeatureIcons);

    boolean testMenuItemsEnabled = T101Application.getInstance().getIsUat();
    // filter the menu items based on what is there in the user settings
    // loop over all the possible menu items
    for (int i = 0; i < featureTagArr.length; i++) {

      menuItem = build(context, appSettings, featureTagArr, featureTitleArr, featureTitleIcons, i);

      if (menuItem != null) {

        // Tag 909 appears only in UAT builds; every other non-null option is kept in resource
        // order.
        if (menuItem.featureTag != 909 || testMenuItemsEnabled) {

          menuItems.add(menuItem);
        }
      }
    }

    // cleanup the TypedArray
    featureTitleIcons.recycle();

    return menuItems;
  }

  private static NavigationOption getNavigationOption(Resources resources, int featureId, String featureTitle, Drawable featureIcon) {
    NavigationOption menuitem;
    // items that have a section title resource get a NavigationWithHeaderOption with that header title

    int featureTitleResource = 0;
    // Tags are compared with integer resources. A value of 0 means no header title, which the
    // later check relies on because resource ids are positive.
    if (featureId == resources.getInteger(R.integer.NewsfeedTag)) {
      featureTitleResource = R.string.Profiles;
    } else if (featureId == resources.getInteger(R.integer.CalendarTag)) {
      featureTitleResource = R.string.MenuEvents;
    } else if (featureId == resources.getInteger(R.integer.MembershipTag)) {
      featureTitleResource = R.string.MenuMyAccount;
    } else if (featureId == resources.getInteger(R.integer.AppUpgradeTag)) {
      featureTitleResource = R.string.System;
    } else if (featureId == resources.getInteger(R.integer.MagazineTag)) {
      featureTitleResource = R.string.Magazine;
    }

    // Tag 503 becomes a member search option whose query starts empty.
    if (featureId == 503) {
      menuitem = new MemberSearchNavigationOption(featureId);
      ((MemberSearchNavigationOption) menuitem).setQuery("");
    } else if (featureId == 906) {
      // The cast requires AppUpgradeNavigationOption to be a NavigationWithHeaderOption at run
      // time, and its header text comes from featureTitleResource.
      menuitem = new AppUpgradeNavigationOption(featureId);
      ((NavigationWithHeaderOption) menuitem).setHeaderTitle(resources.getString(featureTitleResource));
    } else {
      if (featureTitleResource > 0) {
        menuitem = new NavigationWithHeaderOption(featureId);
        ((NavigationWithHeaderOption) menuitem).setHeaderTitle(resources.getString(featureTitleResource));
      } else {
        menuitem = new NavigationOption(featureId);
      }
    }
    // Each variant gets the icon and the title, including the magazine name when it was swapped
    // in.
    menuitem.setDrawable(featureIcon);
    menuitem.setTitle(featureTitle);
    return menuitem;
  }

  /**
   * Stays 0 until setBadgeCount is called.
   */
  public int getBadgeCount() {
    return badgeCount;
  }

  public int getColor() {
    return color;
  }

  public Drawable getDrawable() {
    return (drawable);
  }

  public int getFeatureTag() {
    return (featureTag);
  }

  public String getTitle() {
    return (title);
  }

  // setters used when filling the navigation option

  public void setBadgeCount(int badgeCount) {
    this.badgeCount = badgeCount;
  }

  public void setDrawable(Drawable drawable) {
    this.drawable = drawable;
  }

  public void setTitle(String title) {
    this.title = title;
  }

}
