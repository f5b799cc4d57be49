/*
 * Persists the session across app restarts. replace writes each session field to its own
 * preference key, storing the UUID id, the app version and the retrieved date as Gson JSON
 * strings. get reads them back and uses defaults for missing keys. get treats the id as the marker
 * of a stored session and returns null without it. Both methods build their Gson through
 * RestApiHelper, so the JSON formats match.
 */
package com.t101.android3.recon.connectors;

import com.google.gson.Gson;
import com.t101.android3.recon.enums.ProfileLevel;
import com.t101.android3.recon.helpers.RestApiHelper;
import com.t101.android3.recon.model.ApiAppVersion;
import com.t101.android3.recon.model.ApiSession;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class ApiSessionCache extends LocalCacheConnector<ApiSession> {
    public ApiSessionCache() {
        // Formatting with "%s" yields the key unchanged, so unlike the settings cache the session
        // store name does not vary by profile.
        super(String.format(Locale.getDefault(), "%s",
                "com.t101.android3.recon.api_session_file_name"));
    }

    // Known status codes are returned as stored; anything else falls back to 1.
    @ApiSession.verificationStatus
    private int readEmailStatus() {
        // A missing key reads as NOT_VERIFIED, and the switch keeps the returned value within the
        // annotated verificationStatus set.
        int code = preferences.getInt("com.t101.android3.recon.email_status", ApiSession.NOT_VERIFIED);

        switch (code) {
            case ApiSession.VERIFIED:
                return ApiSession.VERIFIED;
            case ApiSession.REVERIFICATION_IN_GRACE_PERIOD:
                return ApiSession.REVERIFICATION_IN_GRACE_PERIOD;
            case ApiSession.REVERIFICATION_PAST_GRACE_PERIOD:
                return ApiSession.REVERIFICATION_PAST_GRACE_PERIOD;
            case ApiSession.REVERIFICATION_NOT_VERIFIED:
                return ApiSession.REVERIFICATION_NOT_VERIFIED;
            case ApiSession.REVERIFICATION_INVALID_EMAIL:
                return ApiSession.REVERIFICATION_INVALID_EMAIL;
            default:
                return ApiSession.NOT_VERIFIED;
        }
    }

    @Override
    public ApiSession get() {
        Gson gson = RestApiHelper.createGson();

        ApiSession result = new ApiSession();

        // The defaults describe a guest: profile 0, standard membership, isGuest true, the
        // "Bearer" scheme and empty tokens.
        result.profileId = preferences.getInt("com.t101.android3.recon.profile_id", 0);
        result.membershipLevel = preferences.getInt("com.t101.android3.recon.membership_level",
                ProfileLevel.Standard.toCode());
        result.showAppVersionMessage = preferences.getBoolean(
                "com.t101.android3.recon.show_app_version_message", false);
        result.isGuest = preferences.getBoolean("com.t101.android3.recon.is_guest", true);
        result.isPublished = preferences.getBoolean("com.t101.android3.recon.is_published", false);
        result.emailStatus = readEmailStatus();
        result.authenticationScheme = preferences.getString("com.t101.android3.recon.authentication_scheme", "Bearer");
        result.token = preferences.getString("com.t101.android3.recon.token", "");
        result.verificationAuthToken = preferences.getString("com.t101.android3.recon.verification_auth_token", "");
        result.v3AccountId = preferences.getString("com.t101.android3.recon.v3_account_id", "");

        String id = preferences.getString("com.t101.android3.recon.id", "");
        if (!id.isEmpty()) {
            // Only non-empty strings are parsed; Gson parses the text "null" to null, so an id
            // saved as null reads back as null.
            result.id = gson.fromJson(id, UUID.class);
        }

        String appVersion = preferences.getString("com.t101.android3.recon.api_version", "");
        if (!appVersion.isEmpty()) {
            result.appVersion = gson.fromJson(appVersion, ApiAppVersion.class);
        }

        String req = preferences.getString("com.t101.android3.recon.retrieved_date", "");
        if (!req.isEmpty()) {
            // The stored Date is wrapped in a Calendar from Calendar.getInstance, so it takes the
            // device's default time zone and locale.
            Calendar c = Calendar.getInstance();
            c.setTime(gson.fromJson(req, Date.class));
            result.setRetrievedDate(c);
        }

        // Without an id, the built object is dropped; for example, an empty store gives a null id
        // and get returns null even though the other fields received defaults.
        return result.id == null ? null : result;
    }

    @Override
    public ApiSession replace(ApiSession session) {
        // Null input returns null and leaves the stored session as it was.
        if (session == null)
            return null;

        Gson gson = RestApiHelper.createGson();

        // Gson writes a null id or appVersion as the JSON text "null", which get then parses back
        // to null rather than skipping.
        String id = gson.toJson(session.id, UUID.class);
        String appVersion = gson.toJson(session.appVersion, ApiAppVersion.class);
        String req = gson.toJson(session.getRetrievedDate(), Date.class);

        getEditor()
                .putInt("com.t101.android3.recon.profile_id", session.profileId)
                .putInt("com.t101.android3.recon.membership_level", session.membershipLevel)
                .putBoolean("com.t101.android3.recon.show_app_version_message", session.showAppVersionMessage)
                .putBoolean("com.t101.android3.recon.is_guest", session.isGuest)
                .putBoolean("com.t101.android3.recon.is_published", session.isPublished)
                .putInt("com.t101.android3.recon.email_status", session.emailStatus)
                .putString("com.t101.android3.recon.id", id)
                .putString("com.t101.android3.recon.api_version", appVersion)
                .putString("com.t101.android3.recon.retrieved_date", req)
                .putString("com.t101.android3.recon.authentication_scheme", session.authenticationScheme)
                .putString("com.t101.android3.recon.token", session.token)
                .putString("com.t101.android3.recon.verification_auth_token", session.verificationAuthToken)
                .putString("com.t101.android3.recon.v3_account_id", session.v3AccountId)
                .apply();

        return session;
    }
}
