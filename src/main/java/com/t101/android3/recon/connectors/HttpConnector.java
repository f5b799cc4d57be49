/*
 * Base for the app's REST connectors: it builds one Retrofit instance around the OkHttpClient a
 * subclass puts in client, and supplies interceptors for that client. The header and login
 * interceptors either let a request through or answer it locally with a synthetic 401. The status
 * interceptors let the call run, then tell every registered T101HttpStatusCodeListener about a
 * 503, 401 or 403. All inner interceptors of one connector share the same listener list, so a
 * listener added here hears statuses from every request this connector makes.
 */
package com.t101.android3.recon.connectors;

import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.helpers.DebugHelper;
import com.t101.android3.recon.helpers.RestApiHelper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public abstract class HttpConnector {

    //region Fields
    OkHttpClient client;

    /**
     * Identifier passed in by the subclass; here it is only stored and handed back by
     * getConnectorId.
     */
    private final int connectorId;

    private Retrofit retrofit;

    /**
     * Created on first use by getListeners, so code must go through that getter rather than read
     * this field.
     */
    private ArrayList<T101HttpStatusCodeListener> listeners;
    //endregion

    //region Properties
    private ArrayList<T101HttpStatusCodeListener> getListeners() {
        if(listeners == null) listeners = new ArrayList<>();
        return listeners;
    }

    public int getConnectorId() {
        return connectorId;
    }

    /**
     * Built once, on the first call, with the API URL from the settings helper and then reused, so
     * a URL changed in settings afterwards does not reach this connector's existing Retrofit
     * instance.
     */
    public Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = createRetrofit(T101Application.getInstance().getSettingsHelper().getApiUrl());
        }
        return retrofit;
    }
    //endregion

    //region Constructors
    HttpConnector(int connectorId) {
        this.connectorId = connectorId;
    }
    //endregion

    protected Retrofit createRetrofit(String newBaseUrl) {
        // Uses the client field as it is at this moment, so a subclass must assign client in its
        // constructor before anything calls getRetrofit.
        return new Retrofit.Builder()
                .baseUrl(newBaseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(RestApiHelper.createGson()))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public void addListener(T101HttpStatusCodeListener listener) {
        // Adding the same listener twice is ignored, so each listener is told once per matching
        // response.
        if(getListeners().contains(listener)) return;
        getListeners().add(listener);
    }

    public void removeListener(T101HttpStatusCodeListener listener) {
        if(!getListeners().contains(listener)) return;
        getListeners().remove(listener);
    }

    /**
     * Callbacks run inside an interceptor, on whichever thread executes the HTTP call, and receive
     * the response before it is returned up the chain.
     */
    public interface T101HttpStatusCodeListener {

        void onServiceUnavailable(Response response);
        void onUnauthorised(Response response);
        void onForbidden(Response response);
    }

    /**
     * Adds default session headers each http request
     */
    class HeadersInterceptor implements Interceptor {
        private final boolean includeAuth;
        private final int contractVersion;

        /**
         * Both values are passed unchanged to RestApiHelper.buildHeadersWithVersion on every
         * request.
         */
        HeadersInterceptor(int contractVersion, boolean includeAuth) {
            this.contractVersion = contractVersion;
            this.includeAuth = includeAuth;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            HashMap<String, String> headers = RestApiHelper
                    .buildHeadersWithVersion(includeAuth, T101Application.getInstance(), contractVersion);

            // When no header map can be built the request is not sent: a local 401 with an empty
            // body is returned instead, built on the original request so later code can still read
            // its URL.
            if (headers == null) {
                return new Response.Builder()
                        .code(HttpURLConnection.HTTP_UNAUTHORIZED)
                        .request(chain.request())
                        .protocol(Protocol.HTTP_2)
                        .message("Unauthorized")
                        .body(ResponseBody.create("", null))
                        .build();
            }

            Request.Builder builder = chain.request().newBuilder();

            // addHeader appends rather than replaces, so a header with the same name that is
            // already on the request is kept alongside the new value.
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.addHeader(header.getKey(), header.getValue());
            }

            return chain.proceed(builder.build());
        }
    }

    /**
     * Checks and notifies listeners each http request to see result code is 503
     */
    class AvailabilityInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Response response = chain.proceed(chain.request());
            // The response is returned unchanged whatever its code; listeners are only told about
            // it and cannot replace it.
            if (response.code() == HttpURLConnection.HTTP_UNAVAILABLE) {
                for (int i = 0; i < getListeners().size(); i++) {
                    getListeners().get(i).onServiceUnavailable(response);
                }
            }

            return response;
        }
    }

    /**
     * Checks to see if result code is 401
     * If it is, then clear cache and notify listeners
     */
    class UnauthorisedInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Response response = chain.proceed(chain.request());

            if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                // The session cache is cleared before listeners run, so any listener that reads
                // the session already sees it cleared.
                T101Application
                        .getInstance()
                        .getSessionCache()
                        .clear();

                for (int i = 0; i < getListeners().size(); i++) {
                    getListeners().get(i).onUnauthorised(response);
                }
            }

            return response;
        }

    }

    /**
     * Checks response code when it returns
     * If response code is 403 notifies listeners
     */
    class ForbiddenInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Response response = chain.proceed(chain.request());
            if (response.code() == HttpURLConnection.HTTP_FORBIDDEN) {
                for (int i = 0; i < getListeners().size(); i++) {
                    getListeners().get(i).onForbidden(response);
                }
            }

            return response;
        }

    }

    /**
     * Checks to see if the user is logged in
     * if not present, just return an unauthorised response
     */
    class AuthenticatedCircuitBreaker implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request original = chain.request();
            // Requests made while logged out never reach the network; the caller gets the same
            // kind of local 401 that HeadersInterceptor produces.
            if (!T101Application.getInstance().isLoggedIn()) {
                DebugHelper.logInfo("stopping request to " + original.url().toString() + " as no session available");

                return new Response.Builder()
                        .code(HttpURLConnection.HTTP_UNAUTHORIZED)
                        .request(original)
                        .protocol(Protocol.HTTP_2)
                        .message("Unauthorized")
                        .body(ResponseBody.create("", null))
                        .build();
            }

            return chain.proceed(original);
        }
    }
}
