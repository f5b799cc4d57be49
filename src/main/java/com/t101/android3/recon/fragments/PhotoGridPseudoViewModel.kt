/*
 * Wraps the profile image service in suspending calls that add, remove, delete, fetch, move and
 * reorder images. Each suspending method passes its coroutine's continuation straight to the
 * matching service method, so the caller resumes when that service call completes. A gallery id of
 * 0 selects the profile's primary images, and any other id names a gallery. Reordering is the one
 * call started here without being awaited.
 */
package com.t101.android3.recon.fragments

import com.t101.android3.recon.T101Application
import com.t101.android3.recon.model.ApiListGuid
import com.t101.android3.recon.model.ApiProfileImage
import java.util.UUID
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.Response
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class PhotoGridPseudoViewModel  {
    /**
     * Built once per instance from the application's shared Retrofit client.
     */
    private val apiService = (T101Application.getInstance().apiRetrofit.create(ProfileImageKotlinService::class.java))

    suspend fun addToPrimaryImages(guids: ApiListGuid) {
        suspendCoroutineUninterceptedOrReturn { apiService.addToPrimaryImages(guids, it) }
    }

    suspend fun deleteImages(guids: Array<UUID>) {
        val apiGuidList = ApiListGuid(guids)
        suspendCoroutineUninterceptedOrReturn { apiService.deleteImages(apiGuidList, it) }
    }

    suspend fun fetchProfileImages(galleryId: Int): List<ApiProfileImage> {
        // For example, 0 fetches the primary images of the application's current profile id, while
        // 7 fetches gallery 7.
        return if (galleryId == 0) {
            suspendCoroutineUninterceptedOrReturn<List<ApiProfileImage>> { apiService.getProfileImages(T101Application.getInstance().profileId, it) }
        } else {
            suspendCoroutineUninterceptedOrReturn<List<ApiProfileImage>> { apiService.getGalleryImages(galleryId, it) }
        }
    }

    suspend fun moveImagesToGallery(guids: ApiListGuid, galleryId: Int) {
        suspendCoroutineUninterceptedOrReturn { apiService.moveImagesToGallery(guids, galleryId, it) }
    }

    fun onPhotoMoved(galleryId: Int, selectedImageId: UUID?, to: Int) {
        selectedImageId?.apply {
            // Launched in the global scope, so the caller returns at once and the response is
            // dropped. A null image id sends nothing.
            GlobalScope.launch {
                if (galleryId == 0) {
                    suspendCoroutineUninterceptedOrReturn<Response<Unit>> { apiService.updatePrimaryImageSortOrder(this@apply, to, it) }
                } else {
                    suspendCoroutineUninterceptedOrReturn<Response<Unit>> { apiService.updateGallerySortOrder(this@apply, to, it) }
                }
            }
        }
    }

    suspend fun removeFromPrimaryImages(guids: Array<UUID>) {
        val guidsList = ApiListGuid(guids)
        suspendCoroutineUninterceptedOrReturn { apiService.removeFromPrimaryImages(guidsList, it) }
    }
}
