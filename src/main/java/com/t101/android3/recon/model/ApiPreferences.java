/*
 * Holds a member's display and filter settings; because the class is Serializable, its ApiDateTime
 * field must also be serializable.
 */
package com.t101.android3.recon.model;

import java.io.Serializable;

public class ApiPreferences implements Serializable {
    public int Id;
    public boolean Visible;
    public ApiDateTime LastShownUpgradeMessage;
    public boolean IsMetric;
    public boolean AllowFriendRequests;
    public int FilterType;
    public int FilterPeriod;
    public boolean AllowCruise;
    public boolean RandomisePrimaryImage;
}
