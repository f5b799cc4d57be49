/*
 * Copies three registration progress checks into final booleans when it is built, so later changes
 * to the progress object never show up here.
 */
package com.t101.android3.recon.model;

import com.t101.android3.recon.dataAccessLayer.models.ApiMemberRegistrationProgress;

public class OnboaringStatusSystemNotification extends ApiSystemNotification {

  public final boolean isInterestCompleted;
  public final boolean isUploadPhotoCompleted;
  public final boolean isEmailVerified;

  /**
   * A null registrationProgress throws NullPointerException.
   */
  public OnboaringStatusSystemNotification(ApiMemberRegistrationProgress registrationProgress) {
    isInterestCompleted = registrationProgress.hasInterests();
    isUploadPhotoCompleted = registrationProgress.hasPhotos();
    isEmailVerified = registrationProgress.isEmailVerified();
  }
}
