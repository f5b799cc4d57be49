package com.t101.android3.recon.model;

import com.google.gson.annotations.SerializedName;

/**
 * Newsfeed entry that adds an int Type from JSON on top of ApiNewsfeedBase.
 */
public class ApiNewsfeedAlert extends ApiNewsfeedBase {
    @SerializedName("Type")
    public int type;
}
