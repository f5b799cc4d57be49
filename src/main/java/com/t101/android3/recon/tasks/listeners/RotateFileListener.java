package com.t101.android3.recon.tasks.listeners;

import com.t101.android3.recon.model.PhotoManagerItem;

/**
 * Listener interface for AsyncTask {@link com.t101.android3.recon.tasks.RotateFile}
 */
public interface RotateFileListener
{
	/**
	 * Callback executed when the AsyncTask completes
	 * @param photo the photo item, or null if rotating failed
	 */
	void onRotateComplete(PhotoManagerItem photo);

	/**
	 * Callback executed when an error occurs preventing the photo
	 * from being rotated during the asyncTask execution
	 * @param photo the photo item that could not be rotated
	 */
	void onRotateFailed(PhotoManagerItem photo);
}
