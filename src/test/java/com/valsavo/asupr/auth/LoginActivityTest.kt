/*
 * Drives LoginActivity under Robolectric against a local BackendStub. Each test types credentials
 * into a freshly built activity, clicks sign-in, and runs the main looper through waitUntil until
 * the reply is handled. It then checks the next started activity, the library's authorization
 * state and the stored email. setUp sets the probe-host property and starts the server, and
 * tearDown stops it. Two tests need no network: the button state follows both fields, and a long
 * press on the header toggles between the PRODUCTION and BETA base URLs.
 */
package com.valsavo.asupr.auth

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.asupr.ApiConfig
import com.valsavo.asupr.R
import com.valsavo.asupr.repository.UserRepository
import com.valsavo.asupr.ui.SelectSystemActivity
import com.valsavo.asupr.ui.auth.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendStub

/** Sign-in and the back-end switch, through LoginActivity and LoginPresenter. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    private lateinit var backend: BackendStub

    @Before
    fun setUp() {
        // Set before any activity is built, so the value is already in place when the screen
        // starts.
        System.setProperty("asupr.network.probeHost", "localhost")
        backend = BackendStub.start(BACKEND_PORT)
    }

    @After
    fun tearDown() = backend.stop()

    private fun open() = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    /**
     * Sets both fields in one call. loginButtonNeedsBothFields asserts the button right after, so
     * the button must follow the text synchronously.
     */
    private fun LoginActivity.type(email: String, password: String) {
        findViewById<EditText>(R.id.email).setText(email)
        findViewById<EditText>(R.id.password).setText(password)
    }

    @Test
    fun signInOpensSelectSystem() {
        val activity = open()
        activity.type(SEED_EMAIL, SEED_PASSWORD)
        activity.findViewById<Button>(R.id.login_button).performClick()

        // The sign-in reply arrives on another thread, so the test cannot assert at once. Instead
        // it runs the main looper until the activity finishes.
        waitUntil { activity.isFinishing }
        assertEquals(SelectSystemActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(IOTApi.isAuthorized())
        assertEquals(SEED_EMAIL, UserRepository.email)
    }

    @Test
    fun wrongPasswordShowsErrorAndStays() {
        val activity = open()
        activity.type(SEED_EMAIL, "wrong")
        activity.findViewById<Button>(R.id.login_button).performClick()

        // The snackbar's text view exists only once the failed reply has been handled, so its
        // appearance is the wait condition.
        waitUntil { activity.findViewById<TextView>(R.id.snackbar_text) != null }
        assertEquals(activity.getString(R.string.login_error), activity.findViewById<TextView>(R.id.snackbar_text).text.toString())
        assertFalse(activity.isFinishing)
        // A null nextStartedActivity means no screen was started after the failed sign-in.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(IOTApi.isAuthorized())
    }

    @Test
    fun loginButtonNeedsBothFields() {
        val activity = open()
        val button = activity.findViewById<Button>(R.id.login_button)
        assertFalse(button.isEnabled)
        activity.type(SEED_EMAIL, "")
        assertFalse(button.isEnabled)
        // An empty email with a password filled in still leaves the button disabled, so both
        // fields must be non-empty, not just the last one typed.
        activity.type("", SEED_PASSWORD)
        assertFalse(button.isEnabled)
        activity.type(SEED_EMAIL, SEED_PASSWORD)
        assertTrue(button.isEnabled)
    }

    @Test
    fun longPressOnHeaderSwitchesBackend() {
        val activity = open()
        assertEquals(ApiConfig.PRODUCTION.baseUrl, IOTApi.baseUrl)
        // Each long press flips the configuration: PRODUCTION to BETA here, with a toast naming
        // BETA, then back to PRODUCTION on the second press.
        activity.findViewById<TextView>(R.id.secret_header).performLongClick()
        assertEquals(ApiConfig.BETA.baseUrl, IOTApi.baseUrl)
        assertTrue(ShadowToast.getTextOfLatestToast().contains("BETA"))
        activity.findViewById<TextView>(R.id.secret_header).performLongClick()
        assertEquals(ApiConfig.PRODUCTION.baseUrl, IOTApi.baseUrl)
    }
}
