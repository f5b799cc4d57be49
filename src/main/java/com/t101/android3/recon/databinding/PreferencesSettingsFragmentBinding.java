/*
 * Binds the preferences_settings_fragment layout into seventeen final fields: a ScrollView root
 * holding one heading TextView, twelve SwitchCompat toggles, two more TextViews and two plain
 * Views. inflate creates the layout and passes its root to bind. bind looks up each child in a
 * fixed order, stops at the first it cannot find and throws a NullPointerException carrying that
 * view's resource name. Only if every lookup succeeds does it hand the views to the private
 * constructor. The class keeps no static state, so each successful bind returns a new holder for
 * the views under one root.
 */
package com.t101.android3.recon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;

public final class PreferencesSettingsFragmentBinding {
  private final ScrollView rootView;

  /**
   * Filled from the layout id WhenIReceiveAPushNotifTextView, not from an id matching the field
   * name, so searching the layout for pushNotifHeading finds nothing.
   */
  public final TextView pushNotifHeading;

  public final SwitchCompat emailNotifyOnCruise;

  public final SwitchCompat emailNotifyOnFriendAttending;

  public final SwitchCompat emailNotifyOnFriendRequest;

  public final SwitchCompat emailNotifyOnMessages;

  public final SwitchCompat notifyOnCruise;

  public final SwitchCompat notifyOnFriendRequest;

  public final SwitchCompat notifyOnMessage;

  public final SwitchCompat playSoundInApp;

  public final SwitchCompat playSoundOnNotification;

  public final SwitchCompat showNameInNotifications;

  public final TextView textUnitSystemKm;

  public final TextView textUnitSystemMiles;

  /**
   * Typed only as View, so callers get no widget-specific methods; bind accepts any view class
   * with this id.
   */
  public final View unitSystemKm;

  public final View unitSystemMiles;

  /**
   * Filled from the id useDeviceGPS, whose capitalisation differs from this field name.
   */
  public final SwitchCompat useDeviceGps;

  public final SwitchCompat vibrateOnNotification;

  /**
   * Parameters follow the same order as the fields and as bind's lookups, and bind passes each one
   * non-null, so no field of a returned instance is null.
   */
  private PreferencesSettingsFragmentBinding(@NonNull ScrollView rootView,
      @NonNull TextView pushNotifHeading, @NonNull SwitchCompat emailNotifyOnCruise,
      @NonNull SwitchCompat emailNotifyOnFriendAttending,
      @NonNull SwitchCompat emailNotifyOnFriendRequest,
      @NonNull SwitchCompat emailNotifyOnMessages, @NonNull SwitchCompat notifyOnCruise,
      @NonNull SwitchCompat notifyOnFriendRequest, @NonNull SwitchCompat notifyOnMessage,
      @NonNull SwitchCompat playSoundInApp, @NonNull SwitchCompat playSoundOnNotification,
      @NonNull SwitchCompat showNameInNotifications, @NonNull TextView textUnitSystemKm,
      @NonNull TextView textUnitSystemMiles, @NonNull View unitSystemKm,
      @NonNull View unitSystemMiles, @NonNull SwitchCompat useDeviceGps,
      @NonNull SwitchCompat vibrateOnNotification) {
    this.rootView = rootView;
    this.pushNotifHeading = pushNotifHeading;
    this.emailNotifyOnCruise = emailNotifyOnCruise;
    this.emailNotifyOnFriendAttending = emailNotifyOnFriendAttending;
    this.emailNotifyOnFriendRequest = emailNotifyOnFriendRequest;
    this.emailNotifyOnMessages = emailNotifyOnMessages;
    this.notifyOnCruise = notifyOnCruise;
    this.notifyOnFriendRequest = notifyOnFriendRequest;
    this.notifyOnMessage = notifyOnMessage;
    this.playSoundInApp = playSoundInApp;
    this.playSoundOnNotification = playSoundOnNotification;
    this.showNameInNotifications = showNameInNotifications;
    this.textUnitSystemKm = textUnitSystemKm;
    this.textUnitSystemMiles = textUnitSystemMiles;
    this.unitSystemKm = unitSystemKm;
    this.unitSystemMiles = unitSystemMiles;
    this.useDeviceGps = useDeviceGps;
    this.vibrateOnNotification = vibrateOnNotification;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferencesSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout's root, not parent, is returned; parent must
    // be non-null when attachToParent is true or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.preferences_settings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferencesSettingsFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Leaving the block at the first failure means later ids are never tried. For example, with
    // notifyOnMessage and vibrateOnNotification both absent, the message names notifyOnMessage,
    // the eighth lookup, and the seventeenth is never reached.
    missingId: {
      id = R.id.WhenIReceiveAPushNotifTextView;
      TextView pushNotifHeading = ViewBindings.findChildViewById(rootView, id);
      if (pushNotifHeading == null) {
        break missingId;
      }

      id = R.id.emailNotifyOnCruise;
      // Declared as SwitchCompat, so a view with this id of another class throws
      // ClassCastException at this assignment instead of the missing-view message.
      SwitchCompat emailNotifyOnCruise = ViewBindings.findChildViewById(rootView, id);
      if (emailNotifyOnCruise == null) {
        break missingId;
      }

      id = R.id.emailNotifyOnFriendAttending;
      SwitchCompat emailNotifyOnFriendAttending = ViewBindings.findChildViewById(rootView, id);
      if (emailNotifyOnFriendAttending == null) {
        break missingId;
      }

      id = R.id.emailNotifyOnFriendRequest;
      SwitchCompat emailNotifyOnFriendRequest = ViewBindings.findChildViewById(rootView, id);
      if (emailNotifyOnFriendRequest == null) {
        break missingId;
      }

      id = R.id.emailNotifyOnMessages;
      SwitchCompat emailNotifyOnMessages = ViewBindings.findChildViewById(rootView, id);
      if (emailNotifyOnMessages == null) {
        break missingId;
      }

      id = R.id.notifyOnCruise;
      SwitchCompat notifyOnCruise = ViewBindings.findChildViewById(rootView, id);
      if (notifyOnCruise == null) {
        break missingId;
      }

      id = R.id.notifyOnFriendRequest;
      SwitchCompat notifyOnFriendRequest = ViewBindings.findChildViewById(rootView, id);
      if (notifyOnFriendRequest == null) {
        break missingId;
      }

      id = R.id.notifyOnMessage;
      SwitchCompat notifyOnMessage = ViewBindings.findChildViewById(rootView, id);
      if (notifyOnMessage == null) {
        break missingId;
      }

      id = R.id.playSoundInApp;
      SwitchCompat playSoundInApp = ViewBindings.findChildViewById(rootView, id);
      if (playSoundInApp == null) {
        break missingId;
      }

      id = R.id.playSoundOnNotification;
      SwitchCompat playSoundOnNotification = ViewBindings.findChildViewById(rootView, id);
      if (playSoundOnNotification == null) {
        break missingId;
      }

      id = R.id.showNameInNotifications;
      SwitchCompat showNameInNotifications = ViewBindings.findChildViewById(rootView, id);
      if (showNameInNotifications == null) {
        break missingId;
      }

      id = R.id.textUnitSystemKm;
      TextView textUnitSystemKm = ViewBindings.findChildViewById(rootView, id);
      if (textUnitSystemKm == null) {
        break missingId;
      }

      id = R.id.textUnitSystemMiles;
      TextView textUnitSystemMiles = ViewBindings.findChildViewById(rootView, id);
      if (textUnitSystemMiles == null) {
        break missingId;
      }

      id = R.id.unitSystemKm;
      // Declared as View, so whatever class the layout uses for this id passes; only its absence
      // ends the bind.
      View unitSystemKm = ViewBindings.findChildViewById(rootView, id);
      if (unitSystemKm == null) {
        break missingId;
      }

      id = R.id.unitSystemMiles;
      View unitSystemMiles = ViewBindings.findChildViewById(rootView, id);
      if (unitSystemMiles == null) {
        break missingId;
      }

      id = R.id.useDeviceGPS;
      // Looked up by useDeviceGPS while the local and field use useDeviceGps; a rename must keep
      // both spellings in step with the layout.
      SwitchCompat useDeviceGps = ViewBindings.findChildViewById(rootView, id);
      if (useDeviceGps == null) {
        break missingId;
      }

      id = R.id.vibrateOnNotification;
      SwitchCompat vibrateOnNotification = ViewBindings.findChildViewById(rootView, id);
      if (vibrateOnNotification == null) {
        break missingId;
      }

      // The root's cast to ScrollView happens only here, so a root of another class throws
      // ClassCastException after all seventeen lookups have succeeded.
      return new PreferencesSettingsFragmentBinding((ScrollView) rootView, pushNotifHeading,
          emailNotifyOnCruise, emailNotifyOnFriendAttending, emailNotifyOnFriendRequest,
          emailNotifyOnMessages, notifyOnCruise, notifyOnFriendRequest, notifyOnMessage,
          playSoundInApp, playSoundOnNotification, showNameInNotifications, textUnitSystemKm,
          textUnitSystemMiles, unitSystemKm, unitSystemMiles, useDeviceGps, vibrateOnNotification);
    }
    // Reached only through a break, so id holds the failing lookup's id; getResourceName returns
    // the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
