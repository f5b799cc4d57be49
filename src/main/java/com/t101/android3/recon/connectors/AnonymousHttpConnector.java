package com.t101.android3.recon.connectors;

import com.t101.android3.recon.T101Application;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;

/**
 * A HTTP connector designed to work with the REST API for anonymous requests.
 */
public class AnonymousHttpConnector extends HttpConnector {
    /**
     * Initializes a new HTTP Connector
     * @param callTypeId The id for this call type
     */
    public AnonymousHttpConnector(int callTypeId) {
        // Defaults to a 30-second timeout for both connection and calls made with this connector.
        this(callTypeId, 30);
    }

    /**
     * Initializes a new HTTP Connector with a custom timeout
     * @param callTypeId The id for this call type
     * @param timeout The timeout for this operation, in seconds
     */
    public AnonymousHttpConnector(int callTypeId, int timeout) {
        super(callTypeId);

        // Compared with AuthorisedConnector, this set adds ForbiddenInterceptor, leaves out
        // AuthenticatedCircuitBreaker, and passes false rather than true to HeadersInterceptor.
        Interceptor[] interceptors = new Interceptor[] {
                new HeadersInterceptor(callTypeId, false),
                new ForbiddenInterceptor(),
                new UnauthorisedInterceptor(),
                new AvailabilityInterceptor()
        };

        // The client is built after super(callTypeId), so it replaces whatever client the base
        // constructor set.
        client = T101Application.getInstance().buildHttpClient(interceptors, timeout, TimeUnit.SECONDS);
    }
}
