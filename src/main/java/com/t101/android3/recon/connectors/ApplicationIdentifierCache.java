/*
 * Keeps the app installation identifier as a Gson-encoded UUID in a local preferences store and
 * exposes it through IAppInstallationIdCache.
 */
package com.t101.android3.recon.connectors;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.t101.android3.recon.connectors.interfaces.IAppInstallationIdCache;
import com.t101.android3.recon.helpers.RestApiHelper;
import com.t101.android3.recon.model.ApiApplicationIdentifier;

import java.util.UUID;

public class ApplicationIdentifierCache extends LocalCacheConnector<ApiApplicationIdentifier>
        implements IAppInstallationIdCache {
    public ApplicationIdentifierCache() {
        super("com.t101.android3.recon.application_identifier_cache");
    }

    @Override
    public ApiApplicationIdentifier getApplicationIdentifier() {
        // This delegates to get, so it returns null while no identifier has been stored.
        return get();
    }

    @Override
    public ApiApplicationIdentifier get() {
        ApiApplicationIdentifier apiApplicationIdentifier = new ApiApplicationIdentifier();
        Gson gson = RestApiHelper.createGson();
        String appIdentifierStr = preferences.getString("com.t101.android3.recon.app_identifier_field", "");
        // Missing or empty text returns null rather than an identifier without an id.
        if (TextUtils.isEmpty(appIdentifierStr)) {
            return null;
        }

        apiApplicationIdentifier.setId(gson.fromJson(appIdentifierStr, UUID.class));
        return apiApplicationIdentifier;
    }

    @Override
    public ApiApplicationIdentifier replace(ApiApplicationIdentifier value) {
        if (value == null) {
            return null;
        }

        Gson gson = RestApiHelper.createGson();
        // Only the id is serialised, and get rebuilds a new identifier object from that id alone.
        String result = gson.toJson(value.getId(), UUID.class);
        getEditor().putString("com.t101.android3.recon.app_identifier_field", result).apply();
        return value;
    }
}
