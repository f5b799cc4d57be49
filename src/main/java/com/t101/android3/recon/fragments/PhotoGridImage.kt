package com.t101.android3.recon.fragments

import android.net.Uri
import com.t101.android3.recon.enums.ImageClassification
import java.io.File
import java.util.UUID

/**
 * Selection, badge, add-button flag and file are var and may change after the item is listed;
 * badgeIndex starts at -1.
 */
data class PhotoGridImage(val uri: Uri, val imageId: UUID,
                          val progress: Int, val isUploaded: Boolean = true,
                          val classification: ImageClassification,
                          var isSelected: Boolean = false, var badgeIndex: Int = -1,
                          var isAddButton: Boolean = false, var file: File? = null) {

    // Two images are the same image when their ids match; anything else is another object
    override fun equals(other: Any?): Boolean {
        return other is PhotoGridImage && this.imageId == other.imageId
    }

    // Equal images have equal hashes: the hash is the id's, as equals compares ids alone
    override fun hashCode(): Int {
        return imageId.hashCode()
    }
}
