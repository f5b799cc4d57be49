/*
 * Keeps the API country list as one JSON string in a local preferences store, and get parses it
 * back with the same Gson setup that replace uses to write it.
 */
package com.t101.android3.recon.connectors;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.t101.android3.recon.helpers.RestApiHelper;
import com.t101.android3.recon.model.ApiCountry;

public class ApiCountryCache extends LocalCacheConnector<ApiCountry[]>{
    public ApiCountryCache() {
        super("com.t101.android3.recon.api_countries_cache");
    }

    @Override
    public ApiCountry[] get() {
        Gson gson = RestApiHelper.createGson();

        String countriesJson = preferences.getString("com.t101.android3.recon.api_countries_json", "");
        // When nothing is stored, the method returns an empty array rather than null.
        if (TextUtils.isEmpty(countriesJson)) {
            return new ApiCountry[0];
        }
        return gson.fromJson(countriesJson, ApiCountry[].class);
    }

    @Override
    public ApiCountry[] replace(ApiCountry[] value) {
        // A null or empty array writes nothing, so the previously cached list stays and get keeps
        // returning it.
        if (value != null && value.length != 0) {
            Gson gson = RestApiHelper.createGson();
            String result = gson.toJson(value, value.getClass());
            getEditor()
                    .putString("com.t101.android3.recon.api_countries_json", result)
                    .apply();
        }

        return value;
    }
}
