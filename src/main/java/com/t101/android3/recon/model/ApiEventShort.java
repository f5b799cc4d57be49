/*
 * Java-serializable short summary of an event: id, content URL, name, introduction, attendance and
 * past flags, start time, image and author, all as public fields.
 */
package com.t101.android3.recon.model;

import java.io.Serializable;
import java.util.Date;

public class ApiEventShort implements Serializable {

    public int EventId;
    public String ContentUrl;
    public String Name;
    public String Introduction;
    public Boolean Attending;
    public Boolean PastEvent;
    public Date StartDateTime;
    public ApiEventPhoto Image;
    public String Author;
}
