/*
 * Abstract base for this kind of newsfeed card. Binding goes straight to NewsfeedCard, and
 * getListener narrows the parent's listener to OnNewsfeedCardListener.
 */
package com.t101.android3.recon.viewHolders.newsfeed;

import android.view.View;

import com.t101.android3.recon.listeners.OnNewsfeedCardListener;
import com.t101.android3.recon.listeners.OnProfileCardListener;
import com.t101.android3.recon.model.ApiNewsfeedBase;

public abstract class YouTubeCard extends NewsfeedCard
{
	public YouTubeCard(final View itemView, final OnProfileCardListener listener)
	{
		super(itemView, listener);
	}

	@Override
	public <T extends ApiNewsfeedBase> void bind(final T card)
	{
		super.bind(card);
	}

	/**
	 * The cast throws ClassCastException if the constructor was given a listener that is not an
	 * OnNewsfeedCardListener.
	 */
	protected OnNewsfeedCardListener getListener()
	{
		return (OnNewsfeedCardListener)super.getListener();
	}
}
