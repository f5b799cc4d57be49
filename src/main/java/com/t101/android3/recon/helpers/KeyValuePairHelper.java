/*
 * Helpers for arrays of KeyValuePair decoded from an HTTP response body. parseKeyValuePairs
 * converts a body into an array using the app's Gson setup. containsKey and getValue search such
 * an array by exact key, skipping entries whose key or value is null.
 */
package com.t101.android3.recon.helpers;

import com.t101.android3.recon.model.KeyValuePair;

import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class KeyValuePairHelper
{
    /**
     * Linear scan. An entry with a null Value counts as absent even when its key matches, and the
     * array itself must not be null.
     */
    public static boolean containsKey(KeyValuePair[] array, String key)
    {
        for (int i = 0; i < array.length; i++)
        {
            KeyValuePair kvp = array[i];
            if (kvp != null && kvp.Key != null && kvp.Value != null && kvp.Key.equals(key))
            {
                return true;
            }
        }

        return false;
    }

    public static KeyValuePair[] parseKeyValuePairs(ResponseBody responseBody)
    {
        // A Retrofit instance is built only to get its Gson converter for KeyValuePair[]; the
        // builder requires a base URL, but no request is made with it.
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl("http://www.app.example")
                                                         .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                                                         .addConverterFactory(GsonConverterFactory.create(RestApiHelper.createGson()));

        Retrofit retrofit = builder.build();

        Converter<ResponseBody, KeyValuePair[]> converter;
        try
        {
            converter = retrofit.responseBodyConverter(KeyValuePair[].class, new Annotation[0]);
            // Converting reads the response body, so it cannot be read again afterwards.
            return  converter.convert(responseBody);
        }
        catch (Exception e)
        {
            DebugHelper.logErrorException("Error handling error response", e);
        }

        // Any failure, including malformed JSON, is logged and produces an empty array rather than
        // null.
        return new KeyValuePair[0];
    }

    /**
     * The first matching entry wins. A missing key returns "", which callers cannot tell apart
     * from a stored empty value.
     */
    public static String getValue(KeyValuePair[] array, String key)
    {
        for (int i = 0; i < array.length; i++)
        {
            KeyValuePair kvp = array[i];
            if (kvp != null && kvp.Key != null && kvp.Value != null && kvp.Key.equals(key))
            {
                return kvp.Value;
            }
        }

        return "";
    }
}
