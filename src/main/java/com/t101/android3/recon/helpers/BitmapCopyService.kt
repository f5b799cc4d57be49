/*
 * Saves bitmaps to uniquely named files and uploads image files as multipart requests, each in a
 * coroutine on GlobalScope. Copying compresses the bitmap on the IO dispatcher and reports the
 * path or the error through the caller's lambdas. Uploading sends the file with its grid position
 * and forwards progress, the returned image and failures to the given PhotoGridManager.
 */
package com.t101.android3.recon.helpers

import android.graphics.Bitmap
import android.util.Log
import com.t101.android3.recon.T101Application
import com.t101.android3.recon.exceptions.T101Exception
import com.t101.android3.recon.interfaces.PhotoGridManager
import com.t101.android3.recon.model.ApiProfileImage
import com.t101.android3.recon.repositories.interfaces.MultiPartImageUploadCallback
import com.t101.android3.recon.repositories.services.MultiPartImageUploadService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class BitmapCopyService {

    private val listener: MultiPartImageUploadCallback = object: MultiPartImageUploadCallback {
        override fun onUploadProgress(percent : Int, imageId: UUID) {}
    }

    fun copyToLocalFile(bitmap: Bitmap, fileDirectory: File, onFileCopied: (String) -> Unit, onFileCopiedError: (String, Exception) -> Unit) {

        GlobalScope.launch(Dispatchers.IO) {
            try {
                // A random UUID names each file, so repeated copies into one directory get
                // distinct paths.
                val file = File("${fileDirectory.absolutePath}${File.separator}${UUID.randomUUID()}.jpg")
                if (!file.createNewFile()) {
                    launch(Dispatchers.Main) {
                        onFileCopiedError("Unable to process file", RuntimeException("File not created"))
                    }
                }

                val bos = ByteArrayOutputStream()
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos)
                val bitMapData = bos.toByteArray()

                //write the bytes in file
                val fos = FileOutputStream(file)
                fos.write(bitMapData)
                fos.flush()
                fos.close()
                onFileCopied(file.absolutePath)
            }
            catch (e: IOException) {
                Log.e("FilePath", "Unable to create new file", e)
                // Errors are passed to the caller on the Main dispatcher; the IOException is also
                // logged first.
                launch(Dispatchers.Main) {
                    onFileCopiedError("Unable to process file", e)
                }
            }
        }
    }

    /**
     * The i value is sent as the form's position field, and imageId ties progress and results back
     * to the grid slot.
     */
    fun uploadFile(imageFile: File , i: Int , photoGridManager: PhotoGridManager , imageId: UUID ) {
        val listener = object : MultiPartImageUploadCallback {
            fun onImageReady(uploadedImage: ApiProfileImage, suppliedImageId: UUID) {
                photoGridManager.updateImage(uploadedImage, suppliedImageId)
            }

            override fun onUploadProgress(percent: Int, imageId: UUID) {
                photoGridManager.updateUploadProgress(imageId, percent)
            }

            fun onUploadError(exception: T101Exception) {
                photoGridManager.showUploadError(exception)
            }
        }
        // The request body gets this listener and imageId, whose progress callbacks update the
        // grid's upload progress for that image.
        val part = ImageTypeRequestBody(imageFile, listener, imageId)
        // The position part carries i as plain text, so 3 is sent as "3".
        val position = RequestBody.create(
                "multipart/form-data".toMediaTypeOrNull(),
                "$i"
        )

        val retrofit  = T101Application.getInstance().getImageUploadRetrofit(2)
        val service = retrofit.create(MultiPartImageUploadService::class.java)

        GlobalScope.launch {
            try {
                // The coroutine's continuation is passed to uploadProfileImage, so the returned
                // ApiProfileImage resumes this block.
                val profileImage = suspendCoroutineUninterceptedOrReturn<ApiProfileImage> { service.uploadProfileImage(part, position, it) }
                listener.onImageReady(profileImage, imageId)
            } catch (t: Throwable) {
                listener.onUploadError(T101Exception(t))
                Log.e("FilePath", "File Not Uploaded", t)
            }
        }
    }
}
