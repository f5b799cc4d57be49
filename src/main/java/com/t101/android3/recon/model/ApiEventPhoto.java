/*
 * Event image that adds an event id and an image GUID to ApiImage and parcels them after the
 * parent's fields. It also has checks for whether the image can be shown or needs a placeholder.
 */
package com.t101.android3.recon.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.UUID;

public class ApiEventPhoto extends ApiImage {

  public int EventId;
  public UUID ImageGuid;

  public ApiEventPhoto() {

  }

  protected ApiEventPhoto(Parcel in) {
    super(in);
    EventId = in.readInt();
    ImageGuid = (UUID) in.readSerializable();
  }

  private boolean hasValidUrl() {
    // Either the full URL or the thumbnail URL is enough.
    return !TextUtils.isEmpty(Url) || !TextUtils.isEmpty(ThumbnailUrl);
  }

  private boolean hasValidDimensions() {
    return (Dimensions != null && Dimensions.length > 0) || (
        ThumbnailDimensions != null && ThumbnailDimensions.length > 0);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public boolean requiresPlaceholder() {
    return ImageGuid == null || ImageGuid.equals(ApiImage.EMPTY_GUID);
  }

  /**
   * All four checks must pass; for example, EventId 0 fails at once and the later checks are
   * skipped.
   */
  public boolean isValid() {

    return EventId > 0 &&
        hasValidDimensions() &&
        hasValidUrl() &&
        isAllowedToDisplay();
  }

  public boolean requiresAgeVerification() {
    // A null GUID and ApiImage.EMPTY_GUID both count as no real image, matching
    // requiresPlaceholder.
    if (ImageGuid == null) {
      return true;
    }

    return ImageGuid.equals(ApiImage.EMPTY_GUID);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Parent fields go first, matching the super(in) call in the Parcel constructor.
    super.writeToParcel(dest, flags);
    dest.writeInt(EventId);
    dest.writeSerializable(ImageGuid);
  }

  public static final Creator<ApiEventPhoto> CREATOR = new Creator<ApiEventPhoto>() {
    @Override
    public ApiEventPhoto createFromParcel(Parcel in) {
      return new ApiEventPhoto(in);
    }

    @Override
    public ApiEventPhoto[] newArray(int size) {
      return new ApiEventPhoto[size];
    }
  };
}
