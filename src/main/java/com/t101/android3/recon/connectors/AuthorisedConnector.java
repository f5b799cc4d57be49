package com.t101.android3.recon.connectors;

import com.t101.android3.recon.T101Application;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;

/**
 * A HTTP connector designed to work with the REST API for authorised requests.
 */
public class AuthorisedConnector extends HttpConnector {
    /**
     * Initializes a new Authorised HTTP Connector
     * @param callTypeId The id for this call type
     */
    public AuthorisedConnector(int callTypeId) {
        // Defaults to a 30-second timeout.
        this(callTypeId, 30);
    }

    /**
     * Initializes a new Authorised HTTP Connector with a custom timeout
     * @param callTypeId The id for this call type
     * @param timeout The timeout to use for this call, in seconds
     */
    public AuthorisedConnector(int callTypeId, int timeout) {
        super(callTypeId);

        // Compared with AnonymousHttpConnector, this set passes true to HeadersInterceptor, adds
        // AuthenticatedCircuitBreaker and has no ForbiddenInterceptor.
        Interceptor[] interceptors = createInterceptors(callTypeId);

        client = T101Application.getInstance().buildHttpClient(interceptors, timeout, TimeUnit.SECONDS);
    }

    /**
     * This is called from the constructor. An override therefore runs before the subclass's own
     * fields are initialised.
     */
    Interceptor[] createInterceptors(int callType) {
        return new Interceptor[] {
                new HeadersInterceptor(callType, true),
                new UnauthorisedInterceptor(),
                new AuthenticatedCircuitBreaker(),
                new AvailabilityInterceptor()
        };
    }
}
