/*
 * Wires the views of a notification and location settings layout into a
 * T101PreferencesSettingsFragment. The constructor looks up every switch, text view and plain view
 * by id as required, so a missing id or a wrong type throws at bind time. Four email-notify
 * switches also get debounced click listeners that pass the clicked view to the fragment's handler
 * methods. Their views are kept here so that unbind can detach those listeners. unbind must run
 * once, on the UI thread, after the fragment no longer needs its views.
 */
package com.t101.android3.recon.adapters.viewPagers;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;

public class T101PreferencesSettingsFragment_ViewBinding implements Unbinder {
  private T101PreferencesSettingsFragment target;

  /**
   * Held only so unbind can clear the click listener set on it; the other three view fields below
   * serve the same role for their switches.
   */
  private View emailNotifyOnMessagesView;

  private View emailNotifyOnCruiseView;

  private View emailNotifyOnFriendRequestView;

  private View emailNotifyOnFriendAttendingView;

  @UiThread
  public T101PreferencesSettingsFragment_ViewBinding(final T101PreferencesSettingsFragment target,
      View source) {
    this.target = target;

    target.notifyOnMessage = Utils.findRequiredViewAsType(source, R.id.notifyOnMessage, "field 'notifyOnMessage'", SwitchCompat.class);
    target.notifyOnFriendRequest = Utils.findRequiredViewAsType(source, R.id.notifyOnFriendRequest, "field 'notifyOnFriendRequest'", SwitchCompat.class);
    target.notifyOnCruise = Utils.findRequiredViewAsType(source, R.id.notifyOnCruise, "field 'notifyOnCruise'", SwitchCompat.class);
    target.whenIReceiveAPushNotifTextView = Utils.findRequiredViewAsType(source, R.id.WhenIReceiveAPushNotifTextView, "field 'whenIReceiveAPushNotifTextView'", TextView.class);
    target.playSoundOnNotification = Utils.findRequiredViewAsType(source, R.id.playSoundOnNotification, "field 'playSoundOnNotification'", SwitchCompat.class);
    target.vibrateOnNotification = Utils.findRequiredViewAsType(source, R.id.vibrateOnNotification, "field 'vibrateOnNotification'", SwitchCompat.class);
    target.nameInNotifications = Utils.findRequiredViewAsType(source, R.id.showNameInNotifications, "field 'nameInNotifications'", SwitchCompat.class);
    // Each email switch is found once as a plain View, cast to SwitchCompat for the field, and
    // reused for the listener, so the field and the listener refer to the same view object.
    View view;
    view = Utils.findRequiredView(source, R.id.emailNotifyOnMessages, "field 'emailNotifyOnMessages' and method 'setEmailNotifyOnMessages'");
    target.emailNotifyOnMessages = Utils.castView(view, R.id.emailNotifyOnMessages, "field 'emailNotifyOnMessages'", SwitchCompat.class);
    emailNotifyOnMessagesView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has passed back
    // through the main thread, so a fast double tap calls setEmailNotifyOnMessages once. The
    // listener captures the final target parameter rather than this.target, so it keeps holding
    // the fragment after unbind unless it is removed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setEmailNotifyOnMessages(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.emailNotifyOnCruise, "field 'emailNotifyOnCruise' and method 'setEmailNotifyOnCruise'");
    target.emailNotifyOnCruise = Utils.castView(view, R.id.emailNotifyOnCruise, "field 'emailNotifyOnCruise'", SwitchCompat.class);
    emailNotifyOnCruiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setEmailNotifyOnCruise(v);
      }
    });
    // The handler here is emailNotifyOnFriendRequest, a method that shares its name with the field
    // bound on the next line.
    view = Utils.findRequiredView(source, R.id.emailNotifyOnFriendRequest, "field 'emailNotifyOnFriendRequest' and method 'emailNotifyOnFriendRequest'");
    target.emailNotifyOnFriendRequest = Utils.castView(view, R.id.emailNotifyOnFriendRequest, "field 'emailNotifyOnFriendRequest'", SwitchCompat.class);
    emailNotifyOnFriendRequestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.emailNotifyOnFriendRequest(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.emailNotifyOnFriendAttending, "field 'emailNotifyOnFriendAttending' and method 'setEmailNotifyOnFriendAttending'");
    target.emailNotifyOnFriendAttending = Utils.castView(view, R.id.emailNotifyOnFriendAttending, "field 'emailNotifyOnFriendAttending'", SwitchCompat.class);
    emailNotifyOnFriendAttendingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setEmailNotifyOnFriendAttending(v);
      }
    });
    target.playSoundInApp = Utils.findRequiredViewAsType(source, R.id.playSoundInApp, "field 'playSoundInApp'", SwitchCompat.class);
    target.useDeviceGPS = Utils.findRequiredViewAsType(source, R.id.useDeviceGPS, "field 'useDeviceGPS'", SwitchCompat.class);
    // These four are found without any type check, so the target fields take them as plain Views.
    target.txtUnitSystemKm = Utils.findRequiredView(source, R.id.textUnitSystemKm, "field 'txtUnitSystemKm'");
    target.txtUnitSystemMiles = Utils.findRequiredView(source, R.id.textUnitSystemMiles, "field 'txtUnitSystemMiles'");
    target.unitSystemKm = Utils.findRequiredView(source, R.id.unitSystemKm, "field 'unitSystemKm'");
    target.unitSystemMiles = Utils.findRequiredView(source, R.id.unitSystemMiles, "field 'unitSystemMiles'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T101PreferencesSettingsFragment target = this.target;
    // The null check makes a second unbind fail fast instead of clearing nothing; target is nulled
    // before the fields so this binding drops its own reference too.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notifyOnMessage = null;
    target.notifyOnFriendRequest = null;
    target.notifyOnCruise = null;
    target.whenIReceiveAPushNotifTextView = null;
    target.playSoundOnNotification = null;
    target.vibrateOnNotification = null;
    target.nameInNotifications = null;
    target.emailNotifyOnMessages = null;
    target.emailNotifyOnCruise = null;
    target.emailNotifyOnFriendRequest = null;
    target.emailNotifyOnFriendAttending = null;
    target.playSoundInApp = null;
    target.useDeviceGPS = null;
    target.txtUnitSystemKm = null;
    target.txtUnitSystemMiles = null;
    target.unitSystemKm = null;
    target.unitSystemMiles = null;

    // Removing the listeners matters because each anonymous listener keeps the fragment reachable
    // from its view; after clearing, clicks on these switches do nothing.
    emailNotifyOnMessagesView.setOnClickListener(null);
    emailNotifyOnMessagesView = null;
    emailNotifyOnCruiseView.setOnClickListener(null);
    emailNotifyOnCruiseView = null;
    emailNotifyOnFriendRequestView.setOnClickListener(null);
    emailNotifyOnFriendRequestView = null;
    emailNotifyOnFriendAttendingView.setOnClickListener(null);
    emailNotifyOnFriendAttendingView = null;
  }
}
