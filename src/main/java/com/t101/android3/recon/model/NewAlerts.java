/*
 * Adds an overall alert count to the newsfeed alert type it extends.
 */
package com.t101.android3.recon.model;

public class NewAlerts extends ApiNewsfeedAlert {
    public int AlertTotal;
}
