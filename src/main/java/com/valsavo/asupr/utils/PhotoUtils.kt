package com.valsavo.asupr.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import com.valsavo.asupr.App
import java.io.File

/**
 * Folder of the meter photos the editor works on (path string). It is kept in filesDir, because
 * the queued uploads keep their photo paths until they are sent.
 */
val photoCache: String
    get() = App.mContext.filesDir.absolutePath + File.separator + "photo_cache"

/**
 * Writes the bitmap into [file] as a JPEG of full quality.
 */
fun Bitmap.saveBitmap(file: File) {
    file.outputStream().use { compress(Bitmap.CompressFormat.JPEG, 100, it) }
}

fun loadBitmap(file: File): Bitmap =
    BitmapFactory.decodeFile(file.absolutePath) ?: error("Не удалось прочитать фото ${file.absolutePath}")

/**
 * Decodes the file scaled down by a power of two so that it still covers reqWidth x reqHeight.
 */
fun decodeSampledBitmapFromFile(file: File, reqWidth: Int, reqHeight: Int): Bitmap? {
    val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    BitmapFactory.decodeFile(file.absolutePath, options)
    options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)
    options.inJustDecodeBounds = false
    return BitmapFactory.decodeFile(file.absolutePath, options)
}

/**
 * The largest power of two that keeps both sides of the decoded image at least as large as
 * requested; 1 when the image is already small.
 */
fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
    val height = options.outHeight
    val width = options.outWidth
    var inSampleSize = 1
    if (height > reqHeight || width > reqWidth) {
        val halfHeight = height / 2
        val halfWidth = width / 2
        while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
            inSampleSize *= 2
        }
    }
    return inSampleSize
}

/**
 * Turns the bitmap upright by the EXIF orientation the camera wrote into [file].
 */
fun determineImageRotation(file: File, bitmap: Bitmap): Bitmap {
    val degrees = when (ExifInterface(file.absolutePath)
        .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
        ExifInterface.ORIENTATION_ROTATE_90 -> 90f
        ExifInterface.ORIENTATION_ROTATE_180 -> 180f
        ExifInterface.ORIENTATION_ROTATE_270 -> 270f
        else -> return bitmap
    }
    val matrix = Matrix().apply { postRotate(degrees) }
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
}

/**
 * Replaces the file's content with the bitmap as a JPEG of the given quality.
 */
fun File.overWrite(bitmap: Bitmap, quality: Int = 100) {
    outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
}
