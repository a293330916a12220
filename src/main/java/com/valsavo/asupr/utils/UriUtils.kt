/*
 * Looks up a display file name for a content Uri on the IO dispatcher, reading the OpenableColumns
 * display name and falling back to the Uri's last path segment, then to an empty string.
 */
package com.valsavo.asupr.utils

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@SuppressLint("Range")
suspend fun getFilename(context: Context, uri: Uri): String = withContext(Dispatchers.IO) {
        val contentResolver: ContentResolver = context.contentResolver
        val cursor: Cursor?
        cursor = contentResolver.query(uri, null, null, null, null)
            ?: return@withContext uri.lastPathSegment ?: ""
        // A column index of -1 or an empty cursor gives null, so the fallback applies, and finally
        // closes the cursor even when reading throws.
        val name: String? = try {
            val nameIndex: Int = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            if (nameIndex >= 0 && cursor.moveToFirst()) cursor.getString(nameIndex) else null
        } finally {
            cursor.close()
        }
        return@withContext name ?: uri.lastPathSegment ?: ""
    }
