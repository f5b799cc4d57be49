package com.t101.android3.recon.helpers;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.enums.AndroidImageSize;
import com.t101.android3.recon.enums.ImageSize;
import com.t101.android3.recon.model.ApiAppSettings;
import com.t101.android3.recon.model.ApiImage;
import com.t101.android3.recon.model.DeviceSettings;

import java.text.DecimalFormat;
import java.util.Locale;
import java.util.UUID;

/**
 * Builds API, image and support URLs and reads app and device settings. Domain and index are per
 * instance; enabled and timestamp are static and shared by every instance.
 */
public class SettingsHelper {
    private final Context context;
    private final String appName;
    private String domain;
    /**
     * getIndex returns -1 until setIndex is called; nothing here checks the range.
     */
    private int index = -1; // The api url index; -1 until set
    private int profileScrollOffset;

    /**
     * Static, so one value is shared across every SettingsHelper and stays for the process
     * lifetime.
     */
    private static boolean enabled = false;
    private static long timestamp = 0;

    //region Constructors

    public SettingsHelper(Context context) {
        this.context = context;
        appName = "recon";
    }

    //endregion

    //region Public Methods

    /**
     * Used to obtain a string containing the version label and the app version name
     *
     * @return the string
     */
    static String getAppVersionLabel() {
        Application app = T101Application.getInstance();
        String label = app.getString(R.string.Version);
        PackageManager manager = app.getPackageManager();

        if (null == manager) {
            return label;
        }

        try {
            PackageInfo packageInfo = manager.getPackageInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            ApplicationInfo ai = manager.getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);

            String appVersionNo = String.format(Locale.getDefault(),
                    "%1$s - %2$s",
                    label,
                    packageInfo.versionName);

            // Without manifest meta-data the version code can never be shown.
            if (ai.metaData == null)
                return appVersionNo;

            //noinspection SimplifiableIfStatement
            if (ai.metaData.getBoolean("ShowVersionCode", false))
                return String.format(Locale.getDefault(),
                        "%1$s - %2$s (%3$s)",
                        label,
                        packageInfo.versionName,
                        packageInfo.versionCode);

            return appVersionNo;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return label;
    }

    //region Getters

    /**
     * Retrieve whether this setting is enabled.
     *
     * @return the boolean
     */
    @SuppressWarnings("ConstantConditions")
    public static boolean getEnabled() {
        return enabled;
    }

    /**
     * Sets timestamp.
     *
     * @param timestamp the timestamp
     */
    public static void setTimestamp(long timestamp) {
        SettingsHelper.timestamp = timestamp;
    }

    /**
     * Sets enabled.
     *
     * @param enabled the enabled
     */
    public static void setEnabled(boolean enabled) {
        SettingsHelper.enabled = enabled;
    }

    /**
     * Builds the api url for a domain.
     *
     * @param domain the domain, or null for the current one
     * @return the api url
     */
    private String buildApiUrl(String domain) {
        if (null == domain)
            domain = getDomain();

        String protocol = getProtocol();

        return String.format(Locale.ROOT, "%s://%s.t101api%s/", protocol, this.appName, domain);
    }

    /**
     * Gets device settings.
     *
     * @return the device settings
     */
    private DeviceSettings getDeviceSettings() {
        // Read from the cache on every call, so each device setting reflects the latest cached
        // value.
        return T101Application.getInstance().getDeviceSettingsCache().get();
    }

    /**
     * Format byte size method with resulting string in the format #,##0.#.
     *
     * @param bytes A long value representing a size in bytes
     * @return A string representing the size value in a human-readable format
     */
    @SuppressWarnings("DefaultLocale")
    public static String formatByteSize(long bytes) {
        // Zero and negative sizes both give "0" with no unit, which also keeps log10 away from
        // non-positive input.
        if (bytes <= 0) return "0";

        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // This is the number of whole 1024 steps. For example, 1536 gives 1 and formats as "1.5
        // KB", while 1023 gives 0 and formats as "1,023 B".
        final int digitGroups = (int) (Math.log10(bytes) / Math.log10(1024));

        return new DecimalFormat("#,##0.#").format(bytes / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Gets image root url.
     *
     * @param appSettings the app settings.
     * @return the image root url
     */
    private String getImageRootUrl(ApiAppSettings appSettings) {
        return appSettings.imageRootUrl;
    }

    //endregion

    /**
     * Gets shared preferences.
     *
     * @return the shared preferences.
     */
    private SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(this.context);
    }

    /**
     * Gets protocol.
     *
     * @return the protocol
     */
    private String getProtocol() {
        return "https";
    }

    /**
     * Gets whether the default domain is in use.
     */
    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    public boolean isDefaultDomain() {
        // Exact comparison, so a domain such as ".COM" does not count as the default.
        return this.getDomain().equals(".com");
    }

    /**
     * Sets domain.
     *
     * @param domain the domain passed in
     */
    @SuppressWarnings("unused")
    public void setDomain(String domain) {
        this.domain = domain;
    }

    /**
     * Sets api url index.
     *
     * @param index the index
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public void setProfileScrollOffset(int profileScrollOffset) {
        this.profileScrollOffset = profileScrollOffset;
    }

    /**
     * Sets terms accepted.
     *
     * @param termsAccepted the terms accepted
     */
    @SuppressWarnings("UnusedReturnValue")
    public void setTermsAccepted(Boolean termsAccepted) {
        // Passing a null Boolean throws NullPointerException when it is unboxed for putBoolean.
        // apply() updates the in-memory value at once and writes to disk in the background.
        SharedPreferences.Editor editor = this.getPreferences().edit();
        editor.putBoolean("pref_terms_accepted", termsAccepted);
        editor.apply();
    }

    //endregion

    /**
     * Gets api url.
     *
     * @return the api url
     */
    public String getApiUrl() {
        return buildApiUrl(getDomain());
    }

    /**
     * Gets notifyOnCruises cruise notif.
     *
     * @return the notifyOnCruises cruise notif
     */
    public boolean shouldNotifyOnCruises() {
        return this.getDeviceSettings().isNotifyOnCruises;
    }

    /**
     * Is play sound on notification boolean.
     *
     * @return the boolean
     */
    public Boolean isPlaySoundOnNotification() {
        return this.getDeviceSettings().isPlaySoundOnNotification;
    }

    /**
     * Is vibrate on notification boolean.
     *
     * @return the boolean
     */
    public Boolean isVibrateOnNotification() {
        return this.getDeviceSettings().isVibrateOnNotification;
    }

    /**
     * Gets screen density.
     *
     * @return the screen density
     */
    public float getScreenDensity() {
        return this.context.getResources().getDisplayMetrics().density;
    }

    /**
     * Gets domain.
     *
     * @return the domain, ".com" when none is set
     */
    @SuppressWarnings("WeakerAccess")
    public String getDomain() {
        // Null and empty both become ".com", and that value is stored. After setDomain(""), the
        // next read replaces it with ".com".
        if (TextUtils.isEmpty(this.domain))
            this.domain = ".com";
        return this.domain;
    }

    /**
     * Is play sound on alert boolean.
     *
     * @return the boolean
     */
    @SuppressWarnings("unused")
    public Boolean isPlaySoundOnAlert() {
        return this.getDeviceSettings().isPlaySoundOnNotification;
    }

    /**
     * Is vibrate on alert boolean.
     *
     * @return the boolean
     */
    @SuppressWarnings("unused")
    public Boolean isVibrateOnAlert() {
        return this.getDeviceSettings().isVibrateOnNotification;
    }

    /**
     * Is notifyOnFriendRequests friend request.
     *
     * @return the boolean
     */
    @SuppressWarnings("unused")
    public Boolean isNotifyOnFriendRequests() {
        return this.getDeviceSettings().isNotifyOnFriendRequests;
    }

    /**
     * Gets support email address.
     *
     * @return the support email address
     */
    @SuppressWarnings("unused")
    public String getSupportEmailAddress() {
        return this.context.getString(R.string.SupportEmailAddress);
    }

    /**
     * Gets image url.
     *
     * @param appSettings the app settings.
     * @param imageId     the image id
     * @param size        the requested image size
     * @return the image url
     */
    public String getImageUrl(ApiAppSettings appSettings, UUID imageId, AndroidImageSize size) {
        // Null or the empty GUID yields "" instead of a URL. A null size throws
        // NullPointerException at the switch.
        if (imageId == null || imageId.equals(ApiImage.EMPTY_GUID))
            return "";

        ImageSize imagePreset;
        switch (size) {
            case ProfileListThumbnail:
                // Density above 1.75 picks the largest preset, above 1.25 the middle one,
                // otherwise the smallest. For example, 1.5 gets the middle preset and 1.0 the
                // smallest.
                if (getScreenDensity() > 1.75f) {
                    imagePreset = ImageSize.CroppedTo132X132;
                } else if (getScreenDensity() > 1.25f) {
                    imagePreset = ImageSize.CroppedTo100X100;
                } else {
                    imagePreset = ImageSize.CroppedTo66X66;
                }
                break;
            case MainProfile:
                if (getScreenDensity() > 1.75f) {
                    imagePreset = ImageSize.CroppedTo640X652;
                } else if (getScreenDensity() > 1.25f) {
                    imagePreset = ImageSize.CroppedTo480X490;
                } else {
                    imagePreset = ImageSize.CroppedTo320X326;
                }
                break;
            case ProfileGallery:
                if (getScreenDensity() > 1.75f) {
                    imagePreset = ImageSize.SquashedTo1440X1440;
                } else if (getScreenDensity() > 1.25f) {
                    imagePreset = ImageSize.SquashedTo1080X1080;
                } else {
                    imagePreset = ImageSize.SquashedTo720X720;
                }
                break;
            case PhotoFlow:
                if (getScreenDensity() > 1.75f) {
                    imagePreset = ImageSize.CroppedTo450X450;
                } else if (getScreenDensity() > 1.25f) {
                    imagePreset = ImageSize.CroppedTo338X338;
                } else {
                    imagePreset = ImageSize.CroppedTo225X225;
                }
                break;
            case MessageListThumbnail:
                if (getScreenDensity() > 1.75f) {
                    imagePreset = ImageSize.CroppedTo60X60;
                } else if (getScreenDensity() > 1.25f) {
                    imagePreset = ImageSize.CroppedTo46X46;
                } else {
                    imagePreset = ImageSize.CroppedTo30X30;
                }
                break;
            case EventDetailImage:
                imagePreset = ImageSize.EventDetailImage;
                break;
            // Any size without its own case gets SquashedTo720X720.
            default:
                imagePreset = ImageSize.SquashedTo720X720;
                break;
        }

        // The preset code is appended directly to the root, so imageRootUrl must end with its own
        // separator. The result is root + code + "/" + uuid + ".jpg". Locale.UK keeps the code in
        // ASCII digits.
        return String.format(Locale.UK, "%s%d/%s.jpg", getImageRootUrl(appSettings), imagePreset.getCode(), imageId);
    }

    /**
     * Gets secureApiUrl.
     */
    public String getSecureApiUrl() {
        final String domainExt = this.getDomain();

        return String.format("%s://secure.recon%s/api/", getProtocol(), domainExt);
    }

    /**
     * Is notifyOnMessages on message boolean.
     *
     * @return the boolean
     */
    @SuppressWarnings("unused")
    public Boolean isNotifyOnMessages() {
        return this.getDeviceSettings().isNotifyOnMessages;
    }

    /**
     * Is play sound on event boolean.
     *
     * @return the boolean
     */
    public Boolean isPlaySoundOnEvent() {
        return this.getDeviceSettings().isPlaySoundOnNotification;
    }

    /**
     * Is vibrate on event boolean.
     *
     * @return the boolean
     */
    public Boolean isVibrateOnEvent() {
        return this.getDeviceSettings().isVibrateOnNotification;
    }

    /**
     * Is play sound in app boolean.
     *
     * @return the boolean
     */
    Boolean isPlaySoundInApp() {
        return this.getDeviceSettings().isPlaySoundInApp;
    }

    public int getProfileScrollOffset() {
        return this.profileScrollOffset;
    }

    /**
     * Gets index.
     *
     * @return the index
     */
    public int getIndex() {
        return this.index;
    }

    /**
     * Is name shown on notifications.
     *
     * @return the boolean
     */
    public Boolean isNameOnNotifications() {
        return this.getDeviceSettings().isNameOnNotifications;
    }

    /**
     * Gets app name.
     *
     * @return the app name
     */
    String getAppName() {
        return this.appName;
    }

    /**
     * Gets terms accepted.
     *
     * @return the terms accepted
     */
    public Boolean isTermsAccepted() {
        // Reads false until setTermsAccepted has stored a value.
        return this.getPreferences()
                .getBoolean("pref_terms_accepted", false);
    }
}
