package com.t101.android3.recon.model;

import android.content.Intent;
import android.os.BatteryManager;

import com.t101.android3.recon.model.contracts.IGeoLocation;
import com.t101.android3.recon.model.contracts.ILocationUpdateSettings;

import java.util.Calendar;
import java.util.Date;

/**
 * Controls logic on how often GPS location updates should be requested.  This should always be
 * instantiated using the static "create" method.
 */
public class LocationUpdateSettings implements ILocationUpdateSettings {
    public static final int NO_POWER_USAGE = 0;
    public static final int HIGH_USAGE = 1;

    public static final int TWO_MINUTES_IN_MILLISECONDS = 2 * 60 * 1000;
    public static final int TEN_MINUTES_IN_MILLISECONDS = 10 * 60 * 1000;
    public static final double LOW_BATTERY_THRESHOLD = 0.2;

    private GeoLocationSettings geoLocationSettings;
    private int desiredAccuracy;
    private int accuracyThreshold;
    private int requestDuration;
    private int validUntilInMilliseconds;
    private int usageType;

    /**
     * Instantiate an instance of LocationUpdateSettings
     *
     * @param appState indicator of how the app is running (low power mode/full power mode)
     * @param settings current user's app settings
     */
    private LocationUpdateSettings(int appState, ApiAppSettings settings) {
        // This same zero-valued instance is kept here and is also handed to the caller as the
        // default when their settings have none.
        GeoLocationSettings defaultSettings = this.geoLocationSettings = new GeoLocationSettings();

        // Without server location settings, accuracy, duration and validity stay 0, and usageType
        // stays 0 (NO_POWER_USAGE).
        if (settings != null && settings.geoLocationSettings != null) {
            GeoLocationSettings geoLocationSettings = settings.geoLocationSettings;

            // Full power uses the tighter desired accuracy, the longest listen time and a
            // two-minute validity.
            if (appState == HIGH_USAGE) {
                desiredAccuracy = geoLocationSettings.desiredAccuracy;
                accuracyThreshold = geoLocationSettings.acceptableAccuracy;
                requestDuration = geoLocationSettings.maxListenDuration;

                usageType = appState;
                validUntilInMilliseconds = TWO_MINUTES_IN_MILLISECONDS;
            } else {
                // Low power makes the acceptable accuracy the target and sets the threshold to 1.5
                // times it, so 100 gives 150. usageType is left at 0.
                desiredAccuracy = geoLocationSettings.acceptableAccuracy;
                accuracyThreshold = (int) (desiredAccuracy * 1.5);
                requestDuration = geoLocationSettings.minListenDuration;

                validUntilInMilliseconds = TEN_MINUTES_IN_MILLISECONDS;
            }
        } else if (settings != null) {
            settings.geoLocationSettings = defaultSettings;
        }
    }

    /**
     * Determine the current app state based on the battery level.
     *
     * @param batteryLevel current device battery level (from 0 to 1)
     * @return one of the enumerated app states: HIGH_USAGE or NO_POWER_USAGE
     */
    private static int calculateAppState(float batteryLevel) {
        // A battery level below 0.2 gives NO_POWER_USAGE. Any other level, including exactly 0.2,
        // gives HIGH_USAGE.
        int appState;

        if (isBatteryPowerLow(batteryLevel)) {
            appState = NO_POWER_USAGE;
        } else {
            appState = HIGH_USAGE;
        }

        return appState;
    }

    /**
     * Calculate the interval to wait between location updates
     *
     * @param speed    current speed the user is traveling
     * @param settings user settings
     * @return the calculated update frequency, bounded by the min and max update intervals
     */
    private static double calculateUpdateFrequency(float speed, ApiAppSettings settings) {
        // Interval is the significant-change distance divided by speed, so 100 / 5 gives 20. The
        // result is then clamped to the min and max update intervals.
        GeoLocationSettings geoLocationSettings = settings.geoLocationSettings;
        double updateFrequency = (geoLocationSettings.significantLocationChangeDistance / speed);

        if (geoLocationSettings == null) {
            settings.geoLocationSettings = new GeoLocationSettings();
        }

        GeoLocationSettings locationSettings = settings.geoLocationSettings;

        // The max bound is checked before the min bound.
        if (updateFrequency > locationSettings.maxUpdateInterval) {
            return locationSettings.maxUpdateInterval;
        }

        if (updateFrequency < locationSettings.minUpdateInterval) {
            return locationSettings.minUpdateInterval;
        }

        return updateFrequency;
    }

    /**
     * Returns an instance of LocationUpdateSettings
     *
     * @param batteryLevel current battery level (from 0 to 1)
     * @param settings     current user's app settings
     * @return an instance of LocationUpdateSettings
     */
    public static LocationUpdateSettings create(float batteryLevel, ApiAppSettings settings) {
        int appState = calculateAppState(batteryLevel);

        return new LocationUpdateSettings(appState, settings);
    }

    /**
     * Get the current battery level (from 0 to 1)
     *
     * @param batteryIntent battery status intent holding the level and scale extras
     * @return current battery level (from 0 to 1)
     */
    public static float getBatteryLevelPercentage(Intent batteryIntent) {
        // A missing extra reads as -1. Level 45 on scale 100 gives 0.45, and if both extras are
        // missing the result is 1.0.
        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

        return level / (float) scale;
    }

    /**
     * Get the current update frequency based on many factors
     *
     * @param powerLevel   device's battery level
     * @param settings     current user's app settings
     * @param geoLocation  last known geolocation
     * @return recommended update frequency
     */
    public static int getCurrentUpdateFrequency(float powerLevel, ApiAppSettings settings, IGeoLocation geoLocation) {
        int interval;

        // Installs zeroed defaults so the branches below can read the fields.
        if (settings.geoLocationSettings == null) {
            settings.geoLocationSettings = new GeoLocationSettings();
        }

        // Low battery uses the minimum interval, and a known nonzero speed scales the interval
        // with speed. With no location or a speed of 0, the maximum interval is used.
        if (isBatteryPowerLow(powerLevel)) {
            interval = settings.geoLocationSettings.minUpdateInterval;
        } else if (geoLocation != null && geoLocation.getSpeed() != 0) {
            // The cast truncates any fractional interval toward zero.
            interval = (int) calculateUpdateFrequency(geoLocation.getSpeed(), settings);
        } else {
            GeoLocationSettings geoLocationSettings = settings.geoLocationSettings;
            interval = geoLocationSettings == null ?
                          3000 :
                          geoLocationSettings.maxUpdateInterval;
        }

        return interval;
    }

    /**
     * Get initial job start delay
     * @param jobStartTime initiate job start time
     * @param tolerance job tolerance in milliseconds
     * @return amount of milliseconds to wait before job execution should start
     */
    public static long getInitialDelay(Date jobStartTime, long tolerance) {
        // Without a start time, the job waits the full tolerance.
        if (jobStartTime == null) return tolerance;

        // Shifts "now" back by the tolerance, and an earlier start time runs at once. Otherwise
        // the delay is start minus now plus tolerance, so start 5 s ahead with tolerance 2 s gives
        // 7000.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MILLISECOND, -(int) tolerance);
        if (jobStartTime.before(calendar.getTime())) return 0;

        return jobStartTime.getTime() - calendar.getTimeInMillis();
    }

    /**
     * Checks if battery power is low
     *
     * @param batteryLevel current battery level
     * @return true if battery power is low
     */
    private static boolean isBatteryPowerLow(float batteryLevel) {
        // The comparison is strict, so exactly 0.2 does not count as low.
        return batteryLevel < LOW_BATTERY_THRESHOLD;
    }

    @Override
    public int getAccuracyThreshold() {
        return accuracyThreshold;
    }

    @Override
    public int getDesiredAccuracy() {
        return desiredAccuracy;
    }

    @Override
    public int getMaxRequestDurationInMinutes() {
        // Passes the listen duration through from the server settings without any unit conversion.
        return requestDuration;
    }

    @Override
    public int getUsageType() {
        return usageType;
    }

    @Override
    public int getValidUntilInMilliseconds() {
        return validUntilInMilliseconds;
    }
}
