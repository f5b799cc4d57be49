/*
 * Adds an action button to the text-only system notification card. After the parent binds the
 * text, the button takes the notification's button text and a click listener from the subclass's
 * createClickListener.
 */
package com.t101.android3.recon.viewHolders.systemNotifications;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.t101.android3.recon.R;
import com.t101.android3.recon.listeners.OnNewsfeedCardListener;
import com.t101.android3.recon.model.ApiNewsfeedBase;
import com.t101.android3.recon.model.ApiSystemNotification;

public abstract class Actionable extends TextOnly
{
	Button actionButton;

	public Actionable(final View itemView, final OnNewsfeedCardListener listener)
	{
		super(itemView, listener);

		actionButton = itemView.findViewById(R.id.apiActionButton);
	}

	@Override
	public void bind(final ApiNewsfeedBase card)
	{
		// This must run first, because the parent assigns the notification field that is read
		// below.
		super.bind(card);

		// With empty button text, this bind clears the button's text and click listener.
		if (TextUtils.isEmpty(notification.buttonText))
		{
			actionButton.setText("");
			actionButton.setOnClickListener(null);
			return;
		}

		actionButton.setText(notification.buttonText);
		actionButton.setOnClickListener(createClickListener(notification));
	}

	/**
	 * Called on every bind with non-empty button text, so each bind installs a new listener for
	 * the current notification.
	 */
	protected abstract View.OnClickListener createClickListener(ApiSystemNotification notification);
}
