/*
 * Shows the onboarding progress card in the newsfeed. bind fills the four step descriptions,
 * styles the email, photo and interests icons by how far the member has got, and then hides steps
 * that are done. The steps are checked in a fixed order: email, then photo, then interests. The
 * first unfinished step is styled pending, earlier steps completed and later steps disabled. The
 * action button sends a feature request to the listener passed in at construction.
 */
package com.t101.android3.recon.viewHolders.systemNotifications;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.t101.android3.recon.R;
import com.t101.android3.recon.databinding.SystemNotificationOnboardingStatusBinding;
import com.t101.android3.recon.listeners.OnNewsfeedCardListener;
import com.t101.android3.recon.model.ApiNewsfeedBase;
import com.t101.android3.recon.model.OnboaringStatusSystemNotification;
import com.t101.android3.recon.ui.onboarding.OnboardingStatusFragment;
import com.t101.android3.recon.viewHolders.newsfeed.SystemNotification;

public class OnboardingStatusViewHolder extends SystemNotification
{
	Button actionButton;
	TextView interestsText;
	TextView photoText;
	TextView publishText;
	TextView emailText;
	ImageView messageIcon;
	ImageView photoIcon;
	ImageView interestsIcon;
	ImageView publishIcon;
	/**
	 * Used only by onActionClicked. It is kept here because this class extends SystemNotification
	 * directly, not TextOnly.
	 */
	private final OnNewsfeedCardListener listener;

	public OnboardingStatusViewHolder(final View itemView, final OnNewsfeedCardListener listener)
	{
		super(itemView);

		// View binding looks up the child views once, so each bind on a recycled holder reuses the
		// same references.
		bindViews(SystemNotificationOnboardingStatusBinding.bind(itemView));

		this.listener = listener;
	}

	private void bindViews(final SystemNotificationOnboardingStatusBinding binding)
	{
		actionButton = binding.actionButton;
		interestsText = binding.interestsText;
		photoText = binding.photoText;
		emailText = binding.emailText;
		messageIcon = binding.messageIcon;
		photoIcon = binding.photoIcon;
		interestsIcon = binding.interestsIcon;
		publishIcon = binding.publishIcon;
		publishText = binding.publishText;
	}

	/**
	 * Hides the email row once the email is verified and the photo row once a photo is uploaded.
	 * The interests and publish rows stay as the layout defines them.
	 */
	private void updateVisibility(final OnboaringStatusSystemNotification notification)
	{
		if (notification.isEmailVerified)
		{
			emailText.setVisibility(View.GONE);
			messageIcon.setVisibility(View.GONE);
		}

		if (notification.isUploadPhotoCompleted)
		{
			photoIcon.setVisibility(View.GONE);
			photoText.setVisibility(View.GONE);
		}
	}

	/**
	 * Takes a View so that it fits the View.OnClickListener method reference set in bind. It
	 * reports feature 908 with an empty Intent.
	 */
	private void onActionClicked(final View view)
	{
		listener.onFeatureResult(908, new Intent());
	}

	/**
	 * The early returns let the first unfinished step decide the whole icon set. For example, a
	 * verified email with no photo gives message completed, photo pending and interests disabled.
	 * publishIcon is never styled here.
	 */
	private void updateIcons(final OnboaringStatusSystemNotification notifcation)
	{
		if (!notifcation.isEmailVerified)
		{
			OnboardingStatusFragment.applyIconStyle(messageIcon, R.style.PendingSVG, R.drawable.ic_message_status);
			OnboardingStatusFragment.applyIconStyle(photoIcon, R.style.DisabledSVG, R.drawable.ic_manage_photos_status);
			OnboardingStatusFragment.applyIconStyle(interestsIcon, R.style.DisabledSVG, R.drawable.ic_drawer_interests_status);
			return;
		}

		if (!notifcation.isUploadPhotoCompleted)
		{
			OnboardingStatusFragment.applyIconStyle(messageIcon, R.style.CompletedSVG, R.drawable.ic_message_status);
			OnboardingStatusFragment.applyIconStyle(photoIcon, R.style.PendingSVG, R.drawable.ic_manage_photos_status);
			OnboardingStatusFragment.applyIconStyle(interestsIcon, R.style.DisabledSVG, R.drawable.ic_drawer_interests_status);
			return;
		}

		if (!notifcation.isInterestCompleted)
		{
			OnboardingStatusFragment.applyIconStyle(messageIcon, R.style.CompletedSVG, R.drawable.ic_message_status);
			OnboardingStatusFragment.applyIconStyle(photoIcon, R.style.CompletedSVG, R.drawable.ic_manage_photos_status);
			OnboardingStatusFragment.applyIconStyle(interestsIcon, R.style.PendingSVG, R.drawable.ic_drawer_interests_status);

			return;
		}

		// final state.
		OnboardingStatusFragment.applyIconStyle(messageIcon, R.style.CompletedSVG, R.drawable.ic_message_status);
		OnboardingStatusFragment.applyIconStyle(photoIcon, R.style.CompletedSVG, R.drawable.ic_manage_photos_status);
		OnboardingStatusFragment.applyIconStyle(interestsIcon, R.style.PendingSVG, R.drawable.ic_drawer_interests_status);
	}

	@Override
	public void bind(final ApiNewsfeedBase card)
	{
		// Any other card type returns before touching the views, so they keep whatever a previous
		// bind set.
		if (!(card instanceof OnboaringStatusSystemNotification))
			return;

		// The listener reads no card data, so setting it again on each rebind simply replaces it.
		actionButton.setOnClickListener(this::onActionClicked);
		final OnboaringStatusSystemNotification notifcation = (OnboaringStatusSystemNotification)card;

		// setup the text.
		final Resources res = photoText.getResources();
		photoText.setText(OnboardingStatusFragment.styleDescription(res, res.getString(R.string.photoStatusDescription)));
		interestsText.setText(OnboardingStatusFragment.styleDescription(res, res.getString(R.string.interestsStatusDescription)));
		emailText.setText(OnboardingStatusFragment.styleDescription(res, res.getString(R.string.emailStatusDescription)));
		publishText.setText(OnboardingStatusFragment.styleDescription(res, res.getString(R.string.publishStatusDescription)));

		//determine onboarding state.
		updateIcons(notifcation);
		updateVisibility(notifcation);
	}
}
