/*
 * Builds the HTTP client for registration calls and lazily creates a Retrofit instance rooted at
 * the registration URL from the cached app settings. When that URL is null or empty, it falls back
 * to the general API URL from the settings helper.
 */
package com.t101.android3.recon.connectors;

import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.model.ApiAppSettings;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;

import retrofit2.Retrofit;

public class RegistrationHttpConnector extends HttpConnector
{
    private Retrofit retrofit;

    public RegistrationHttpConnector(int id)
    {
        // Defaults the timeout to 30, which the other constructor applies in seconds.
        this(id, 30);
    }

    public RegistrationHttpConnector(int id, int timeout)
    {
        super(id);

        // The interceptors are handed to buildHttpClient in this order.
        Interceptor[] interceptors = {
                new HeadersInterceptor(id, false),
                new ForbiddenInterceptor(),
                new UnauthorisedInterceptor(),
                new AvailabilityInterceptor(),
        };

        client = T101Application.getInstance()
                .buildHttpClient(interceptors, timeout, TimeUnit.SECONDS);
    }

    @Override
    public Retrofit getRetrofit()
    {
        // The root URL is resolved only once; later changes to the cached settings do not affect
        // an instance that has already been built.
        if (retrofit == null)
        {
            String rootUrl = ((ApiAppSettings) T101Application.getInstance()
                    .getAppSettingsCache()
                    .get())
                    .registrationRootUrl;

            if (rootUrl == null || rootUrl.isEmpty())
            {
                rootUrl = T101Application.getInstance()
                        .getSettingsHelper()
                        .getApiUrl();
                new StringBuilder().append("Using fallback URL: ").append(rootUrl);
            }

            retrofit = createRetrofit(rootUrl);
        }

        return retrofit;
    }
}
