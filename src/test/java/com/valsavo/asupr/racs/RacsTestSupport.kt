/*
 * Shared helpers for the reader tests: a polling wait that drives the main looper, a reader
 * start-up that sets the system properties the tests use for the reader's address, and a content
 * provider that serves files from filesDir to the file pickers. The reader tests call startReader
 * first, then waitUntil after each action.
 */
package com.valsavo.asupr.racs

import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.OpenableColumns
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.racs.RacsReaderStandIn
import java.io.File

/** Runs the main looper until [condition] holds (the reader answers on other threads). */
fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        // Idling before each check runs any posted work, so a condition met by queued tasks is
        // seen at once.
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        // Once the time is up, check throws IllegalStateException with the timeout in its message.
        check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
        // The short sleep gives the reader's threads time to answer between polls.
        Thread.sleep(20)
    }
}

/** Starts the stand-in reader and points the app's reader address (and mDNS) at this machine. */
fun startReader(): RacsReaderStandIn {
    // Set before the reader starts, so the property is in place when it starts.
    System.setProperty("net.mdns.interface", "127.0.0.1")
    val reader = RacsReaderStandIn().start()
    System.setProperty("racs.address", reader.address)
    return reader
}

/** A document provider for the file pickers: content://racs.test.files/<name> is filesDir/<name>. */
class TestFilesProvider : ContentProvider() {
    private fun file(uri: Uri) = File(context!!.filesDir, uri.lastPathSegment!!)
    override fun onCreate() = true
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
        MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply {
            // Returns one row with the file name and its length, the name and size columns that
            // pickers read.
            addRow(arrayOf<Any>(file(uri).name, file(uri).length()))
        }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0

    companion object {
        fun uriOf(file: File): Uri {
            // Registers the provider under the racs.test.files authority before the URI is handed
            // out. The bytes come from the input stream supplier registered below.
            Robolectric.setupContentProvider(TestFilesProvider::class.java, "racs.test.files")
            val uri = Uri.parse("content://racs.test.files/${file.name}")
            shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
            return uri
        }
    }
}
