/*
 * Stores the app settings in a preferences store whose name includes the current profile id, so
 * each profile keeps its own copy. replace writes scalars and URLs under individual keys, and
 * writes the nested objects, the feature id array, the magazines and the retrieved date as Gson
 * JSON. get rebuilds an ApiAppSettings from those keys and fills a built-in default for any scalar
 * whose key is missing. replace writes every key that get reads, and the two stay compatible only
 * while each field uses the same key string and JSON type on both sides.
 */
package com.t101.android3.recon.connectors;

import com.google.gson.Gson;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.helpers.RestApiHelper;
import com.t101.android3.recon.model.ApiAppSettings;
import com.t101.android3.recon.model.ApiMagazine;
import com.t101.android3.recon.model.ApiUserAppSettings;
import com.t101.android3.recon.model.GeoLocationSettings;
import com.t101.android3.recon.model.MinimumImageSize;
import com.t101.android3.recon.model.ProfileFilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AppSettingsCache extends LocalCacheConnector<ApiAppSettings>
{
    public AppSettingsCache() {
        // The profile id is read once here, so an instance built before the profile id changes
        // keeps reading and writing the earlier profile's store.
        super(String.format(Locale.getDefault(), "com.t101.android3.recon.app_settings_cache_%d",
                T101Application.getInstance().getProfileId()));
    }

    @Override
    public ApiAppSettings get() {
        Gson gson = RestApiHelper.createGson();
        String json;

        ApiAppSettings settings = new ApiAppSettings();

        // Every scalar read supplies a default, so a first launch with an empty store still yields
        // a populated object; for example, pageSize is 25 and the poll frequencies are 25 and 35.
        settings.googleAnalyticsAccountId = preferences.getString("com.t101.android3.recon.google_analytics_account_id",
                "UA-00000000-0");
        settings.googleAnalyticsMobileCollectionSampleRate = preferences.getInt("com.t101.android3.recon.google_analytics_sample_rate",
                100);
        settings.conversationPollFrequency = preferences.getInt("com.t101.android3.recon.conversation_poll_frequency",
                25);
        settings.messageThreadPollFrequency = preferences.getInt("com.t101.android3.recon.message_thread_poll_frequency",
                35);
        settings.newsfeedPollFrequency = preferences.getInt("com.t101.android3.recon.newsfeed_poll_frequency",
                35);
        settings.pageSize = preferences.getInt("com.t101.android3.recon.profile_page_size",
                25);
        // minimumImageSize is created here on every call, so get never leaves it null; replace
        // dereferences it, so objects passed to replace must have it set as well.
        settings.minimumImageSize = new MinimumImageSize();
        settings.minimumImageSize.height = preferences.getInt("com.t101.android3.recon.minimum_profile_image_height",
                400);
        settings.minimumImageSize.width = preferences.getInt("com.t101.android3.recon.minimum_profile_image_width",
                400);

        settings.photoClassificationUrl = preferences.getString("com.t101.android3.recon.photo_classification_url",
                "https://help-center.example/hc/articles/360000185009-Photo-Classification-Android");
        settings.privacyNoticeUrl = preferences.getString("com.t101.android3.recon.privacy_url",
                "https://privacy-notice.example/");
        settings.helpUrl = preferences.getString("com.t101.android3.recon.help_url",
                "https://help-center.example");
        settings.androidPaymentReturnUrlPattern = preferences.getString("com.t101.android3.recon.android_payment_return_url",
                "");
        settings.androidPaymentEditUrl = preferences.getString("com.t101.android3.recon.android_edit_payment_url",
                "");
        settings.androidEditPaymentReturnUrlPattern = preferences.getString("com.t101.android3.recon.android_edit_payment_return_url",
                "");
        settings.registrationRootUrl = preferences.getString("com.t101.android3.recon.registration_root_url",
                "");

        // This key and several others below use the com.t101.recon3.android prefix instead of
        // com.t101.android3.recon; replace writes the same strings, and changing either side alone
        // would make get fall back to the default.
        settings.helpPasswordUrl = preferences.getString("com.t101.recon3.android.help_password_url", "https://help-center.example");
        settings.helpUrlSpamArticle = preferences.getString("com.t101.android3.recon.help_spam_url", "https://help-center.example/hc/articles/201534762-I-think-I-ve-received-a-spam-message-what-do-I-do-");
        settings.verificationHelpUrl = preferences.getString("com.t101.android3.recon.verification_help_url", "https://help-center.example/hc/articles/360000185009");
        settings.helpFeedbackUrl = preferences.getString("com.t101.recon3.android.feedback_url", "https://help-center.example/hc/requests/new");
        settings.helpSecurityUrl = preferences.getString("com.t101.recon3.android.security_help_url", "https://help-center.example/hc/articles/201862641-A-member-is-making-me-feel-uncomfortable-what-do-I-do-Android-");
        settings.imageRootUrl = preferences.getString("com.t101.android3.recon.image_root_url", "https://images-cdn.example/");
        settings.storeUrl = preferences.getString("com.t101.android3.recon.store_url", "http://shop.example/?utm_campaign=2015app&amp;utm_source=app&amp;utm_medium=xapp&amp;utm_content=storelink");
        settings.storeTopProductsUrl = preferences.getString("com.t101.android3.recon.store_product_url", "http://shop.example/collections/store-top-picks/?utm_campaign=2015app&amp;utm_source=app&amp;utm_medium=xapp&amp;utm_content=toppicks");

        // The empty default leaves regExEmail with no pattern until replace stores one.
        settings.regExEmail = preferences.getString("com.t101.recon3.android.reg_ex_email", "");
        settings.blockMemberLimit = preferences.getInt("com.t101.android3.recon.block_member_limit", 50);
        settings.interestsLimit = preferences.getInt("com.t101.recon3.android.interests_limit", 1);
        settings.strengthIndicatorMinLevel = preferences.getInt("com.t101.recon3.android.password_min_strength_indicator", 0);

        settings.verificationStatsUpdatePeriodHours = preferences.getInt("com.t101.android3.recon.verification_stats_update_period", 24);

        json = preferences.getString("com.t101.android3.recon.magazines", "");

        List<ApiMagazine> magazines;

        // A missing key gives a new ArrayList, as does stored text such as [] that parses to a
        // zero-length array; a non-empty array is wrapped with Arrays.asList, which is fixed-size,
        // so adding to or removing from settings.magazines then throws
        // UnsupportedOperationException.
        if (!json.isEmpty()) {
            ApiMagazine[] magazineArray = gson.fromJson(json, ApiMagazine[].class);
            magazines = magazineArray.length > 0 ? Arrays.asList(magazineArray) : new ArrayList<>();
        } else {
            magazines = new ArrayList<>();
        }

        settings.magazines = magazines;

        json = preferences.getString("com.t101.recon3.android.geo_location_settings", "");

        // geoLocationSettings, userAppSettings, defaultProfileFilter and efi keep whatever
        // ApiAppSettings initialises them to when their key is empty, while stored text "null"
        // parses to null.
        if (!json.isEmpty()) {
            settings.geoLocationSettings = gson.fromJson(json, GeoLocationSettings.class);
        }

        json = preferences.getString("com.t101.recon3.android.user_app_settings", "");

        if (!json.isEmpty()) {
            settings.userAppSettings = gson.fromJson(json, ApiUserAppSettings.class);
        }

        json = preferences.getString("com.t101.recon3.android.default_profile_filter", "");

        if (!json.isEmpty() ) {
            settings.defaultProfileFilter = gson.fromJson(json, ProfileFilter.class);
        }

        json = preferences.getString("com.t101.android3.recon.enabled_feature_ids", "");

        if (!json.isEmpty()) {
            settings.efi = gson.fromJson(json, int[].class);
        }

        // The retrieved date uses a recon3-prefixed key; the empty string that replace writes when
        // there is no date leaves the retrieved date unset here.
        String req = preferences.getString("com.t101.recon3.android.retrieved_date", "");
        if (!req.isEmpty()) {
            // The date is rebuilt as a Calendar in the default time zone, which matches replace
            // reducing the Calendar to a Date with getTime.
            Calendar c = Calendar.getInstance();
            c.setTime(gson.fromJson(req, Date.class));
            settings.setRetrievedDate(c);
        }

        return settings;
    }

    @Override
    public ApiAppSettings replace(ApiAppSettings value) {
        // Null input returns null without changing the store.
        if (value == null)
            return null;

        Gson gson = RestApiHelper.createGson();
        String retrievedDateStr = "";

        if (value.getRetrievedDate() != null) {
            // Only the Calendar's Date is serialised, so the time zone of the original Calendar is
            // not kept.
            retrievedDateStr = gson.toJson(value.getRetrievedDate().getTime(), Date.class);
        }

        // The magazines list is copied into an array so that Gson writes it as ApiMagazine[], the
        // same type get reads; value.magazines must be non-null here.
        ApiMagazine[] magazines = new ApiMagazine[value.magazines.size()];
        value.magazines.toArray(magazines);

        // All keys go into one edit and one apply, so the stored settings are replaced together
        // rather than field by field, and the order of the puts has no effect.
        getEditor()
                .putString("com.t101.android3.recon.google_analytics_account_id", value.googleAnalyticsAccountId)
                .putInt("com.t101.recon3.android.password_min_strength_indicator", value.strengthIndicatorMinLevel)
                .putInt("com.t101.android3.recon.google_analytics_sample_rate", value.googleAnalyticsMobileCollectionSampleRate)
                .putInt("com.t101.android3.recon.conversation_poll_frequency", value.conversationPollFrequency)
                .putInt("com.t101.android3.recon.message_thread_poll_frequency", value.messageThreadPollFrequency)
                .putInt("com.t101.android3.recon.newsfeed_poll_frequency", value.newsfeedPollFrequency)
                .putInt("com.t101.android3.recon.profile_page_size", value.pageSize)
                .putInt("com.t101.android3.recon.minimum_profile_image_width", value.minimumImageSize.width)
                .putInt("com.t101.android3.recon.minimum_profile_image_height", value.minimumImageSize.height)
                .putString("com.t101.android3.recon.help_url", value.helpUrl)
                .putString("com.t101.recon3.android.help_password_url", value.helpPasswordUrl)
                .putString("com.t101.recon3.android.security_help_url", value.helpSecurityUrl)
                .putString("com.t101.android3.recon.photo_classification_url", value.photoClassificationUrl)
                .putString("com.t101.recon3.android.feedback_url", value.helpFeedbackUrl)
                .putString("com.t101.android3.recon.help_spam_url", value.helpUrlSpamArticle)
                .putString("com.t101.android3.recon.verification_help_url", value.verificationHelpUrl)
                .putString("com.t101.android3.recon.image_root_url", value.imageRootUrl)
                .putString("com.t101.android3.recon.store_url", value.storeUrl)
                .putString("com.t101.android3.recon.store_product_url", value.storeTopProductsUrl)
                .putString("com.t101.android3.recon.privacy_url", value.privacyNoticeUrl)
                .putString("com.t101.android3.recon.android_payment_return_url", value.androidPaymentReturnUrlPattern)
                .putString("com.t101.android3.recon.android_edit_payment_url", value.androidPaymentEditUrl)
                .putString("com.t101.android3.recon.android_edit_payment_return_url", value.androidEditPaymentReturnUrlPattern)
                .putString("com.t101.android3.recon.registration_root_url", value.registrationRootUrl)
                .putInt("com.t101.android3.recon.block_member_limit", value.blockMemberLimit)
                .putString("com.t101.android3.recon.enabled_feature_ids", gson.toJson(value.efi, int[].class))
                .putString("com.t101.recon3.android.default_profile_filter", gson.toJson(value.defaultProfileFilter,
                        ProfileFilter.class))
                .putString("com.t101.recon3.android.geo_location_settings", gson.toJson(value.geoLocationSettings,
                        GeoLocationSettings.class))
                .putInt("com.t101.recon3.android.interests_limit", value.interestsLimit)
                .putString("com.t101.recon3.android.user_app_settings", gson.toJson(value.userAppSettings,
                        ApiUserAppSettings.class))
                .putString("com.t101.android3.recon.magazines", gson.toJson(magazines, ApiMagazine[].class))
                .putString("com.t101.recon3.android.retrieved_date", retrievedDateStr)
                .putString("com.t101.recon3.android.reg_ex_email", value.regExEmail)
                .putInt("com.t101.android3.recon.verification_stats_update_period", value.verificationStatsUpdatePeriodHours)
                .apply();

        return value;
    }
}
