/*
 * Tells the adapter's list diffing which cells are the same image, matched by uri, and whether a
 * cell needs redrawing because its upload state, progress, selection or badge changed.
 */
package com.t101.android3.recon.fragments

import androidx.recyclerview.widget.DiffUtil

class PhotoGridDiffUti : DiffUtil.ItemCallback<PhotoGridImage>() {
    override fun areItemsTheSame(oldItem: PhotoGridImage, newItem: PhotoGridImage): Boolean {
        return oldItem.uri == newItem.uri
    }

    override fun areContentsTheSame(oldItem: PhotoGridImage, newItem: PhotoGridImage): Boolean {
        return oldItem.isUploaded == newItem.isUploaded &&
                oldItem.progress == newItem.progress &&
                oldItem.isSelected == newItem.isSelected &&
                oldItem.badgeIndex == newItem.badgeIndex
    }
}
