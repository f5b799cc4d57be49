/*
 * Runs ImageHelper.prepareImageForUpload on a photo's file path off the main thread and reports
 * back to a RotateFileListener. doInBackground replaces Image.FilePath with the prepared path and
 * sets DeleteFileOnComplete. onPostExecute then calls the listener on the main thread.
 */
package com.t101.android3.recon.tasks;

import android.net.Uri;
import android.os.AsyncTask;

import com.t101.android3.recon.helpers.ImageHelper;
import com.t101.android3.recon.model.ApiProfileImage;
import com.t101.android3.recon.model.PhotoManagerItem;
import com.t101.android3.recon.tasks.listeners.RotateFileListener;

/**
 * AsyncTask for fixing the rotation of a photo's image file
 */
public class RotateFile extends AsyncTask<PhotoManagerItem, Integer, PhotoManagerItem>
{
	private final RotateFileListener listener;
	private Uri sourceUri;
	/**
	 * Set only when preparation throws. onPostExecute then calls onRotateFailed with this item,
	 * followed by onRotateComplete(null).
	 */
	private PhotoManagerItem failedPhoto;

	public RotateFile(RotateFileListener listener)
	{
		this.listener = listener;
	}

	@Override
	protected PhotoManagerItem doInBackground(PhotoManagerItem... params)
	{
		// Validate arguments
		if (params == null || params.length <= 0)
		{
			return null;
		}

		final PhotoManagerItem photo = params[0];

		if (photo == null)
		{
			// Null items and items without an Image are returned unchanged, so the listener gets
			// onRotateComplete for them and never onRotateFailed.
			return photo;
		}

		final ApiProfileImage image = photo.Image;

		if (image == null)
		{
			return photo;
		}

		sourceUri = Uri.parse(image.FilePath);

		try
		{
			photo.Image.FilePath = ImageHelper.prepareImageForUpload(sourceUri.getPath());
			photo.DeleteFileOnComplete = true;
		}
		catch (Exception e)
		{
			failedPhoto = photo;
			return null;
		}

		return photo;
	}

	@Override
	protected void onPostExecute(PhotoManagerItem result)
	{
		if (failedPhoto != null)
		{
			listener.onRotateFailed(failedPhoto);
		}
		listener.onRotateComplete(result);
	}
}
