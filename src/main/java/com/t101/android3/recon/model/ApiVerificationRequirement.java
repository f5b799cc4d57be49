/*
 * Holds the numeric verification requirement code from the server JSON and converts it to a
 * V3VerificationStatus through getFromCode on every call.
 */
package com.t101.android3.recon.model;

import com.google.gson.annotations.SerializedName;
import com.t101.android3.recon.enums.V3VerificationStatus;

import java.io.Serializable;

public class ApiVerificationRequirement implements Serializable {

    @SerializedName(value = "Requirement")
    public int requirement;

    public V3VerificationStatus getVerificationStatus() {
        return V3VerificationStatus.getFromCode(requirement);
    }

}
