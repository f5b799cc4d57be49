/*
 * Declares a gallery enablement check by current count and a lookup of a photo id's display
 * position.
 */
package com.t101.android3.recon.interfaces;

import java.util.UUID;

public interface PhotosInfoProvider
{
	boolean isEnabledForGallery(int currentCount);
	int getDisplayPosition(UUID photoId);
}
