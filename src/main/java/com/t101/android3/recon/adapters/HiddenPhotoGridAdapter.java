/*
 * Shows the photo grid with every thumbnail requested under the mobile classification code instead
 * of each image's own classification.
 */
package com.t101.android3.recon.adapters;

import com.t101.android3.recon.adapters.interfaces.PhotoActionsListener;
import com.t101.android3.recon.interfaces.PhotosInfoProvider;
import com.t101.android3.recon.model.PhotoManagerItem;

import java.util.List;

public class HiddenPhotoGridAdapter extends PhotoGridAdapter
{

	public HiddenPhotoGridAdapter(List<PhotoManagerItem> data, PhotoActionsListener actionsListener, PhotosInfoProvider photosInfoProvider)
	{
		super(data, actionsListener, photosInfoProvider);
	}

	/**
	 * Read by the thumbnail holder's bind to pick ForMobile as the classification code.
	 */
	@Override
	protected boolean isMobileMode() {
		return true;
	}
}
