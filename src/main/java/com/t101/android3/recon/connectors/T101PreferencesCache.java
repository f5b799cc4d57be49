/*
 * Caches one user's preference settings in a key-value preferences store whose name includes the
 * user id, so each user gets a separate store. replace writes every field, converting the
 * last-shown upgrade message date to JSON with the Gson from RestApiHelper. get reads the fields
 * back into a new ApiPreferences, defaulting booleans to false and numbers to zero when a key was
 * never written.
 */
package com.t101.android3.recon.connectors;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.t101.android3.recon.helpers.RestApiHelper;
import com.t101.android3.recon.model.ApiDateTime;
import com.t101.android3.recon.model.ApiPreferences;

import java.util.Locale;

public class T101PreferencesCache extends LocalCacheConnector<ApiPreferences> {

    /**
     * The user id fills the %d, so user 42 maps to a store name ending in
     * t101_preferences_cache_42.
     */
    private static String cacheNameFormat = "com.t101.android3.recon.t101_preferences_cache_%d";

    /**
     * get and replace share these key names, so renaming one leaves any value already stored under
     * the old name unread.
     */
    private static String idKey = "com.t101.android3.recon.preferences_id";
    private static String visibleKey = "com.t101.android3.recon.preferences_visible";
    private static String allowCruiseKey = "com.t101.android3.recon.preferences_allow_cruise";
    private static String randomiseKey = "com.t101.android3.recon.preferences_randomise";
    private static String isMetricKey = "com.t101.android3.recon.preferences_is_metric";
    private static String filterPeriodKey = "com.t101.android3.recon.preferences_filter_period";
    private static String filterTypeKey = "com.t101.android3.recon.preferences_filter_type";
    private static String lastShownMessageKey = "com.t101.android3.recon.preferences_last_shown_message";
    private static String allowFriendRequestKey = "com.t101.android3.recon.preferences_allow_friend_request";

    public T101PreferencesCache(int userId)
    {
        super(String.format(Locale.getDefault(), cacheNameFormat, userId));
    }

    @Override
    public ApiPreferences get()
    {
        ApiPreferences prefs = new ApiPreferences();
        Gson gson = RestApiHelper.createGson();

        String date = preferences.getString(lastShownMessageKey, "");
        // An empty string means the date was never stored, so LastShownUpgradeMessage stays null;
        // a null date written by replace was saved as the JSON text null and also parses back to
        // null.
        if(!TextUtils.isEmpty(date))
            prefs.LastShownUpgradeMessage = gson.fromJson(date, ApiDateTime.class);

        prefs.Id = preferences.getInt(idKey, 0);

        // Every flag defaults to false, so a store that was never filled reports the user as not
        // visible and as not allowing cruise or friend requests.
        prefs.Visible = preferences.getBoolean(visibleKey, false);

        prefs.AllowCruise =  preferences.getBoolean(allowCruiseKey, false);

        prefs.RandomisePrimaryImage =  preferences.getBoolean(randomiseKey, false);

        prefs.IsMetric =  preferences.getBoolean(isMetricKey, false);

        // FilterPeriod and FilterType read as 0 when missing.
        prefs.FilterPeriod = preferences.getInt(filterPeriodKey, 0);

        prefs.FilterType = preferences.getInt(filterTypeKey, 0);

        prefs.AllowFriendRequests = preferences.getBoolean(allowFriendRequestKey, false);

        return prefs;
    }

    @Override
    public ApiPreferences replace(ApiPreferences value)
    {
        // Null input leaves the stored values untouched and returns null.
        if(value == null)
            return null;

        Gson gson = RestApiHelper.createGson();

        // The date is serialised with the same createGson setup that get uses to parse it.
        String date = gson.toJson(value.LastShownUpgradeMessage, ApiDateTime.class);

        getEditor()
                .putInt(idKey, value.Id)
                .putBoolean(visibleKey, value.Visible)
                .putBoolean(allowCruiseKey, value.AllowCruise)
                .putBoolean(randomiseKey, value.RandomisePrimaryImage)
                .putBoolean(isMetricKey, value.IsMetric)
                .putInt(filterPeriodKey, value.FilterPeriod)
                .putInt(filterTypeKey, value.FilterType)
                .putString(lastShownMessageKey, date)
                .putBoolean(allowFriendRequestKey, value.AllowFriendRequests)
                .apply();

        return value;
    }
}
