/*
 * Suspending contract to export a database to a file and import it from a Uri.
 */
package com.valsavo.asupr.module.dbsave

import android.net.Uri
import java.io.File

interface DbBackup {
    suspend fun backup(): File
    suspend fun restore(uri: Uri)
}
