/*
 * Alert about photos uploaded to an event: the total, the event in short form and the photos.
 */
package com.t101.android3.recon.model;

import java.io.Serializable;
import java.util.List;

public class ApiEventPhotoUploadAlert implements Serializable {

  public int TotalPhotos;
  public ApiEventShort Event;
  public List<ApiEventPhoto> Photos;
}
