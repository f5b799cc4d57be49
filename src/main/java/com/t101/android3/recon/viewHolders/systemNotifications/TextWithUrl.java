/*
 * Makes a system notification's button open the notification's uri. On click, it builds an
 * ACTION_VIEW intent and starts it through a chooser titled with the button text. Any exception
 * from parsing the uri or starting the activity is logged, and the click then does nothing else.
 */
package com.t101.android3.recon.viewHolders.systemNotifications;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.t101.android3.recon.helpers.DebugHelper;
import com.t101.android3.recon.listeners.OnNewsfeedCardListener;
import com.t101.android3.recon.model.ApiSystemNotification;

public class TextWithUrl extends Actionable
{
	public TextWithUrl(final View itemView, final OnNewsfeedCardListener listener)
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
				try
				{
					final Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(notification.uri));

					// invoke anything that is able to handle the url action
					Context context = view.getContext();
					context.startActivity(Intent.createChooser(intent, notification.buttonText));
				}
				catch (Exception e)
				{
					DebugHelper.logErrorException("Unable to parse system notification with Url", e);
				}
			}
		};
	}
}
