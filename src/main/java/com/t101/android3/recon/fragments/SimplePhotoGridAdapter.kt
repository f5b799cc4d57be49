/*
 * Shows a grid of photos in which each cell is either an add button or an image, and diffs each
 * submitted list with PhotoGridDiffUti. getItemViewType picks a type from the item's isAddButton
 * flag, onCreateViewHolder builds the matching holder, and onBindViewHolder hands the item to that
 * holder's bind. Clicks go back to the owner through the two callbacks passed in: one for the add
 * button, and one that receives the tapped image.
 */
package com.t101.android3.recon.fragments

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.t101.android3.recon.R
import com.t101.android3.recon.util.ManagePhotoImageView

class SimplePhotoGridAdapter(private val picassoInstance: Picasso,
                             private val onAddPhotoClicked: () -> Unit,
                             private val onPhotoSelected: (PhotoGridImage) -> Unit) :
        ListAdapter<PhotoGridImage, SimplePhotoGridAdapter.PhotoGridViewHolder>(PhotoGridDiffUti()) {

    /**
     * The two view type ids must differ, because onCreateViewHolder tells the holders apart only
     * by comparing against addButtonViewType.
     */
    val imageViewType = 1
    var addButtonViewType = 0

    /**
     * Reads item 0, so the list must hold at least one item.
     */
    fun isFirstAddButton(): Boolean {
        return getItem(0)?.isAddButton == true
    }

    override fun onBindViewHolder(holder: PhotoGridViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoGridViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.select_photo_item, parent, false)
        // Both holder types inflate the same layout and differ only in how bind fills it.
        return if (viewType == addButtonViewType) {
            AddImageButtonViewHolder(view)
        } else {
            ImageViewHolder(view)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (getItem(position).isAddButton) {
            addButtonViewType
        } else {
            imageViewType
        }
    }

    inner class AddImageButtonViewHolder(itemView: View)
        : PhotoGridViewHolder(itemView) {
        private fun onAddButtonClicked(view: View) {
            this@SimplePhotoGridAdapter.onAddPhotoClicked()
        }

        /**
         * Holders are reused, so each bind sets the icon, scale type, click handler and hidden
         * badge again.
         */
        override fun bind(item: PhotoGridImage) {
            thumbnailView?.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.button_add))
            thumbnailView?.scaleType = ImageView.ScaleType.CENTER
            thumbnailView?.setOnClickListener { onAddButtonClicked(it) }
            badgeCountView?.visibility = View.GONE
        }
    }

    inner class ImageViewHolder(itemView: View)
        : PhotoGridViewHolder(itemView) {

        private fun onImageClicked(item: PhotoGridImage, view: View) {
            this@SimplePhotoGridAdapter.onPhotoSelected(item)
        }

        override fun bind(item: PhotoGridImage) {
            progressBar?.apply {
                // The bar shows only during an upload: a progress of 0 or 100 hides it, while 45
                // shows it.
                visibility = if (item.progress in 1..99) View.VISIBLE else View.GONE
            }

            progressBar?.apply {
                progress = item.progress
            }

            // An uploaded image with a non-empty uri loads from that uri; otherwise the local file
            // is loaded if one is set.
            if (item.isUploaded && item.uri != Uri.EMPTY) {
                picassoInstance.load(item.uri).into(thumbnailView)
            } else {
                val file = item.file
                if (file != null) {
                    picassoInstance.load(file).into(thumbnailView)
                }
            }

            thumbnailView?.setOnClickListener { onImageClicked(item, it) }
            // Selection drives both badge and border: a selected cell shows its badge index and a
            // red border, and other cells show a grey border and no badge.
            badgeCountView?.visibility = if (item.isSelected) View.VISIBLE else View.GONE

            val backgroundDrawable = if (item.isSelected)
                R.drawable.list_item_background_with_recon_red_border
            else
                R.drawable.list_item_background_with_grey_border

            thumbnailView?.background = ContextCompat.getDrawable(itemView.context, backgroundDrawable)
            badgeCountView?.apply {
                text = item.badgeIndex.toString()
            }
        }
    }

    abstract class PhotoGridViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each view is looked up once per holder and may be missing from the layout, which is why
         * the types are nullable and bind uses safe calls.
         */
        protected val thumbnailView = itemView.findViewById<ManagePhotoImageView?>(R.id.thumbnailHolder)
        protected val badgeCountView = itemView.findViewById<TextView?>(R.id.selectedPhotosBadgeCount)
        protected val progressBar = itemView.findViewById<ProgressBar?>(R.id.selectPhotoProgressBar)

        abstract fun bind(photoGridImage: PhotoGridImage)
    }
}
