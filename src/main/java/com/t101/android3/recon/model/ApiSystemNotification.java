/*
 * A newsfeed entry for system notices, with category, action, type, link and display texts read
 * from JSON through Gson keys.
 */
package com.t101.android3.recon.model;

import com.google.gson.annotations.SerializedName;

import java.util.Calendar;

public class ApiSystemNotification extends ApiNewsfeedBase {


    @SerializedName("Category")
    public int category;
    @SerializedName("ActionRequestType")
    public int actionRequestType;
    @SerializedName("Action")
    public int action;
    @SerializedName("Type")
    public int type;
    @SerializedName("Uri")
    public String uri;
    @SerializedName("Title")
    public String title;
    @SerializedName("Text")
    public String text;
    @SerializedName("ButtonText")
    public String buttonText;

    /**
     * Stamps each new notification one hour after the moment it is created, using the inherited
     * timeStamp field.
     */
    public ApiSystemNotification() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.HOUR, 1);
        timeStamp = cal.getTime();
    }

    /**
     * Equality and hashCode both use type alone, so in a HashSet two notifications of the same
     * type collapse into one, whatever their text.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ApiSystemNotification)) return false;
        return this.type == ((ApiSystemNotification) o).type;
    }

    @Override
    public int hashCode() {
        return type;
    }
}
