/*
 * Read-only contract for the integer settings that govern location update requests.
 */
package com.t101.android3.recon.model.contracts;

public interface ILocationUpdateSettings {
    int getAccuracyThreshold();

    int getDesiredAccuracy();

    int getMaxRequestDurationInMinutes();

    int getUsageType();

    int getValidUntilInMilliseconds();
}
