package com.t101.android3.recon.fragments

import com.t101.android3.recon.T101Application
import com.t101.android3.recon.model.ApiListGuid
import com.t101.android3.recon.model.ApiProfileImage
import java.util.UUID
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Each instance creates its own service from the application's apiRetrofit.
 */
class PhotoGridPseudoViewModel  {
    private val apiService = (T101Application.instance.apiRetrofit.create(ProfileImageKotlinService::class.java))

    suspend fun deleteImages(guids: ApiListGuid) {
        apiService.addToPrimaryImages(guids)
    }

    suspend fun removeImages(guids: Array<UUID>) {
        val apiGuidList = ApiListGuid(guids)
        apiService.deleteImages(apiGuidList)
    }

    suspend fun fetchProfileImages(galleryId: Int): List<ApiProfileImage> {
        // A galleryId of 0 means the profile's primary images, fetched by profile id; any other
        // value names a gallery.
        return if (galleryId == 0) {
            apiService.getProfileImages(T101Application.instance.profileId)
        } else {
            apiService.getGalleryImages(galleryId)
        }
    }

    suspend fun updateImageOrder(guids: ApiListGuid, galleryId: Int) {
        apiService.moveImagesToGallery(guids, galleryId)
    }

    fun onPhotoMoved(galleryId: Int, selectedImageId: UUID?, to: Int) {
        // A null id does nothing; otherwise the update runs on GlobalScope, so the caller gets no
        // result and cannot wait for it.
        selectedImageId?.apply {
            GlobalScope.launch {
                if (galleryId == 0) {
                    apiService.updatePrimaryImageSortOrder(this@apply, to)
                } else {
                    apiService.updateGallerySortOrder(this@apply, to)
                }
            }
        }
    }

    suspend fun hideImages(guids: Array<UUID>) {
        val guidsList = ApiListGuid(guids)
        apiService.removeFromPrimaryImages(guidsList)
    }
}
