/*
 * Exports and imports the "upload-cache" SQLite database by copying its file on the IO dispatcher.
 * Backup first forces a full WAL checkpoint through the meter DAO, so the main file holds every
 * committed write. It then copies that file to external storage under a name stamped to the
 * minute. Restore streams the content of any readable Uri over the database file. Failures are
 * logged and rethrown as DbBackupException or DbRestoreException.
 */
package com.valsavo.asupr.module.dbsave

import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.sqlite.db.SimpleSQLiteQuery
import com.valsavo.asupr.data.cache.upload.UploadCacheDb
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class UploadCacheDbBackupRestore(
    private val context: Context,
    private val db: UploadCacheDb
) : DbBackup {
    override suspend fun backup(): File = withContext(Dispatchers.IO) {
        // Flush the write-ahead log into the main database file before copying it
        db.meterDao()
            .checkpoint(SimpleSQLiteQuery("pragma wal_checkpoint(full)"))
        val inputFile = context.getDatabasePath("upload-cache")
        // A backup taken at 14:05 gets a name of the form yyyy-MM-dd-14-05-EngineerUploadData.db.
        // Because copyTo is called with overwrite set to true, two backups taken in the same
        // minute share one file.
        val file = File(Environment.getExternalStorageDirectory(), getFileName())

        @Suppress("TooGenericExceptionCaught")
        try {
            inputFile.copyTo(file, true)
        } catch (e: Exception) {
            Timber.w(e)
            throw DbBackupException()
        }
        return@withContext file
    }

    override suspend fun restore(uri: Uri) = withContext(Dispatchers.IO) {
        val outputFile = context.getDatabasePath("upload-cache")
        val inputStream = context.contentResolver.openInputStream(uri)
        if (inputStream == null) {
            Timber.d("DB Restore - file does not exists")
            throw DbRestoreException()
        }
        try {
            // Both streams are closed by use, even when the copy fails. Only an IOException is
            // turned into DbRestoreException, and any other exception propagates unchanged.
            inputStream.use { input -> outputFile.outputStream().use { input.copyTo(it) } }
            Timber.d("Restore DB success")
        } catch (e: IOException) {
            Timber.w(e)
            throw DbRestoreException()
        }
    }

    private fun getFileName(): String {
        val curDate = Date(System.currentTimeMillis())
        val formatter = SimpleDateFormat(FILE_DATE_FORMAT)
        return formatter.format(curDate) + FILE_NAME_SUFFIX
    }

    companion object {
        private const val FILE_DATE_FORMAT = "yyyy-MM-dd-HH-mm"
        private const val FILE_NAME_SUFFIX = "-EngineerUploadData.db"
    }
}
