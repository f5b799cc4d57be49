/*
 * Provides logging that only runs when the app is debuggable, and builds a plain-text report on
 * the device and the app. The error, info and warning methods write to Android's log only after
 * isDebuggable returns true. The verbose and debug methods only run that check. getDeviceInfo
 * reads from the T101Application singleton, its settings helper, the resources and the Build
 * constants. It calls the version and name helpers and writes one labelled line per value. The
 * three name helpers turn Configuration integer constants into readable names.
 */
package com.t101.android3.recon.helpers;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;

import com.t101.android3.recon.T101Application;

import java.util.Locale;

public class DebugHelper {

    // Verbose output is not written to the log
    public static void logVerbose(String message) {
        isDebuggable();
    }

    // Verbose output is not written to the log
    public static void logVerboseException(String message, Throwable exception) {
        isDebuggable();
    }

    public static void logError(String message) {
        // Returns before logging whenever isDebuggable is false, including before the application
        // singleton exists, so non-debuggable builds emit nothing; the same guard comes before
        // every Log call in this class.
        if (!isDebuggable()) return;
        Log.e("ReconAndroid", message);
    }

    public static void logErrorException(String message, Throwable exception) {
        if (!isDebuggable()) return;
        Log.e("ReconAndroid", message, exception);
    }

    public static void logInfo(String message) {
        if (!isDebuggable()) return;
        Log.i("ReconAndroid", message);
    }

    /**
     * Same as {@link #logInfo(String)} but allows you to set a custom tag
     *
     * @param tag     - the text you want prefixed to your log line
     * @param message - the text to log
     */
    public static void logInfoTagged(String tag, String message) {
        // The caller's tag replaces the fixed ReconAndroid tag used by every other method here, so
        // these lines need their own logcat filter.
        if (!isDebuggable()) return;
        Log.i(tag, message);
    }

    public static void logInfoException(String message, Throwable exception) {
        if (!isDebuggable()) return;
        Log.i("ReconAndroid", message, exception);
    }

    // Debug output is not written to the log
    public static void logDebug(String message) {
        isDebuggable();
    }

    public static void logWarning(String message) {
        if (!isDebuggable()) return;
        Log.w("ReconAndroid", message);
    }

    public static String getAndroidVersion() {
        // Locale.UK keeps number formatting fixed whatever the device locale; for example, release
        // 8.1.0 on SDK 27 gives "8.1.0 (API 27)".
        return String.format(Locale.UK, "%s (API %d)", android.os.Build.VERSION.RELEASE, android.os.Build.VERSION.SDK_INT);
    }

    public static int getAppVersionCode() {
        T101Application application = T101Application.getInstance();
        // Stays 0 only when the package manager cannot find this app's own package; the exception
        // is printed and not rethrown.
        int versionCode = 0;
        try {
            versionCode = application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static String getAppVersionName() {
        // "(unknown)" survives only when the lookup throws NameNotFoundException; a successful
        // lookup returns whatever versionName the package declares.
        String versionName = "(unknown)";
        T101Application application = T101Application.getInstance();
        try {
            versionName = application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static String getKernelVersion() {
        // Combines the JVM's os.version property with the build's incremental identifier.
        return String.format(Locale.UK, "kernel %s incremental %s", System.getProperty("os.version"), android.os.Build.VERSION.INCREMENTAL);
    }

    public static String getKeyboardName(Configuration config) {
        switch (config.keyboard) {
            case Configuration.KEYBOARD_NOKEYS:
                return "KEYBOARD_NOKEYS";
            case Configuration.KEYBOARD_QWERTY:
                return "KEYBOARD_QWERTY";
            case Configuration.KEYBOARD_12KEY:
                return "KEYBOARD_12KEY";
            case Configuration.KEYBOARD_UNDEFINED:
                return "KEYBOARD_UNDEFINED";
            default:
                // Values outside the four listed constants show as their raw integer, so 7 gives
                // "Unknown (7)"; the navigation and touchscreen helpers follow the same pattern.
                return String.format(Locale.UK, "Unknown (%d)", config.keyboard);
        }
    }

    public static String getNavigationName(Configuration config) {
        switch (config.navigation) {
            case Configuration.NAVIGATION_DPAD:
                return "NAVIGATION_DPAD";
            case Configuration.NAVIGATION_NONAV:
                return "NAVIGATION_NONAV";
            case Configuration.NAVIGATION_TRACKBALL:
                return "NAVIGATION_TRACKBALL";
            case Configuration.NAVIGATION_UNDEFINED:
                return "NAVIGATION_UNDEFINED";
            case Configuration.NAVIGATION_WHEEL:
                return "NAVIGATION_WHEEL";
            default:
                return String.format(Locale.UK, "Unknown (%d)", config.navigation);
        }
    }

    /**
     * The annotation lets lint accept the API 13 fields; the runtime HONEYCOMB_MR2 check further
     * down is what keeps screenWidthDp and screenHeightDp from being read on older releases.
     */
    @TargetApi(13)
    public static String getDeviceInfo() {
        Context context = T101Application.getInstance();
        Resources resources = context.getResources();

        DisplayMetrics metrics = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();

        // The cast assumes getInstance returns the T101Application itself, which also supplies the
        // profile and session IDs at the end of the report.
        SettingsHelper settings = ((T101Application) context).getSettingsHelper();

        // Each entry is one line ending in %n, the platform line separator; formatting uses
        // Locale.UK, while the Locale, Country and Language lines report the device's default
        // locale.
        StringBuilder info = new StringBuilder();
        info.append(String.format(Locale.UK, "Android Version: %s%n", getAndroidVersion()));
        info.append(String.format(Locale.UK, "Device OS: %s%n", getKernelVersion()));
        info.append(String.format(Locale.UK, "Device: %s%n", android.os.Build.DEVICE));
        info.append(String.format(Locale.UK, "Model (and Product): %s (%s)%n", android.os.Build.MODEL, android.os.Build.PRODUCT));
        ActivityManager activityManager =
                (ActivityManager) T101Application.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        // getMemoryClass gives the per-app heap limit in megabytes as an int, printed here through
        // %s.
        int memoryClass = activityManager.getMemoryClass();
        info.append(String.format(Locale.UK, "Max heap size (MB): %s%n", memoryClass));
        info.append(String.format(Locale.UK, "Application package name: %s%n", context.getPackageName()));
        info.append(String.format(Locale.UK, "Application package version name: %s%n", getAppVersionName()));
        info.append(String.format(Locale.UK, "Application package version code: %d%n", getAppVersionCode()));
        info.append(String.format(Locale.UK, "Locale: %s%n", Locale.getDefault().toString()));
        info.append(String.format(Locale.UK, "Country: %s%n", Locale.getDefault().getCountry()));
        info.append(String.format(Locale.UK, "Language: %s%n", Locale.getDefault().getLanguage()));
        info.append(String.format(Locale.UK, "Pixel density: %d%n", metrics.densityDpi));
        // %f prints six decimals, so a density of 2 appears as 2.000000.
        info.append(String.format(Locale.UK, "Density ratio: %f%n", metrics.density));
        info.append(String.format(Locale.UK, "Device pixels: %d w x %d h%n", metrics.widthPixels, metrics.heightPixels));
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB_MR2) {
            info.append(String.format(Locale.UK, "Device dp: %d w x %d h%n", config.screenWidthDp, config.screenHeightDp));
        }
        // Any orientation other than portrait, including undefined, is reported as landscape.
        info.append(String.format(Locale.UK, "Orientation: %s%n", (config.orientation == Configuration.ORIENTATION_PORTRAIT ? "portrait" : "landscape")));
        info.append(String.format(Locale.UK, "Font scale: %f%n", config.fontScale));
        info.append(String.format(Locale.UK, "Keyboard: %s%n", getKeyboardName(config)));
        info.append(String.format(Locale.UK, "Navigation: %s%n", getNavigationName(config)));
        info.append(String.format(Locale.UK, "Touchscreen: %s%n", getTouchscreenName(config)));
        info.append(String.format(Locale.UK, "Site: %s%n", settings.getAppName()));
        info.append(String.format(Locale.UK, "Domain suffix: %s%n", settings.getDomain()));
        info.append(String.format(Locale.UK, "Profile ID: %d%n", ((T101Application) context).getProfileId()));
        info.append(String.format(Locale.UK, "Session ID: %s%n", ((T101Application) context).getSessionId()));
        return info.toString();
    }

    public static String getTouchscreenName(Configuration config) {
        switch (config.touchscreen) {
            case Configuration.TOUCHSCREEN_FINGER:
                return "TOUCHSCREEN_FINGER";
            case Configuration.TOUCHSCREEN_NOTOUCH:
                return "TOUCHSCREEN_NOTOUCH";
            case Configuration.TOUCHSCREEN_STYLUS:
                return "TOUCHSCREEN_STYLUS";
            case Configuration.TOUCHSCREEN_UNDEFINED:
                return "TOUCHSCREEN_UNDEFINED";
            default:
                return String.format(Locale.UK, "Unknown (%d)", config.touchscreen);
        }
    }

    /**
     * Determine if we're running in debug mode
     * @return true if the application is marked as debuggable
     */
    public static boolean isDebuggable() {
        // Default to false to hide anything
        boolean debuggable = false;

        // A null application means the singleton is not yet set, so logging stays off instead of
        // throwing.
        T101Application application = T101Application.getInstance();
        if (application == null) return debuggable;

        Context context = application.getApplicationContext();
        if (context == null) return debuggable;

        // Tests the FLAG_DEBUGGABLE bit of the application flags; a build with the bit set yields
        // true, any other yields false.
        debuggable = (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
        return debuggable;
    }
}
