/*
 * Serializable record of one blocked profile id with a numeric reason code and a free-text reason,
 * mapped from JSON keys.
 */
package com.t101.android3.recon.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApiBlockedMember implements Serializable
{
    @SerializedName("BlockedProfileId")
    public int blockedProfileId;
    @SerializedName("BlockedReason")
    public int blockedReason;
    @SerializedName("BlockedReasonOther")
    public String blockedReasonOther;
}
