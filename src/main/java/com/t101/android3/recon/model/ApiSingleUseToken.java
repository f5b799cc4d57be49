/*
 * Wraps one token string, mapped to the lowercase JSON key "token".
 */
package com.t101.android3.recon.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApiSingleUseToken implements Serializable {
    @SerializedName("token")
    public String token;
}
