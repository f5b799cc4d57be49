/*
 * Keeps a photo grid's adapter list and an ordered list of selected images in step, and every
 * change builds a new list from the adapter's current one and submits it. refreshImages loads a
 * gallery on the IO dispatcher and posts the grid on Main. Uploads are inserted next to the add
 * tile, their progress is updated, and updateImage then swaps them for the server image. Bulk
 * actions remove the selected items from the adapter first, then run the view model call on IO,
 * and clear the selection only on success. A drag callback swaps items while moving and reports
 * the final target when released.
 */
package com.t101.android3.recon.fragments

import android.net.Uri
import android.util.Log
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.t101.android3.recon.enums.GalleryType
import com.t101.android3.recon.enums.ImageClassification
import com.t101.android3.recon.exceptions.T101Exception
import com.t101.android3.recon.interfaces.IErrorFeedbackProvider
import com.t101.android3.recon.interfaces.PhotoGridManager
import com.t101.android3.recon.model.ApiGallery
import com.t101.android3.recon.model.ApiListGuid
import com.t101.android3.recon.model.ApiProfileImage
import java.io.File
import java.util.Collections
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PhotoGridManagerImplementation(
    private val adapter: SimplePhotoGridAdapter,
    private val imageLimit: Int,
    private val errorProvider: IErrorFeedbackProvider,
    private val updateGalleryItems: (ArrayList<ApiGallery>) -> Unit,
) : PhotoGridManager {

    val viewModel: PhotoGridPseudoViewModel = PhotoGridPseudoViewModel()
    /**
     * Selected images in the order they were picked; a position in this list plus one is that
     * image's badge number.
     */
    private var images: MutableList<PhotoGridImage> = mutableListOf()
    /**
     * Set by refreshImages and read when a drag ends, so a drag reports to the gallery that was
     * last loaded.
     */
    var galleryId = 0
        private set
    /**
     * onImageSelected calls it with whether any selection remains, and updateImage calls it with
     * true after its list is committed.
     */
    private var resultCallback: ((Boolean) -> Unit)? = null
    override fun setResultCallback(callback: ((Boolean) -> Unit)?) { resultCallback = callback }

    init {
        // Starts the adapter on an empty list so that currentList-based edits have something to
        // copy before the first load finishes.
        adapter.submitList(ArrayList())
    }

    override fun refreshImages(
        galleryId: Int,
        galleryType: GalleryType,
    ) {
        this.galleryId = galleryId

        GlobalScope.launch {
            // The fetch runs on IO; the adapter is only touched inside withContext(Main) below.
            launch(Dispatchers.IO) {
                val photoGridImages = viewModel
                    .fetchProfileImages(galleryId)
                    .filter { it.Id != null }

                var images = mutableListOf<PhotoGridImage>()

                // The add tile leads the list for any non-main gallery, and for the main gallery
                // only while it holds fewer than 8 images; for example, a main gallery with 8
                // images shows no add tile.
                if (galleryId != ApiGallery.ID_MAIN_GALLERY || photoGridImages.size < 8) {
                    images = createPlaceholderList()
                }

                images.addAll(photoGridImages
                    .map {
                        PhotoGridImage(
                            uri= if (it.Url.isNullOrEmpty()) Uri.EMPTY else Uri.parse(it.Url),
                            imageId = it.Id,
                            progress = 0,
                            isUploaded = true,
                            classification = it.Classification
                        )
                    })

                withContext(Dispatchers.Main) { adapter.submitList(images) }
            }
        }
    }

    override fun addUploadingImage(imageFile: File, imageId: UUID) {
        val newList = adapter.currentList.toMutableList()
        // Index 1 places the upload right after the add tile at index 0, so the list must already
        // hold at least one item.
        val tempImageIndex = 1

        var uri = if (imageFile.path.isNullOrEmpty()) {
            Uri.EMPTY
        } else {
            Uri.parse(imageFile.path)
        }

        newList.add(
            tempImageIndex,
            PhotoGridImage(
                uri = uri,
                imageId = imageId,
                isUploaded= false,
                file = imageFile,
                progress = 1,
                classification = ImageClassification.NotClassified
        ))

        adapter.submitList(newList)
    }

    override fun onImageSelected(selectedImage: PhotoGridImage) {
        val imageList = adapter.currentList.toMutableList()
        // An image no longer in the grid is ignored.
        val imageInList = imageList.firstOrNull { it.imageId == selectedImage.imageId } ?: return
        val imgId = imageList.indexOf(imageInList)
        if (imgId < 0) return

        // A deselected image gets badge -1, and a newly selected one gets a placeholder 0 that the
        // loop below replaces.
        if (imageInList.isSelected) {
            imageList[imgId] = imageList[imgId].copy(
                isSelected = false,
                badgeIndex = -1
            )
            images.remove(imageList[imgId])
        } else {
            imageList[imgId] = imageList[imgId].copy(
                isSelected = true,
                badgeIndex = 0
            )
            images.add(imageList[imgId])
        }

        // Update badge indexes of the selected images.
        images.forEachIndexed { index, image ->
            val idx = imageList.indexOf(image)
            if (idx >= 0) {
                imageList[idx] = imageList[idx].copy(
                    badgeIndex = index + 1
                )
            }
        }

        adapter.submitList(imageList)

        resultCallback?.invoke(images.isNotEmpty())
    }

    override fun hasUnclassifiedSelection() =
        images.any { it.classification == ImageClassification.NotClassified }

    /**
     * imageId is the temporary upload id; the entry takes on the server Id and is selected
     * automatically with the next badge, so with 2 already selected it gets badge 3.
     */
    override fun updateImage(apiProfileImage: ApiProfileImage, imageId: UUID?) {
        val newList = adapter.currentList.toMutableList()
        val oldImage = newList.firstOrNull { it.imageId == imageId } ?: return
        val newImage = oldImage.copy(
            uri = if (apiProfileImage.Url == null) Uri.EMPTY else Uri.parse(apiProfileImage.Url),
            imageId = apiProfileImage.Id,
            classification = apiProfileImage.Classification,
            progress = 0,
            isUploaded = true,
            isSelected = true,
            badgeIndex = images.size + 1
        )

        // Equality here compares every field of the copy, so an identical entry is not added
        // twice.
        if (!images.contains(newImage)) {
            images.add(newImage)
        }

        // Replaces every element equal to oldImage, not just the first.
        Collections.replaceAll(
            newList,
            oldImage,
            newImage
        )


        // The callback runs only after the adapter has committed the new list.
        adapter.submitList(newList) {
            resultCallback?.invoke(true)
        }
    }

    override fun deleteGalleryImages() {
        GlobalScope.launch(Dispatchers.Main) {
            // The ids are snapshotted before removal because the selection is cleared once the
            // removal succeeds.
            var imageIds = ArrayList<UUID>(images.map { it.imageId })
            removeSelectedImagesFromAdapter(imageIds, 500) {
                viewModel.deleteImages(imageIds.toTypedArray())
            }
        }
    }

    /**
     * Does nothing when no grid item has the given id.
     */
    override fun updateUploadProgress(imageId: UUID?, progress: Int) {
        val newList = adapter.currentList.toMutableList()
        val img = newList.firstOrNull { it.imageId == imageId }

        if (img != null) {
            val newImg = img.copy(
                progress = progress,
                isUploaded = false
            )

            Collections.replaceAll(newList, img, newImg)

            adapter.submitList(newList)
        }
    }

    override fun clearGridSelection() {
        // Copies clear selection and badges on every item, and the selection list is then emptied
        // to match.
        val newList = ArrayList(adapter.currentList.map { it.copy(isSelected = false, badgeIndex = -1) })

        newList.forEach { it.isSelected = false }
        adapter.submitList(newList)
        images = ArrayList()
    }

    override fun getSelectedImageCount() =
        images.size

    /**
     * Counts photos only, leaving out the add tile.
     */
    override fun getGridImageCount() =
        adapter.currentList.count { !it.isAddButton }

    override fun movePhotosToGallery(galleryId: Int) {
        GlobalScope.launch(Dispatchers.Main) {
            runCatching {
                var imageIds = ArrayList<UUID>(images.map { it.imageId })
                // With a limit of 500, the add tile is put back only when the grid holds exactly
                // 500 items.
                removeSelectedImagesFromAdapter(imageIds, 500) {
                    val request = ApiListGuid(imageIds.toTypedArray())
                    viewModel.moveImagesToGallery(request, galleryId)
                }
            }
        }
    }

    override fun getItemTouchCallback() = dragCallback

    override fun addPhotosToMainGallery() {
        GlobalScope.launch(Dispatchers.Main) {
            var imageIds = ArrayList<UUID>(images.map { it.imageId })
            removeSelectedImagesFromAdapter(imageIds, 8) {
                // This reads images again rather than imageIds; it still holds the selection here
                // because it is cleared only after confirm returns.
                viewModel.addToPrimaryImages(ApiListGuid(images.map { it.imageId }.toTypedArray()))
            }
        }
    }

    override fun deleteMainImages() {
        GlobalScope.launch(Dispatchers.Main) {
            var imageIds = ArrayList<UUID>(images.map { it.imageId })
            // 8 matches the main-gallery rule in refreshImages: a full main gallery of 8 has no
            // add tile, so removing from it restores one.
            removeSelectedImagesFromAdapter(imageIds, 8) {
                viewModel.removeFromPrimaryImages(imageIds.toTypedArray())
            }
        }
    }

    override fun getSelectedImageIds() =
        ArrayList<UUID>(images.map { it.imageId })

    override fun resetToAddButton() {
        applyPlaceholderList(adapter)
    }

    override fun showUploadError(exception: T101Exception) {
        errorProvider.showError(exception)
    }

    /**
     * The random id keeps the add tile from matching any selected or uploaded image.
     */
    private fun createPlaceholderList(): MutableList<PhotoGridImage> =
        mutableListOf(PhotoGridImage(
            uri = Uri.EMPTY,
            imageId = UUID.randomUUID(),
            progress = 0,
            isUploaded = true,
            isAddButton = true,
            classification = ImageClassification.NotClassified
        ))

    private fun applyPlaceholderList(adapter: SimplePhotoGridAdapter) {
        adapter.submitList(createPlaceholderList())
    }

    /**
     * Updates the grid before the server call so removal shows at once. On failure the error is
     * logged and the selection is kept; on success it is cleared. An empty selection does nothing.
     */
    private suspend fun removeSelectedImagesFromAdapter(
        selectedImageIds: List<UUID>,
        itemUpperLimit: Int,
        confirm: suspend () -> Unit
    ) {
        if (selectedImageIds.isEmpty()) return

        runCatching {
            val remainingImages = adapter.currentList
                .filter { !selectedImageIds.contains(it.imageId) }
                .toMutableList()

            // At the item limit, the add-button placeholder is put back in front.
            if (adapter.currentList.size == itemUpperLimit) {
                val newList = createPlaceholderList()
                newList.addAll(remainingImages)
                adapter.submitList(newList)
            } else {
                adapter.submitList(remainingImages)
            }

            // confirm runs on IO because it performs the view model's network call.
            withContext(Dispatchers.IO) { confirm() }
        }.onFailure {
            Log.e("FilePath", "Unable to complete photo deletion", it)
        }.onSuccess {
            images.clear()
        }
    }

    /**
     * Allows dragging in all four directions; the zero swipe flags turn swiping off.
     */
    private val dragCallback = object : ItemTouchHelper.SimpleCallback(
        ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT or ItemTouchHelper.UP or ItemTouchHelper.DOWN,
        0
    ) {
        private var dragActive = false
        private var dragFromIndex = 0
        private var dragToIndex = 0
        private var draggedImageId: UUID? = null

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ) : Boolean {
            // Moves count only once onSelectedChanged has reported a drag.
            if (dragActive) {
                // Each move step overwrites these, so after the drag they describe its last step.
                draggedImageId = adapter.currentList[viewHolder.bindingAdapterPosition].imageId
                dragFromIndex = viewHolder.bindingAdapterPosition
                // When isFirstAddButton() is true, the photo's position leaves out the add tile.
                // For example, target position 2 is photo position 1.
                dragToIndex = (when (adapter.isFirstAddButton()) {
                    true -> target.bindingAdapterPosition - 1
                    false -> target.bindingAdapterPosition
                })
                // The swap uses the raw adapter position, while dragToIndex holds the
                // add-tile-adjusted one sent to the view model.
                swapItems(dragFromIndex, target.bindingAdapterPosition)
            }
            return true
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            viewHolder.itemView.alpha = 1.0f
            // Reports the last recorded target once the item is released, and restores the opacity
            // set when the drag began.
            viewModel.onPhotoMoved(galleryId, draggedImageId, dragToIndex)
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        }

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)
            // A dragged item is dimmed to half opacity until clearView resets it.
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                dragActive = true
                viewHolder?.itemView?.alpha = 0.5f
            }
        }

        // Swaps on a copy so the adapter receives a new list to diff.
        private fun swapItems(fromPosition: Int, toPosition: Int) {
            val newList = adapter.currentList.toMutableList()
            Collections.swap(newList, fromPosition, toPosition)
            adapter.submitList(newList)
        }
    }
}
