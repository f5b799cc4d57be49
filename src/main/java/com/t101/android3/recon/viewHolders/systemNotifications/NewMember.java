/*
 * Shows a new-member system notification with exactly the behaviour of TextOnly and adds nothing
 * to it.
 */
package com.t101.android3.recon.viewHolders.systemNotifications;

import android.view.View;

import com.t101.android3.recon.listeners.OnNewsfeedCardListener;

public class NewMember extends TextOnly
{
	public NewMember(final View itemView, final OnNewsfeedCardListener listener)
	{
		super(itemView, listener);
	}
}
