/*
 * Builds the HTTP client for verification calls and lazily creates a Retrofit instance whose root
 * URL comes from the VerificationApiUrl entry in the app's manifest meta-data. A missing or empty
 * entry, or a failed package lookup, surfaces from getRetrofit as an unchecked RuntimeException.
 */
package com.t101.android3.recon.connectors;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.t101.android3.recon.T101Application;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;

import retrofit2.Retrofit;

public class VerificationHttpConnector extends HttpConnector {

    private Retrofit retrofit;

    public VerificationHttpConnector(int id)
    {
        this(id, 30);
    }

    public VerificationHttpConnector(int id, int timeout)
    {
        super(id);

        // Three interceptors are installed here, and there is no UnauthorisedInterceptor in this
        // list.
        Interceptor[] interceptors = {
                new HeadersInterceptor(id, false),
                new ForbiddenInterceptor(),
                new AvailabilityInterceptor(),
        };

        client = T101Application.getInstance()
                .buildHttpClient(interceptors, timeout, TimeUnit.SECONDS);
    }

    /**
     * Reads the meta-data of this app's own package and throws RuntimeException when the bundle is
     * absent or the value is null or empty.
     */
    private String getVerificationApiUrl() throws PackageManager.NameNotFoundException {
        Application app = T101Application.getInstance();
        ApplicationInfo applicationInfo = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
        Bundle metaData = applicationInfo.metaData;
        if (metaData != null)
        {
            String url = metaData.getString("VerificationApiUrl");
            if (url != null && !url.isEmpty()) return url;
        }
        throw new RuntimeException("Verification API URL must be configured in metadata using key: VerificationApiUrl");
    }

    @Override
    public Retrofit getRetrofit() {
        // The instance is built on first use and then reused; after a failed lookup retrofit stays
        // null, so the next call tries again.
        if (retrofit == null) {
            try {
                String rootUrl = getVerificationApiUrl();
                retrofit = createRetrofit(rootUrl);
            } catch (PackageManager.NameNotFoundException e) {
                throw new RuntimeException("Failed to retrieve verification API configuration from manifest", e);
            }
        }
        return retrofit;
    }
}
