/*
 * Cruise alert: a total plus the profiles behind it; CruisedBy starts as an empty list.
 */
package com.t101.android3.recon.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ApiCruiseAlert implements Serializable {

  public int TotalCruises;
  public List<ApiProfileShort> CruisedBy = new ArrayList<>();
}
