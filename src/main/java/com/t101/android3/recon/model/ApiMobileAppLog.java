/*
 * Serializable record of one app log entry: app version, device details, profile, message, stack
 * trace and a java.sql.Date timestamp.
 */
package com.t101.android3.recon.model;

import java.io.Serializable;
import java.sql.Date;

public class ApiMobileAppLog implements Serializable {

    public int AppVersion;
    public int DeviceType;
    public String DeviceModel;
    public String OsVersion;
    public int ProfileId;
    public String Message;
    public Date Timestamp;
    public String StackTrace;
}
