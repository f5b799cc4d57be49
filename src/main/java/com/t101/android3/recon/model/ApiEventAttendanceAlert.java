/*
 * Event attendance alert: the event in short form and the profiles tied to it.
 */
package com.t101.android3.recon.model;

import java.io.Serializable;
import java.util.List;

public class ApiEventAttendanceAlert implements Serializable {

  public ApiEventShort Event;
  public List<ApiProfileShort> Profiles;
}
