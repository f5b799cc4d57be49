package com.t101.android3.recon.model;

import com.google.gson.annotations.SerializedName;

/**
 * An interest as listed on a profile.
 */
public class ApiInterest {

    @SerializedName("Id")
    public int id;

    @SerializedName("Title")
    public String title;

    public String getTitle() {
        return title;
    }
}
