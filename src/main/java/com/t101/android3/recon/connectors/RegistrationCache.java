/*
 * Persists a single pending registration form in a named key-value preferences store and rebuilds
 * it on demand. replace writes every field under its own fixed key, turning the location,
 * interests array and birth date into JSON text with the Gson from RestApiHelper. get reads the
 * same keys back and parses those three fields only when their text is non-empty. The store holds
 * one registration at a time, so each replace overwrites the previous one.
 */
package com.t101.android3.recon.connectors;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.t101.android3.recon.helpers.RestApiHelper;
import com.t101.android3.recon.model.ApiGeoplanetLocation;
import com.t101.android3.recon.model.ApiRegistration;

import java.util.Date;

public class RegistrationCache extends LocalCacheConnector<ApiRegistration> {

    public RegistrationCache()
    {
        // The store name carries no user id, so only one registration form is cached at a time.
        super("com.t101.android3.recon.registration_cache");
    }

    @Override
    public ApiRegistration get() {
        // A new object is built on every call; keys that were never written fall back to empty
        // strings, zero, or null for the three JSON fields.
        ApiRegistration reg = new ApiRegistration();

        reg.Email = preferences.getString("com.t101.android3.recon.reg_email", "");
        reg.Password = preferences.getString("com.t101.android3.recon.reg_password", "");
        reg.ProfileName = preferences.getString("com.t101.android3.recon.reg_profile_name", "");

        String geoPlanetLoc = preferences.getString("com.t101.android3.recon.reg_geo_planet_location", "");
        Gson gson = RestApiHelper.createGson();
        // Skipping the parse on an empty string leaves GeoplanetLocation null when nothing was
        // saved; a null location saved by replace was written as the JSON text null, which Gson
        // also parses back to null.
        if(!TextUtils.isEmpty(geoPlanetLoc))
            reg.GeoplanetLocation = gson.fromJson(geoPlanetLoc, ApiGeoplanetLocation.class);

        // SiteId, Height and Role read as zero when never stored, so callers cannot tell an unset
        // value from a real zero.
        reg.SiteId = preferences.getInt("com.t101.android3.recon.reg_site_id", 0);

        String interests = preferences.getString("com.t101.android3.recon.reg_interests", "");
        if(!TextUtils.isEmpty(interests))
            reg.Interests = gson.fromJson(interests, int[].class);

        String dob = preferences.getString("com.t101.android3.recon.reg_date_of_birth", "");
        // The date is parsed with the same createGson setup used on write, so both sides must
        // agree on the date format.
        if(!TextUtils.isEmpty(dob))
            reg.DateOfBirth = gson.fromJson(dob, Date.class);

        reg.Ethnicity = preferences.getString("com.t101.android3.recon.reg_ethnicity", "");

        reg.BodyType = preferences.getString("com.t101.android3.recon.reg_body_type", "");

        reg.BodyHair = preferences.getString("com.t101.android3.recon.reg_body_hair", "");

        reg.Height = preferences.getInt("com.t101.android3.recon.reg_height", 0);

        reg.Hair = preferences.getString("com.t101.android3.recon.reg_hair", "");

        reg.SafeSex = preferences.getString("com.t101.android3.recon.reg_safe_sex", "");

        reg.Role = preferences.getInt("com.t101.android3.recon.reg_role", 0);

        return reg;
    }

    @Override
    public ApiRegistration replace(ApiRegistration value) {
        // A null argument writes nothing and returns null, leaving any earlier cached form in
        // place.
        if(value == null)
            return null;


        Gson gson = RestApiHelper.createGson();

        // Every field is staged on one editor and committed with a single apply call rather than
        // one write per field.
        getEditor()
                .putString("com.t101.android3.recon.reg_email", value.Email)
                .putString("com.t101.android3.recon.reg_password", value.Password)
                .putString("com.t101.android3.recon.reg_profile_name", value.ProfileName)
                .putString("com.t101.android3.recon.reg_geo_planet_location",
                        gson.toJson(value.GeoplanetLocation, ApiGeoplanetLocation.class))
                .putInt("com.t101.android3.recon.reg_site_id", value.SiteId)
                .putString("com.t101.android3.recon.reg_interests",
                        gson.toJson(value.Interests, int[].class))
                .putString("com.t101.android3.recon.reg_date_of_birth",
                        gson.toJson(value.DateOfBirth, Date.class))
                .putString("com.t101.android3.recon.reg_ethnicity", value.Ethnicity)
                .putString("com.t101.android3.recon.reg_body_type", value.BodyType)
                .putString("com.t101.android3.recon.reg_body_hair", value.BodyHair)
                .putInt("com.t101.android3.recon.reg_height", value.Height)
                .putString("com.t101.android3.recon.reg_hair", value.Hair)
                .putString("com.t101.android3.recon.reg_safe_sex", value.SafeSex)
                .putInt("com.t101.android3.recon.reg_role", value.Role)
                .apply();

        // Returns the argument itself so callers can keep using the value just stored.
        return value;
    }
}
