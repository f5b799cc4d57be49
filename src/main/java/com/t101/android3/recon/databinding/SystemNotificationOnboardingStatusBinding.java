/*
 * Wraps the onboarding status card. bind looks up eighteen required children in order and takes
 * the CardView root itself as statusCard. It stops at the first child not found and throws with
 * that child's resource name, so a returned binding has every reference set. The public fields
 * give direct access to the action button, the four constraint barriers, the icon and text pairs
 * for email, interests, photo upload and profile, the GPS switch and the inner ConstraintLayout.
 */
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

public final class SystemNotificationOnboardingStatusBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Found under the ID apiActionButton.
   */
  @NonNull
  public final Button actionButton;

  /**
   * The Barrier fields are ConstraintLayout helpers that line up against the views they reference;
   * they are exposed like ordinary views.
   */
  @NonNull
  public final Barrier emailBarrier;

  @NonNull
  public final Barrier interestsBarrier;

  @NonNull
  public final ImageView interestsIcon;

  /**
   * Found under interestsIconDesc, the text paired with interestsIcon.
   */
  @NonNull
  public final TextView interestsText;

  /**
   * publishText and publishIcon are found under manageProfileDesc and manageProfileIcon.
   */
  @NonNull
  public final TextView publishText;

  @NonNull
  public final ImageView publishIcon;

  /**
   * The same object as rootView; bind assigns the cast root to both.
   */
  @NonNull
  public final CardView statusCard;

  @NonNull
  public final ImageView reconThumbnail;

  @NonNull
  public final Barrier reconThumbnailBarrier;

  /**
   * Here the systemNotificationContainer ID is a ConstraintLayout, while
   * SystemNotificationTextOnlyBinding uses the same ID for a LinearLayout in its own layout.
   */
  @NonNull
  public final ConstraintLayout systemNotificationContainer;

  @NonNull
  public final Barrier uploadPhotoBarrier;

  /**
   * photoIcon and photoText are found under uploadPhotoIcon and uploadPhotoIconDesc.
   */
  @NonNull
  public final ImageView photoIcon;

  @NonNull
  public final TextView photoText;

  @NonNull
  public final TextView uploadPhotoText;

  @NonNull
  public final View uploadPhotoWrapper;

  /**
   * A SwitchCompat found under useDeviceGPS, with the field name in a different case.
   */
  @NonNull
  public final SwitchCompat useDeviceGps;

  /**
   * messageIcon and emailText are found under verifyEmailIcon and verifyEmailIconDesc.
   */
  @NonNull
  public final ImageView messageIcon;

  @NonNull
  public final TextView emailText;

  /**
   * The constructor is private and is called only from bind, with every argument from a successful
   * lookup; the argument order must match that call.
   */
  private SystemNotificationOnboardingStatusBinding(@NonNull CardView rootView,
      @NonNull Button actionButton, @NonNull Barrier emailBarrier,
      @NonNull Barrier interestsBarrier, @NonNull ImageView interestsIcon,
      @NonNull TextView interestsText, @NonNull TextView publishText,
      @NonNull ImageView publishIcon, @NonNull CardView statusCard,
      @NonNull ImageView reconThumbnail, @NonNull Barrier reconThumbnailBarrier,
      @NonNull ConstraintLayout systemNotificationContainer, @NonNull Barrier uploadPhotoBarrier,
      @NonNull ImageView photoIcon, @NonNull TextView photoText,
      @NonNull TextView uploadPhotoText, @NonNull View uploadPhotoWrapper,
      @NonNull SwitchCompat useDeviceGps, @NonNull ImageView messageIcon,
      @NonNull TextView emailText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.emailBarrier = emailBarrier;
    this.interestsBarrier = interestsBarrier;
    this.interestsIcon = interestsIcon;
    this.interestsText = interestsText;
    this.publishText = publishText;
    this.publishIcon = publishIcon;
    this.statusCard = statusCard;
    this.reconThumbnail = reconThumbnail;
    this.reconThumbnailBarrier = reconThumbnailBarrier;
    this.systemNotificationContainer = systemNotificationContainer;
    this.uploadPhotoBarrier = uploadPhotoBarrier;
    this.photoIcon = photoIcon;
    this.photoText = photoText;
    this.uploadPhotoText = uploadPhotoText;
    this.uploadPhotoWrapper = uploadPhotoWrapper;
    this.useDeviceGps = useDeviceGps;
    this.messageIcon = messageIcon;
    this.emailText = emailText;
  }

  @NonNull
  public static SystemNotificationOnboardingStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this fixed order, and id is updated before each one. The first absent view
      // is the one named in the exception, even when several are missing.
      id = R.id.apiActionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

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
      TextView interestsText = ViewBindings.findChildViewById(rootView, id);
      if (interestsText == null) {
        break missingId;
      }

      id = R.id.manageProfileDesc;
      TextView publishText = ViewBindings.findChildViewById(rootView, id);
      if (publishText == null) {
        break missingId;
      }

      id = R.id.manageProfileIcon;
      ImageView publishIcon = ViewBindings.findChildViewById(rootView, id);
      if (publishIcon == null) {
        break missingId;
      }

      // The root is cast in the middle of the sequence, so a root that is not a CardView fails
      // with ClassCastException after the first seven lookups succeed and before the rest run.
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
      ImageView photoIcon = ViewBindings.findChildViewById(rootView, id);
      if (photoIcon == null) {
        break missingId;
      }

      id = R.id.uploadPhotoIconDesc;
      TextView photoText = ViewBindings.findChildViewById(rootView, id);
      if (photoText == null) {
        break missingId;
      }

      // The same uploadPhotoText and uploadPhotoWrapper IDs appear in
      // SelectUploadPhotoFragmentBinding; each binding searches only under its own root.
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

      id = R.id.useDeviceGPS;
      SwitchCompat useDeviceGps = ViewBindings.findChildViewById(rootView, id);
      if (useDeviceGps == null) {
        break missingId;
      }

      id = R.id.verifyEmailIcon;
      ImageView messageIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageIcon == null) {
        break missingId;
      }

      id = R.id.verifyEmailIconDesc;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and statusCard always hold the same
      // object.
      return new SystemNotificationOnboardingStatusBinding((CardView) rootView, actionButton,
          emailBarrier, interestsBarrier, interestsIcon, interestsText, publishText,
          publishIcon, statusCard, reconThumbnail, reconThumbnailBarrier,
          systemNotificationContainer, uploadPhotoBarrier, photoIcon, photoText,
          uploadPhotoText, uploadPhotoWrapper, useDeviceGps, messageIcon, emailText);
    }
    // For example, if every view up to reconThumbnail is found but reconThumbnailBarrier is
    // absent, id still holds reconThumbnailBarrier, and that name goes into the message.
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
