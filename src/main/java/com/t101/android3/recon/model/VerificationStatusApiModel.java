/*
 * Gson-mapped verification status: SerializedName binds each capitalised field to a lower-camel
 * JSON key, such as isComplete.
 */
package com.t101.android3.recon.model;

import com.google.gson.annotations.SerializedName;

public class VerificationStatusApiModel {

    @SerializedName("id")
    public String Id;

    @SerializedName("isComplete")
    public boolean IsComplete;

    @SerializedName("isSuccessful")
    public boolean IsSuccessful;

    @SerializedName("isFailed")
    public boolean IsFailed;
}
