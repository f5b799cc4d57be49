package com.t101.android3.recon.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped membership length held as separate month and day counts. Absent fields stay 0.
 */
public class MembershipDuration {
  /// <summary>
  /// The months in this duration
  /// </summary>
  @SerializedName("Months")
  public int months;
  /// <summary>
  /// The days in this duration
  /// </summary>
  @SerializedName("Days")
  public int days;
}
