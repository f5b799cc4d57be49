/*
 * Internal T101Exception that can hold a Retrofit response; when one is present, its message is
 * built from the response's status code and error body text.
 */
package com.t101.android3.recon.exceptions;

import java.io.IOException;
import java.util.Locale;

import retrofit2.Response;

public class T101InternalException extends T101Exception
{
    Response response;

    public T101InternalException(String message) {
        super(message);
    }

    public T101InternalException(Response response) {
        super();
        this.response = response;
    }

    public T101InternalException(String message, Exception cause) {
        super(message, cause);
    }

    public T101InternalException(Throwable cause) {
        super(cause);
    }

    public T101InternalException() {
        super();
    }

    @Override
    public String getMessage() {
        if(response != null){
            // Reading errorBody().string() consumes the body, so a later call may not see the same
            // text; on IOException the trace is printed and the plain message is returned.
            try {
                return String.format(Locale.getDefault(), "Unable to retrieve data from API.\nError code: %d.\n Error Body: %s",
                        response.code(),
                        response.errorBody().string());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return super.getMessage();
    }
}
