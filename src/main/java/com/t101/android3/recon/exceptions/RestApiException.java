/*
 * Wraps REST call failures as a T101Exception, building the HTTP status and parsed error list from
 * an OkHttp or Retrofit response, a string resource, or a ready error list. getMessage prefers the
 * first parsed error value over the plain message, and getValue looks up an error value by key,
 * ignoring case.
 */
package com.t101.android3.recon.exceptions;

import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.model.KeyValuePair;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class RestApiException extends T101Exception {
    public RestApiException() {
        super();
    }

    public RestApiException(String message) {
        super(message);
    }

    public RestApiException(Throwable cause) {
        super(cause);
    }

    /**
     * Resolves the string resource through the application instance, so the application must
     * already exist.
     */
    public RestApiException(int stringRes){
        super(T101Application.getInstance().getString(stringRes));
    }

    public RestApiException(Response response) {
        super(response.code(), response.body(), response.message());
    }

    public RestApiException(retrofit2.Response response){
        // Takes errorBody rather than body, since a failed Retrofit response carries its error
        // content there.
        super(response.code(), response.errorBody(), response.message());
    }

    public RestApiException(KeyValuePair[] errorList, int httpStatus) {
        super(errorList, httpStatus);
    }

    public RestApiException(int httpStatus, ResponseBody errorBody, String message) {
        super(httpStatus, errorBody, message);
    }

    /**
     * Gets the first error value (if any)
     */
    @Override
    public String getMessage() {
        if (getErrorList() != null && getErrorList().length > 0) {
            return getErrorList()[0].Value;
        } else {
            return super.getMessage();
        }
    }

    /**
     * Tries to find one of the errors by key, and returns its value
     */
    public String getValue(String errorKey) {
        KeyValuePair[] errors = this.getErrorList();
        if (errors == null) {
            // A null list, or a key matching no entry, yields an empty string.
            return "";
        }
        for (int i = 0; i < errors.length; i++) {
            KeyValuePair e = errors[i];
            if (e.Key.toLowerCase().equals(errorKey.toLowerCase())) {
                return e.Value;
            }
        }
        return "";
    }
}
