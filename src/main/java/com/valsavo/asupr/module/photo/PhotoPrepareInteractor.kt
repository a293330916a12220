/*
 * Prepares a photo for upload by working on a copy in the photo cache. Files over the byte limit
 * are decoded against a 720-wide target, rotated and rewritten, then re-encoded at falling JPEG
 * quality until they fit.
 */
package com.valsavo.asupr.module.photo

import android.graphics.BitmapFactory
import com.valsavo.asupr.utils.loadBitmap
import com.valsavo.asupr.utils.calculateInSampleSize
import com.valsavo.asupr.utils.decodeSampledBitmapFromFile
import com.valsavo.asupr.utils.determineImageRotation
import com.valsavo.asupr.utils.overWrite
import com.valsavo.asupr.utils.photoCache
import com.valsavo.asupr.utils.saveBitmap
import android.graphics.Bitmap
import java.io.File
import java.util.UUID

class PhotoPrepareInteractor() {

    fun copyToCache(photoPath: String): File {
        val photo = File(photoPath)

        // A file already in the cache is used as it is, so later overwrites change it in place.
        if (photo.absolutePath.startsWith(photoCache)){
            return photo
        }

        val newPath = photoCache +
                File.separator +
                UUID.randomUUID().toString() +
                ".jpg"
        return photo.copyTo(File(newPath), overwrite = true)
    }

    fun saveBitmapToCache(bitmap: Bitmap): File {
        val photoPath = photoCache + File.separator + UUID.randomUUID().toString() + ".jpg"
        val photo = File(photoPath)
        if (!photo.exists()) {
            photo.parentFile?.mkdirs()
        }
        bitmap.saveBitmap(photo)
        return photo
    }

    fun preparePhotoToUpload(photoPath: String): String {
        val photo = copyToCache(photoPath)
        // Files within the limit skip all re-encoding.
        if (photo.length() <= DEFAULT_PHOTO_SIZE_LIMIT) {
            return photo.absolutePath
        }

        val newHeight: Int
        // Reads only the bounds; ratio is height over width, so an image 4000 high by 3000 wide
        // gives 1.333.
        val ratio = BitmapFactory.Options()
            .apply { inJustDecodeBounds = true }
            .run {
                BitmapFactory.decodeFile(photo.absolutePath, this)
                (outHeight.toFloat() / outWidth)
            }

        // Below 1.4 the height keeps the aspect at width 720, so 1.333 gives 960; taller images
        // get 1280.
        newHeight = if (ratio < 1.4) {
            (720 * ratio).toInt()
        } else {
            1280
        }

        val inSampleSize = BitmapFactory.Options()
            .apply { inJustDecodeBounds = true }
            .run {
                BitmapFactory.decodeFile(photo.absolutePath, this)
                calculateInSampleSize(this, 720, newHeight)
            }

        // A null bitmap from decoding or rotation leaves the file as it was.
        if (inSampleSize >= 1) {
            decodeSampledBitmapFromFile(photo, 720, newHeight)
                ?.let {
                    determineImageRotation(photo, it)
                }?.also {
                    photo.overWrite(it)
                }
        }

        // Понижаем качество JPEG шагами по 10, пока файл не уложится в лимит
        if (photo.length() > DEFAULT_PHOTO_SIZE_LIMIT) {
            var i = 0
            var quality = 100
            // Quality runs 100, 90 … 10, and each pass reloads the file just written; after the
            // pass at 10 the loop ends even if the file is still over the limit.
            while (photo.length() > DEFAULT_PHOTO_SIZE_LIMIT && quality > 10) {
                quality = (100 - i * 10).takeIf { it >= 10 } ?: 10
                photo.overWrite(loadBitmap(photo), quality = quality)
                i++
            }
        }
        return photo.absolutePath
    }

    companion object {
        private const val DEFAULT_PHOTO_SIZE_LIMIT = 100_000
    }
}
