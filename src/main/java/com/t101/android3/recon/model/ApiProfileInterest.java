package com.t101.android3.recon.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One interest from the site catalogue or a profile's list. Two interests are equal when their ids match.
 */
public class ApiProfileInterest implements Serializable {

    @SerializedName("Id")
    private int id;

    @SerializedName("Title")
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ApiProfileInterest && ((ApiProfileInterest) o).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
