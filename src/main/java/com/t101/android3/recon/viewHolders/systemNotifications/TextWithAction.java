package com.t101.android3.recon.viewHolders.systemNotifications;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.factories.T101FeatureFactory;
import com.t101.android3.recon.listeners.OnNewsfeedCardListener;
import com.t101.android3.recon.model.ApiSystemNotification;
import com.t101.android3.recon.services.AgeVerificationService;

/**
 * On click, opens an app feature chosen from the notification type, with extras that let the
 * feature show a call to action.
 */
public class TextWithAction extends Actionable
{
	public TextWithAction(final View itemView, final OnNewsfeedCardListener listener)
	{
		super(itemView, listener);
	}

	@Override
	protected View.OnClickListener createClickListener(final ApiSystemNotification notification)
	{
		return new View.OnClickListener()
		{
			@Override
			public void onClick(final View view)
			{
				// Type 12 starts age verification only when the context is an Activity. It never
				// reaches the listener.
				if (notification.type == 12)
				{
					if (view.getContext() instanceof Activity)
						AgeVerificationService.startVerification((Activity)view.getContext(), null);

					return;
				}

				final int feature = T101FeatureFactory.getFeatureFromNotification(notification);
				final Intent data = buildIntent(notification);

				listener.onFeatureResult(feature, data);
			}

			private Intent buildIntent(final ApiSystemNotification notification)
			{
				// the intent will contain additional details that can inform any feature
				// that there is special upsell like capabilities.
				//
				// The key thing here is to inform the feature that it is the result of an upsell, so it can display
				// a call to action.
				final Intent data = new Intent();

				// Types 2, 3 and 4 add the upgrade banner extras, type 10 adds the two feature
				// numbers, and every other type gets an empty Intent.
				switch (notification.type)
				{
					// 2,3,4 are all premium card types.
					case 2:
					case 3:
					case 4:
					{
						final T101Application app = T101Application.getInstance();
						final Resources res = app.getResources();

						// set any call to action banners.
						data.putExtra("com.t101.android3.recon.standard_upgrade_call_to_action", true);
						data.putExtra("com.t101.android3.recon.premium_warning_description_key", res.getString(R.string.MembershipStandardDescription));
						data.putExtra("com.t101.android3.recon._premium_warning_title_key", res.getString(R.string.MembershipStandardHeadline));
					}
					break;

					case 10:
					{
						data.putExtra("com.t101.android3.recon.feature_tag", 310);
						data.putExtra("com.t101.android3.recon.settings_feature", 309);
					}
					break;
				}

				return data;
			}
		};
	}
}
