/*
 * Uploads a firmware file chosen by URI to a device over the shared UspdConnectionRepository
 * socket and reports progress as a Flow. update first hashes the whole file with SHA-1 and finds
 * its size. It then sends fw_update_start, waits for the ready reply, and sends the file in
 * hex-encoded blocks of at most 450 bytes, waiting for a done reply after each block. Finally it
 * sends the hash, the finish command and a reboot command. Each wait registers a text callback
 * before sending, removes it on reply or cancellation, and is bounded by a 50-second timeout.
 */
package com.valsavo.asupr.module.uspd.config.ui.settings.firmware

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import com.valsavo.asupr.module.uspd.config.UspdConnectionRepository
import com.valsavo.asupr.utils.toHexString
import java.security.MessageDigest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlin.coroutines.resume
import timber.log.Timber

class UspdFirmwareInteractor(
    private val contentResolver: ContentResolver,
) {

    /**
     * Percentage of the file sent so far and throughput in blocks per second, emitted once per
     * acknowledged block.
     */
    data class SendResult(
        val progress: Int,
        val blockInSecond: Int,
    )

    companion object {

        /**
         * Maximum number of file bytes per fw_update_block message, counted before hex encoding.
         */
        private const val PACKET_SIZE = 450

        /**
         * Milliseconds withTimeout allows for each device reply, both ready and per-block done;
         * exceeding it throws TimeoutCancellationException, which ends the flow.
         */
        private const val AWAIT_TIMEOUT = 50_000L
    }

    /**
     * Cold flow: nothing is read or sent until collected, and each collection repeats the whole
     * upload. If openInputStream returns null, nothing is sent and the flow completes without
     * emitting.
     */
    fun update(uri: Uri): Flow<SendResult> = flow {
        val sha1: String = sha1(uri)
        val fileSize = getFileSize(uri)
        var packetNumber = 0
        val startTimeInSecond = System.currentTimeMillis()

        contentResolver.openInputStream(uri)?.use { inputStream ->
            start()

            while (true) {
                val bytes = ByteArray(PACKET_SIZE)
                val readValue = inputStream.read(bytes)

                if (readValue > 0) {
                    val block = bytes.take(readValue).toByteArray()
                    send(block = block)
                    packetNumber++
                    val progress = packetNumber * 100 * PACKET_SIZE / (fileSize)
                    val currentTimeInSecond = (System.currentTimeMillis() - startTimeInSecond) / 1000
                    // Elapsed whole seconds are raised to at least 1, so 30 blocks sent in the
                    // first 0.4 s gives 30 rather than a division by zero.
                    val blocksInSecond = packetNumber / currentTimeInSecond.coerceAtLeast(1)
                    emit(SendResult(progress.toInt(), blocksInSecond.toInt()))
                    Timber.d("Скорость загрузки прошивки: ${blocksInSecond.toInt()} б./сек.")
                }

                // A read of 0 sends nothing and loops again; only -1 ends the upload.
                if (readValue == -1) break
            }

            // Reached only after the last block was acknowledged.
            end(sha1)
        }
    }

    /**
     * Uses the provider's SIZE column; when that is null, counts bytes by reading the whole
     * stream, giving 0 if the stream cannot be opened. Throws IllegalStateException when the query
     * returns no cursor.
     */
    private suspend fun getFileSize(uri: Uri): Long = withContext(Dispatchers.IO) {
        val cursor = contentResolver.query(uri, null, null, null, null) ?: error("Null on file size")
        cursor.use {
            val columnSizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
            cursor.moveToFirst()

            if (cursor.isNull(columnSizeIndex)) {
                var size = 0L
                contentResolver.openInputStream(uri)?.use { inputStream ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        val len = inputStream.read(buffer)
                        if (len == -1) break
                        size += len
                    }
                }
                return@withContext size
            }

            return@withContext cursor.getLong(columnSizeIndex)
        }
    }

    private suspend fun start() {
        withTimeout(AWAIT_TIMEOUT) {
            awaitReady()
        }
    }

    private suspend fun send(block: ByteArray) {
        withTimeout(AWAIT_TIMEOUT) {
            sendAndAwaitDone(block)
        }
    }

    /**
     * All three messages go out without waiting for replies; with a null socket each send is
     * skipped and null is returned.
     */
    private suspend fun end(sha1: String): ChannelResult<Unit>? = withContext(Dispatchers.IO) {
        UspdConnectionRepository.socket?.send("{\"fw_update_sha1\":\"$sha1\"}")
        UspdConnectionRepository.socket?.send("{\"cmd\":\"fw_update_done\"}")
        UspdConnectionRepository.socket?.send("{\"cmd\":\"reboot\"}")
    }

    /**
     * The callback is registered before the block is sent so that an immediate reply is not
     * missed; other texts are ignored, and cancellation by the timeout unregisters it.
     */
    private suspend fun sendAndAwaitDone(block: ByteArray) {
        suspendCancellableCoroutine<Unit> { continuation ->
            val callback = object : UspdConnectionRepository.UspdTextCallback {
                override fun onNewText(text: String) {
                    if (text == "{\"fw_update_write_block\":\"done\"}") {
                        UspdConnectionRepository.removeOnTextCallback(this)
                        continuation.resume(Unit)
                    }
                }
            }
            UspdConnectionRepository.addOnTextCallback(callback)
            UspdConnectionRepository.socket?.send("{\"fw_update_block\":\"${block.toHexString()}\"}")

            continuation.invokeOnCancellation {
                UspdConnectionRepository.removeOnTextCallback(callback)
            }
        }
    }

    /**
     * Same register, send, wait pattern as sendAndAwaitDone, here waiting for the ready reply to
     * the start command.
     */
    private suspend fun awaitReady() {
        suspendCancellableCoroutine<Unit> { continuation ->
            val callback = object : UspdConnectionRepository.UspdTextCallback {
                override fun onNewText(text: String) {
                    if (text == "{\"fw_updater\":\"ready\"}") {
                        UspdConnectionRepository.removeOnTextCallback(this)
                        continuation.resume(Unit)
                    }
                }
            }

            UspdConnectionRepository.addOnTextCallback(callback)
            UspdConnectionRepository.socket?.send("{\"cmd\":\"fw_update_start\"}")

            continuation.invokeOnCancellation {
                UspdConnectionRepository.removeOnTextCallback(callback)
            }
        }
    }

    /**
     * Returns the hex SHA-1 of the stream's bytes; if the stream cannot be opened, this is the
     * digest of empty input.
     */
    private suspend fun sha1(uri: Uri): String = withContext(Dispatchers.IO) {
        val digest = MessageDigest.getInstance("SHA-1")
        val buffer = ByteArray(8192)
        contentResolver.openInputStream(uri)?.use { inputStream ->
            while (true) {
                val len = inputStream.read(buffer)
                if (len > 0) {
                    digest.update(buffer.take(len).toByteArray(), 0, len)
                }

                if (len == -1) break
            }
        }
        return@withContext digest.digest().toHexString()
    }
}
