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

    // Two images are the same image when their ids match
    override fun equals(other: Any?): Boolean {
        return this.imageId == (other as PhotoGridImage).imageId
    }

    // The local file is left out of the hash
    override fun hashCode(): Int {
        // Multiply-by-31 fold over the fields; reordering these steps changes the resulting hash.
        var result = uri.hashCode()
        result = 31 * result + imageId.hashCode()
        result = 31 * result + progress
        result = 31 * result + isUploaded.hashCode()
        result = 31 * result + classification.hashCode()
        result = 31 * result + isSelected.hashCode()
        result = 31 * result + badgeIndex
        result = 31 * result + isAddButton.hashCode()
        return result
    }
}
