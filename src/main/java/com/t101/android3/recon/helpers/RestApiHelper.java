/*
 * Provides shared REST plumbing: request header maps, a network availability check, key-value
 * response parsing, UTC date formatting and the Gson instance used for API models. buildHeaders is
 * the base. The versioned and user-agent variants call it and then override single entries.
 * createGson registers adapters that read and write dates as UTC ISO strings and write the two
 * enums as numeric code strings. The user agent is built once and cached in a static field.
 */
package com.t101.android3.recon.helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.enums.DeviceType;
import com.t101.android3.recon.enums.ImageClassification;
import com.t101.android3.recon.model.KeyValuePair;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.ResponseBody;
import retrofit2.Converter;

public class RestApiHelper {
    /**
     * A public, mutable static field, so any code may change it at runtime.
     */
    public static String baseUrl = "https://api.example";

    /**
     * Stays null until the first getUserAgent call, and is reused after that.
     */
    private static String cachedUserAgent;

    /**
     * Builds a set of headings requrired for an Api request
     * @return A set of headers already populated
     * @param isAuthenticatedCall Whether we expect to find a token for the session
     */
    public static HashMap<String, String> buildHeaders(final boolean isAuthenticatedCall, final T101Application applicationInstance) {

        HashMap<String, String> headerMap = new HashMap<>();

        // Locale.toString gives the underscore form, such as "fr_FR", while X-Language is reduced
        // to one of five fixed tags.
        headerMap.put("Accept-Language", Locale.getDefault().toString());
        headerMap.put("X-Language", getLanguageTag());

        headerMap.put("User-Agent", getUserAgent());

        headerMap.put("X-DeviceType", T101Application.isUnrestricted() ? "AndroidX" : "AndroidPlay");
        headerMap.put("X-AppVersion", String.valueOf(DebugHelper.getAppVersionCode()));
        headerMap.put("x-t101-deviceviewport", T101Application.getScreenMetrics());
        headerMap.put("Connection", "Close");
        headerMap.put("Content-type", "application/json");

        // Authorization is added only when the call asks for it and the app is logged in. Its
        // value is the scheme, one space, then the token.
        if (isAuthenticatedCall && applicationInstance.isLoggedIn()) {
            String authToken = applicationInstance.getAuthenticationScheme() + " " + applicationInstance.getAuthToken();
            headerMap.put("Authorization", authToken);
        }

        return headerMap;
    }

    public static HashMap<String, String> buildHeadersWithVersion(final boolean isAuthenticatedCall, final T101Application applicationInstance, int version) {

        HashMap<String, String> headers = buildHeaders(isAuthenticatedCall, applicationInstance);

        // add this so the server knows what contract to use
        String contractVersionHeader = String.format(Locale.US, "application/vnd.t101.v%d+json", version);
        // For example, version 2 gives "application/vnd.t101.v2+json". Locale.US keeps the digits
        // ASCII.
        headers.put("Accept", contractVersionHeader);

        return headers;
    }

    public static HashMap<String, String> buildHeadersWithUserAgent(final boolean isAuthenticatedCall, final T101Application applicationInstance, boolean loginWithEmail) {

        HashMap<String, String> headers = buildHeaders(isAuthenticatedCall, applicationInstance);

        if (loginWithEmail) {

            // Only the email-login path replaces the cached "Recon/…" agent with the "Mobile/…"
            // form. All other headers are kept.
            headers.remove("User-Agent");
            headers.put("User-Agent", buildMobileUserAgent());
        }
        return headers;
    }

    public static Boolean isNetworkAvailable() {

        ConnectivityManager cm = (ConnectivityManager) T101Application.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both count as offline.
        NetworkInfo activeNetwork = cm != null ? cm.getActiveNetworkInfo() : null;
        return ((activeNetwork != null) && (activeNetwork.isConnected()));
    }

    /**
     * Extracts a key-value pair from a response
     * @return The Value portion of the Key-value pair
     * */
    public static String parseKeyValueResponse(ResponseBody body) {

        String responseText = "";

        try {

            // The converter comes from the app's Retrofit instance, so the body is parsed the same
            // way as ordinary API responses.
            Converter<ResponseBody, KeyValuePair[]> converter =
                    T101Application.getInstance().getApiRetrofit()
                            .responseBodyConverter(KeyValuePair[].class, new Annotation[0]);

            KeyValuePair[] pairs = converter.convert(body);
            // Only the first pair's Value is returned. An empty array, a null result or any
            // exception leave the empty string.
            if (pairs != null && pairs.length > 0) responseText = pairs[0].Value;

        } catch (Exception e) {
            DebugHelper.logErrorException("Unable to extract key value pair from response body", e);
        }

        return responseText;
    }

    public static String formatUtcDate(Date date) {
        // A new formatter is created on every call, so no formatter state is shared between
        // threads. For example, the output has the form "2018-10-16T11:37:18.000Z".
        DateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        isoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        return isoFormat.format(date);
    }

    /**
     * Both formats are held per adapter instance and used inside synchronized methods, because
     * SimpleDateFormat keeps mutable parse state.
     */
    private static class GmtDateTypeAdapter implements JsonSerializer<Date>, JsonDeserializer<Date> {

        private final DateFormat isoMillisFormat;
        /**
         * This value means "no date" and is read as null.
         */
        private final String defaultDateString = "0001-01-01T00:00:00";
        private final DateFormat isoFormat;

        private GmtDateTypeAdapter() {
            isoMillisFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            isoMillisFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

            isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            isoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        @Override
        public synchronized Date deserialize(JsonElement json, Type type, JsonDeserializationContext jsonDeserializationContext) {
            try {
                String jsonDate = json.getAsString();
                if (jsonDate.equalsIgnoreCase(defaultDateString)) {
                    return null;
                }

                // cut overlong fractions down to milliseconds
                if (jsonDate.length() > 24) {
                    // For example, "2018-10-16T11:37:18.4567890Z" (28 characters) becomes
                    // "2018-10-16T11:37:18.456Z", the 24-character millisecond form.
                    jsonDate = jsonDate.substring(0, 23) + "Z";
                }

                // Each case drops the final character and pads the fraction, so recognised lengths
                // end up in the 24-character "…ss.SSSZ" form that isoMillisFormat parses.
                switch (jsonDate.length()) {
                    case 20:
                        // 2018-10-16T11:37:18Z
                        jsonDate = jsonDate.substring(0, jsonDate.length() - 1) + ".000Z";
                        break;
                    case 22:
                        // 2018-10-16T11:37:18.4Z
                        jsonDate = jsonDate.substring(0, jsonDate.length() - 1) + "00Z";
                        break;
                    case 23:
                        // 2018-10-16T11:37:18.40Z
                        jsonDate = jsonDate.substring(0, jsonDate.length() - 1) + "0Z";
                        break;
                    case 24:
                    default:
                        // nothing to do.
                        break;
                }

                // try to parse the ucorrected date
                try {
                    // A string without millisecond form, such as "2018-10-16T11:37:18" (19
                    // characters), fails here and is read by the seconds-only format, also as UTC.
                    return isoMillisFormat.parse(jsonDate);
                } catch (ParseException e) {
                    // fall back to seconds format
                    return isoFormat.parse(jsonDate);
                }
            } catch (ParseException e) {
                // Only a failure of the fallback parse reaches this point. It is reported with the
                // original JSON text.
                throw new JsonSyntaxException(json.getAsString(), e);
            }
        }

        @Override
        public synchronized JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
            String dateFormatAsString;
            // Output always uses the millisecond pattern in UTC with a trailing Z.
            synchronized (isoMillisFormat) {
                dateFormatAsString = isoMillisFormat.format(src);
                return new JsonPrimitive(dateFormatAsString);
            }
        }
    }

    private static class ImageClassificationTypeAdapter implements JsonSerializer<ImageClassification>, JsonDeserializer<ImageClassification> {

        @Override
        public ImageClassification deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            // Reads the numeric code and maps it through getFromCode.
            return ImageClassification.getFromCode(json.getAsInt());
        }

        @Override
        public synchronized JsonElement serialize(ImageClassification src, Type typeOfSrc, JsonSerializationContext context) {
            // The code is written as a JSON string, for example code 3 as "3". Gson's getAsInt
            // also parses such strings, so values round-trip.
            return new JsonPrimitive(String.format(Locale.US, "%d", src.getCode()));
        }
    }

    private static class DeviceTypeTypeAdapter implements JsonSerializer<DeviceType>, JsonDeserializer<DeviceType> {

        @Override
        public DeviceType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            return DeviceType.getFromCode(json.getAsInt());
        }

        @Override
        public synchronized JsonElement serialize(DeviceType src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(String.format(Locale.US, "%d", src.getCode()));
        }
    }

    /**
     * Differs from getUserAgent only in the "Mobile" prefix.
     */
    private static String buildMobileUserAgent() {
        // Has the form "Mobile/<versionCode> (Android <release>; <model>)".
        return String.format(Locale.US, "Mobile/%d (Android %s; %s)"
                , DebugHelper.getAppVersionCode(), Build.VERSION.RELEASE, Build.MODEL);
    }

    public static String getUserAgent() {

        // Built on first use from the version code and the device build info, then cached for the
        // process.
        if (cachedUserAgent == null) {
            cachedUserAgent = String.format(Locale.US, "Recon/%d (Android %s; %s)",
                    DebugHelper.getAppVersionCode(),
                    Build.VERSION.RELEASE,
                    Build.MODEL);
        }

        return cachedUserAgent;
    }

    public static Gson createGson() {

        // serializeNulls writes null fields explicitly. Each call creates a new Gson with its own
        // adapter instances.
        return new GsonBuilder()
                .serializeNulls()
                .registerTypeAdapter(Date.class, new GmtDateTypeAdapter())
                .registerTypeAdapter(ImageClassification.class, new ImageClassificationTypeAdapter())
                .registerTypeAdapter(DeviceType.class, new DeviceTypeTypeAdapter())
                .create();
    }

    /**
     * The device language is mapped to a fixed regional tag, with en_GB as the fallback. For
     * example, a pt_PT device sends "pt_BR" and an Italian device sends "en_GB".
     */
    public static String getLanguageTag() {
        Locale languageTag = new Locale("en", "GB");
        if (new Locale("fr").getLanguage().equals(Locale.getDefault().getLanguage())) {
            languageTag = new Locale("fr", "FR");
        } else if (new Locale("pt").getLanguage().equals(Locale.getDefault().getLanguage())) {
            languageTag = new Locale("pt", "BR");
        } else if (new Locale("es").getLanguage().equals(Locale.getDefault().getLanguage())) {
            languageTag = new Locale("es", "ES");
        } else if (new Locale("de").getLanguage().equals(Locale.getDefault().getLanguage())) {
            languageTag = new Locale("de", "DE");
        }
        return languageTag.toString();
    }
}
