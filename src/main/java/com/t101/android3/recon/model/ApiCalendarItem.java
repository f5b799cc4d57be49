/*
 * Serializable calendar entry whose public fields, including start and end ApiDateTime values and
 * an image UUID, are filled directly by name.
 */
package com.t101.android3.recon.model;

import java.io.Serializable;
import java.util.UUID;

public class ApiCalendarItem implements Serializable
{
    public int Id;
    public String Name;
    public int Type;
    public ApiDateTime StartDate;
    public ApiDateTime EndDate;
    public String StartEndDate;
    public String Location;
    public String SpecificLocation;
    public String ThumbnailUrl;
    public String ImageUrl;
    public UUID ImageGuid;
}
