package com.t101.android3.recon.helpers;

import android.text.TextUtils;

import com.t101.android3.recon.model.ApiAppSettings;

import java.util.regex.Pattern;

@SuppressWarnings("unused")
public class ValidationHelper {

    /**
     * Instantiates a new Validation helper.
     */
    @SuppressWarnings("deprecation")
    public ValidationHelper() {
    }

    /**
     * Valid email boolean.
     *
     * @param email       the email
     * @param appSettings app settings for reg ex.
     * @return the boolean
     */
    public static boolean isValidEmail(String email, ApiAppSettings appSettings) {
        // With no settings or an empty pattern, every address passes. matches() requires the whole
        // string to match, and a null email with a pattern throws.
        return appSettings == null || TextUtils.isEmpty(appSettings.regExEmail) || Pattern.compile(appSettings.regExEmail).matcher(email).matches();
    }
}
