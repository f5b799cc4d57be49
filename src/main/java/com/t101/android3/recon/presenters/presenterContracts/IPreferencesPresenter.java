/*
 * Covers two groups of settings: ApiPreferences, with four email flags that each have a setter and
 * an is-getter, and DeviceSettings. Each group has a getter, an apply or update method that
 * returns an object, and a save method.
 */
package com.t101.android3.recon.presenters.presenterContracts;

import com.t101.android3.recon.model.ApiPreferences;
import com.t101.android3.recon.model.DeviceSettings;

public interface IPreferencesPresenter {

    void load();

    void setEmailMessagesEnabled(boolean enabled);

    void setEmailCruisesEnabled(boolean enabled);

    void setEmailFriendRequestsEnabled(boolean enabled);

    void setEmailFriendAttendingEnabled(boolean enabled);

    boolean isEmailCruisesEnabled();

    boolean isEmailMessagesEnabled();

    boolean isEmailFriendAttendingEnabled();

    boolean isEmailFriendRequestsEnabled();

    ApiPreferences getPreferences();

    ApiPreferences applyPreferences(ApiPreferences preferences);

    DeviceSettings getDeviceSettings();

    DeviceSettings updateDeviceSettings(DeviceSettings deviceSettings);

    void savePreferences(ApiPreferences preferences);

    void saveDeviceSettings(DeviceSettings deviceSettings);

}
