package com.t101.android3.recon.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;

/**
 * Holds the views of an onboarding status card under a CardView root. The four Barriers are
 * required like any visible view.
 */
public final class SystemNotificationOnboardingStatusBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button apiActionButton;

  @NonNull
  public final Barrier emailBarrier;

  @NonNull
  public final Barrier interestsBarrier;

  @NonNull
  public final ImageView interestsIcon;

  @NonNull
  public final TextView interestsIconDesc;

  @NonNull
  public final TextView manageProfileDesc;

  @NonNull
  public final ImageView manageProfileIcon;

  /**
   * Refers to the same CardView as rootView; it is not a separate child.
   */
  @NonNull
  public final CardView statusCard;

  @NonNull
  public final ImageView reconThumbnail;

  @NonNull
  public final Barrier reconThumbnailBarrier;

  @NonNull
  public final ConstraintLayout systemNotificationContainer;

  @NonNull
  public final Barrier uploadPhotoBarrier;

  @NonNull
  public final ImageView uploadPhotoIcon;

  @NonNull
  public final TextView uploadPhotoIconDesc;

  @NonNull
  public final TextView uploadPhotoText;

  @NonNull
  public final View uploadPhotoWrapper;

  @NonNull
  public final SwitchCompat useDeviceGps;

  @NonNull
  public final ImageView verifyEmailIcon;

  @NonNull
  public final TextView verifyEmailIconDesc;

  private SystemNotificationOnboardingStatusBinding(@NonNull CardView rootView,
      @NonNull Button apiActionButton, @NonNull Barrier emailBarrier,
      @NonNull Barrier interestsBarrier, @NonNull ImageView interestsIcon,
      @NonNull TextView interestsIconDesc, @NonNull TextView manageProfileDesc,
      @NonNull ImageView manageProfileIcon, @NonNull CardView statusCard,
      @NonNull ImageView reconThumbnail, @NonNull Barrier reconThumbnailBarrier,
      @NonNull ConstraintLayout systemNotificationContainer, @NonNull Barrier uploadPhotoBarrier,
      @NonNull ImageView uploadPhotoIcon, @NonNull TextView uploadPhotoIconDesc,
      @NonNull TextView uploadPhotoText, @NonNull View uploadPhotoWrapper,
      @NonNull SwitchCompat useDeviceGps, @NonNull ImageView verifyEmailIcon,
      @NonNull TextView verifyEmailIconDesc) {
    this.rootView = rootView;
    this.apiActionButton = apiActionButton;
    this.emailBarrier = emailBarrier;
    this.interestsBarrier = interestsBarrier;
    this.interestsIcon = interestsIcon;
    this.interestsIconDesc = interestsIconDesc;
    this.manageProfileDesc = manageProfileDesc;
    this.manageProfileIcon = manageProfileIcon;
    this.statusCard = statusCard;
    this.reconThumbnail = reconThumbnail;
    this.reconThumbnailBarrier = reconThumbnailBarrier;
    this.systemNotificationContainer = systemNotificationContainer;
    this.uploadPhotoBarrier = uploadPhotoBarrier;
    this.uploadPhotoIcon = uploadPhotoIcon;
    this.uploadPhotoIconDesc = uploadPhotoIconDesc;
    this.uploadPhotoText = uploadPhotoText;
    this.uploadPhotoWrapper = uploadPhotoWrapper;
    this.useDeviceGps = useDeviceGps;
    this.verifyEmailIcon = verifyEmailIcon;
    this.verifyEmailIconDesc = verifyEmailIconDesc;
  }

  /**
   * Looks up twenty views in a fixed order and throws for the first one not found.
   */
  @NonNull
  public static SystemNotificationOnboardingStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.apiActionButton;
      Button apiActionButton = ViewBindings.findChildViewById(rootView, id);
      if (apiActionButton == null) {
        break missingId;
      }

      // A Barrier is looked up like any other view, so removing one from the layout makes bind
      // throw even if no code reads the field.
      id = R.id.emailBarrier;
      Barrier emailBarrier = ViewBindings.findChildViewById(rootView, id);
      if (emailBarrier == null) {
        break missingId;
      }

      id = R.id.interestsBarrier;
      Barrier interestsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (interestsBarrier == null) {
        break missingId;
      }

      id = R.id.interestsIcon;
      ImageView interestsIcon = ViewBindings.findChildViewById(rootView, id);
      if (interestsIcon == null) {
        break missingId;
      }

      id = R.id.interestsIconDesc;
      TextView interestsIconDesc = ViewBindings.findChildViewById(rootView, id);
      if (interestsIconDesc == null) {
        break missingId;
      }

      id = R.id.manageProfileDesc;
      TextView manageProfileDesc = ViewBindings.findChildViewById(rootView, id);
      if (manageProfileDesc == null) {
        break missingId;
      }

      id = R.id.manageProfileIcon;
      ImageView manageProfileIcon = ViewBindings.findChildViewById(rootView, id);
      if (manageProfileIcon == null) {
        break missingId;
      }

      // This cast runs midway: views missing above it give the missing-view error, but a root that
      // is not a CardView throws ClassCastException before the later ids are checked.
      CardView statusCard = (CardView) rootView;

      id = R.id.reconThumbnail;
      ImageView reconThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (reconThumbnail == null) {
        break missingId;
      }

      id = R.id.reconThumbnailBarrier;
      Barrier reconThumbnailBarrier = ViewBindings.findChildViewById(rootView, id);
      if (reconThumbnailBarrier == null) {
        break missingId;
      }

      id = R.id.systemNotificationContainer;
      ConstraintLayout systemNotificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (systemNotificationContainer == null) {
        break missingId;
      }

      id = R.id.uploadPhotoBarrier;
      Barrier uploadPhotoBarrier = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoBarrier == null) {
        break missingId;
      }

      id = R.id.uploadPhotoIcon;
      ImageView uploadPhotoIcon = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoIcon == null) {
        break missingId;
      }

      id = R.id.uploadPhotoIconDesc;
      TextView uploadPhotoIconDesc = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoIconDesc == null) {
        break missingId;
      }

      id = R.id.uploadPhotoText;
      TextView uploadPhotoText = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoText == null) {
        break missingId;
      }

      id = R.id.uploadPhotoWrapper;
      View uploadPhotoWrapper = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoWrapper == null) {
        break missingId;
      }

      // Resource ids are case-sensitive; the field useDeviceGps is bound to R.id.useDeviceGPS.
      id = R.id.useDeviceGPS;
      SwitchCompat useDeviceGps = ViewBindings.findChildViewById(rootView, id);
      if (useDeviceGps == null) {
        break missingId;
      }

      id = R.id.verifyEmailIcon;
      ImageView verifyEmailIcon = ViewBindings.findChildViewById(rootView, id);
      if (verifyEmailIcon == null) {
        break missingId;
      }

      id = R.id.verifyEmailIconDesc;
      TextView verifyEmailIconDesc = ViewBindings.findChildViewById(rootView, id);
      if (verifyEmailIconDesc == null) {
        break missingId;
      }

      // rootView and statusCard both receive the same CardView.
      return new SystemNotificationOnboardingStatusBinding((CardView) rootView, apiActionButton,
          emailBarrier, interestsBarrier, interestsIcon, interestsIconDesc, manageProfileDesc,
          manageProfileIcon, statusCard, reconThumbnail, reconThumbnailBarrier,
          systemNotificationContainer, uploadPhotoBarrier, uploadPhotoIcon, uploadPhotoIconDesc,
          uploadPhotoText, uploadPhotoWrapper, useDeviceGps, verifyEmailIcon, verifyEmailIconDesc);
    }
    // id still holds the last id tried, which is the one that was not found.
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
