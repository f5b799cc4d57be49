/*
 * Base unchecked exception for app and API errors, carrying an HTTP status and a list of key-value
 * errors parsed from a WebAPI error body. Constructors either reset the status to 0 and the list
 * to empty, or fill them from an rxjava HttpException, a raw status and body, or a ready list.
 * Error bodies go through parseErrorList, which decodes a JSON array of pairs with a Gson-backed
 * Retrofit converter; containsKey and getErrorList then read the result.
 */
package com.t101.android3.recon.exceptions;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.helpers.DebugHelper;
import com.t101.android3.recon.helpers.RestApiHelper;
import com.t101.android3.recon.model.KeyValuePair;

import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.HttpException;
import retrofit2.converter.gson.GsonConverterFactory;

public class T101Exception extends RuntimeException {
    private int httpStatus;
    private KeyValuePair[] errorList;

    public T101Exception() {
        super();
        resetState();
    }

    public T101Exception(String message){
        super(message);
        resetState();
    }

    public T101Exception(Throwable ex)
    {
        super(ex.getMessage());
        // Only an HttpException sets the status and errors; any other throwable leaves httpStatus
        // at 0 and errorList null, unlike the constructors that call resetState.
        if(ex instanceof HttpException){
            HttpException exception = (HttpException) ex;
            httpStatus = exception.response().code();
            errorList = parseErrorList(exception.response().errorBody());
        }else {
            return;
        }
    }

    public T101Exception(int httpStatus, ResponseBody errorBody, String message) {
        super(message, new Exception(message));
        this.httpStatus = httpStatus;
        this.errorList = parseErrorList(errorBody);
    }


    public T101Exception(KeyValuePair[] errorList, int httpStatus) {
        // The joined values become the message: values "Email required" and "Too short" give
        // "Email required, Too short", and a null or empty list falls back to the GeneralError
        // string.
        super(joinErrorValues(errorList));
        this.errorList = errorList;
        this.httpStatus = httpStatus;
    }

    public T101Exception(String message, Exception ex){
        super(message, ex);
        resetState();
    }

    private static String joinErrorValues(KeyValuePair[] errorList) {
        StringBuilder sb = new StringBuilder();

        if (errorList != null) {
            for (KeyValuePair kvp : errorList) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(kvp.Value);
            }
        }

        if (sb.length() > 0) {
            return sb.toString();
        } else {
            return T101Application.getInstance().getString(R.string.GeneralError);
        }
    }

    private KeyValuePair[] parseErrorList(ResponseBody errorBody) {
        errorBody.toString();
        // error handling a list of kvps
        try {
            // Builds a one-off Retrofit instance on RestApiHelper.baseUrl only to borrow its
            // converter for KeyValuePair arrays, using the Gson from RestApiHelper.createGson().
            Converter<ResponseBody, KeyValuePair[]> converter =
                    new Retrofit.Builder().baseUrl(RestApiHelper.baseUrl).addConverterFactory(GsonConverterFactory.create(RestApiHelper.createGson())).build()
                            .responseBodyConverter(KeyValuePair[].class, new Annotation[0]);

            KeyValuePair[] errors = converter.convert(errorBody);
            return errors;
        } catch (Exception ex) {
            DebugHelper.logErrorException("Error handling error response", ex);
            return new KeyValuePair[0];
        }
    }


    /**
     * Resets the values provided in the class (Error list and HttpStatus).
     */
    private void resetState() {
        httpStatus = 0;
        errorList = new KeyValuePair[0];
    }

    /**
     * Checks to see if the WebAPI error response contains a field with the specified key (non-case sensitive).
     */
    public boolean containsKey(String key) {
        if (errorList != null && errorList.length > 0) {
            for (KeyValuePair pair : errorList) {
                if (pair.Key.equalsIgnoreCase(key)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the error list that is contained in the WebApi error response.
     */
    public KeyValuePair[] getErrorList() {
        return errorList;
    }

    public int getHttpStatus() {
        return httpStatus;
    }

    /**
     * These deprecated setters let subclasses overwrite the status and error list after
     * construction.
     */
    @Deprecated
    protected void setErrorList(KeyValuePair[] errorList){
        this.errorList = errorList;
    }

    @Deprecated
    protected void setHttpStatus(int httpStatus){
        this.httpStatus = httpStatus;
    }
}
