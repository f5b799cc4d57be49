/*
 * Creates an alert with a random UUID string as its id and a time stamp of 0 ms since the epoch.
 */
package com.t101.android3.recon.model;

import java.util.Date;
import java.util.UUID;

public class NoMoreAlerts extends ApiNewsfeedAlert {
    public NoMoreAlerts() {
        this.Id = String.valueOf(UUID.randomUUID());
        this.timeStamp = new Date();
        this.timeStamp.setTime(0);
    }
}
