/*
 * Covers SelectSystemActivity's menu and system buttons for a user who is already signed in. setUp
 * starts the BackendStub, selects PRODUCTION and gets a token for the seed user before any
 * activity is built. Logout and account deletion go through a menu item, then through the positive
 * button of the dialog the activity exposes. Both must end on LoginActivity with
 * FLAG_ACTIVITY_CLEAR_TASK set. The last test checks which screen each system button starts, and
 * that AppModeActivity shows the address the server listens on.
 */
package com.valsavo.asupr.auth

import android.content.Intent
import android.widget.Button
import android.widget.TextView
import com.afollestad.materialdialogs.DialogAction
import com.valsavo.android.iot.api.authorization.emailTokenRequest
import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.asupr.ApiConfig
import com.valsavo.asupr.R
import com.valsavo.asupr.racs.ScanRacsesActivity
import com.valsavo.asupr.ui.SelectSystemActivity
import com.valsavo.asupr.ui.appmode.AppModeActivity
import com.valsavo.asupr.ui.auth.LoginActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub

/** Log out and delete account, the choice of the system and the app mode screen. */
@RunWith(RobolectricTestRunner::class)
class SelectSystemActivityTest {

    private lateinit var backend: BackendStub

    @Before
    fun setUp() {
        System.setProperty("asupr.network.probeHost", "localhost")
        backend = BackendStub.start(BACKEND_PORT)
        IOTApi.setConfiguration(ApiConfig.PRODUCTION)
        // The token must exist before open(), because every test here starts from an authorized
        // session.
        runBlocking { assertTrue(IOTApi.emailTokenRequest(SEED_EMAIL, SEED_PASSWORD).isSuccessful) }
    }

    @After
    fun tearDown() = backend.stop()

    private fun open() = Robolectric.buildActivity(SelectSystemActivity::class.java).setup().get()

    @Test
    fun logoutReturnsToSignIn() {
        val activity = open()
        shadowOf(activity).clickMenuItem(R.id.logout)
        // Clicking the menu item only shows the dialog; the logout happens only when its positive
        // action is clicked.
        activity.logoutDialog.getActionButton(DialogAction.POSITIVE).performClick()

        // Logout completes asynchronously, so the test waits on the library's authorization flag.
        // Only then does it check finishing and the next screen.
        waitUntil { !IOTApi.isAuthorized() }
        assertTrue(activity.isFinishing)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component?.className)
        // The clear-task flag makes LoginActivity replace the whole back stack, so Back cannot
        // return to the signed-in screens.
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun deleteAccountRemovesItOnServerAndReturnsToSignIn() {
        val activity = open()
        shadowOf(activity).clickMenuItem(R.id.delete_account)
        activity.removeAccDialog.getActionButton(DialogAction.POSITIVE).performClick()

        // Deletion needs a server round trip before the activity finishes, so finishing is the
        // wait condition here.
        waitUntil { activity.isFinishing }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component?.className)
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertFalse(IOTApi.isAuthorized())
        // The server no longer knows the user.
        runBlocking { assertEquals(400, IOTApi.emailTokenRequest(SEED_EMAIL, SEED_PASSWORD).code()) }
    }

    @Test
    fun choosesTheSystemAndShowsTheServer() {
        val activity = open()
        activity.findViewById<Button>(R.id.mode_racs).performClick()
        assertEquals(ScanRacsesActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        activity.findViewById<Button>(R.id.mode_askue).performClick()
        assertEquals(AppModeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        val appMode = Robolectric.buildActivity(AppModeActivity::class.java).setup().get()
        assertTrue(appMode.findViewById<TextView>(R.id.app_server).text.contains("127.0.0.1:8090"))
    }
}
