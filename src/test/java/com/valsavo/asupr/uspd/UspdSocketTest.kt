/*
 * Connects UspdSocket to a shadow RFCOMM socket and feeds the app's side of the stream in three
 * writes: a message start, its end with the next message's start, and that message's end. Each
 * write follows the reader draining the previous one, so every write lands in a separate read.
 */
package com.valsavo.asupr.uspd

import android.bluetooth.BluetoothAdapter
import com.valsavo.asupr.module.uspd.config.UspdSocket
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The link's framing: a message split over two reads, or sharing a read with the next, arrives once, whole; the stream's end closes the link. */
@RunWith(RobolectricTestRunner::class)
class UspdSocketTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun joinsSplitMessageAndClosesAtStreamEnd() = runBlocking {
        grantBluetoothPermissions()
        val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55")
        val bt = device.createRfcommSocketToServiceRecord(SPP)
        val socket = UspdSocket()
        val texts = CopyOnWriteArrayList<String>()
        socket.addTextCallback { texts += it }
        socket.connect(device)

        val toApp = shadowOf(bt).inputStreamFeeder
        toApp.write("{\"auth\":".toByteArray())
        // Waits until the reader has taken the first chunk; the short sleep lets that read return
        // before more bytes arrive.
        waitUntil { bt.inputStream.available() == 0 }
        Thread.sleep(50)
        toApp.write("\"accepted\"}{\"serial\":".toByteArray())  // one read ends a message and begins the next
        waitUntil { texts.isNotEmpty() }
        // Only the completed message is delivered; the trailing `{"serial":` stays buffered until
        // the write below completes it.
        assertEquals(listOf("{\"auth\":\"accepted\"}"), texts)
        waitUntil { bt.inputStream.available() == 0 }
        toApp.write("\"1\"}".toByteArray())
        waitUntil { texts.size == 2 }
        assertEquals("{\"serial\":\"1\"}", texts[1])

        // Closing the feeder ends the input stream, which must move the socket to Closed within
        // five seconds.
        toApp.close()
        withTimeout(5_000) { socket.state.first { it is UspdSocket.State.Closed } }
        Unit
    }
}
