/*
 * Carries a support message with the app version, build number and device details as a
 * serializable record of public fields.
 */
package com.t101.android3.recon.model;

import com.t101.android3.recon.enums.DeviceType;

public class ApiSupportRequest implements java.io.Serializable {
    public String AppVersion;
    public DeviceType DeviceType;
    public String DeviceName;
    public String IosVersion;
    public String Comment;
    public String BuildNumber;
    public String Device;
}
