/*
 * Gson target for a verification reply: a URL, a status-check URL and a version string, matched by
 * JSON keys in the exact case given.
 */
package com.t101.android3.recon.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApiVerificationResponse implements Serializable {

    @SerializedName(value = "url")
    public String url;

    @SerializedName(value = "verificationStatusUrl")
    public String verificationStatusUrl;

    @SerializedName(value = "version")
    public String version;


}
