/*
 * Extends a single-select filter option with a location count that callers set and read; each
 * constructor passes its arguments straight to the matching parent constructor.
 */
package com.t101.android3.recon.model;

public class LocationFilterSingleSelectOption extends FilterSingleSelectOption {

  /**
   * Stays 0 until setLocationCount is called, because no constructor sets it.
   */
  private int locationCount;

  public LocationFilterSingleSelectOption(int id, String displayName) {
    super(id, displayName);
  }

  public LocationFilterSingleSelectOption(int id, String locationText, boolean isSelected) {
    super(id, locationText, isSelected);
  }

  public LocationFilterSingleSelectOption(int id, String locationText, boolean selected, boolean isClickable) {
    super(id, locationText, selected, isClickable);
  }

  public int getLocationCount() {
    return locationCount;
  }

  public void setLocationCount(int locationCount) {
    this.locationCount = locationCount;
  }
}
