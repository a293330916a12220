package com.valsavo.asupr.auth

import android.os.Looper
import org.junit.Assert.assertTrue
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** The user in the back-end stand-in's seed data (stubs/backend/seed.json). */
const val SEED_EMAIL = "installer@example.com"
const val SEED_PASSWORD = "secret123"
const val BACKEND_PORT = 8090

/**
 * Runs the main looper, moving its clock on, until [condition] holds (network replies arrive on
 * other threads, and screens wait with delay()).
 */
fun waitUntil(timeoutMs: Long = 5000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (condition()) return
        assertTrue("timed out", System.currentTimeMillis() < end)
        Thread.sleep(20)
    }
}
