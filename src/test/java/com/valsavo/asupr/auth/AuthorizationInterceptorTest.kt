/*
 * Checks the IOTApi library's token handling behind the app's IotApi calls, using a local
 * BackendStub on BACKEND_PORT. A fresh token is reused, a token aged past its lifetime is replaced
 * before the request goes out, and a call with no sign-in throws. setUp starts the server and
 * selects PRODUCTION before each test, and tearDown stops it so the next test can bind the same
 * port.
 */
package com.valsavo.asupr.auth

import com.valsavo.android.iot.api.authorization.emailTokenRequest
import com.valsavo.android.iot.api.authorization.exception.UnauthorizedAccessException
import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.asupr.ApiConfig
import com.valsavo.asupr.Di
import com.valsavo.asupr.api.IotApi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.get
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStub

/** The library's interceptor sends the token, refreshes an expired one, refuses without one. */
@RunWith(RobolectricTestRunner::class)
class AuthorizationInterceptorTest {

    private lateinit var backend: BackendStub

    @Before
    fun setUp() {
        backend = BackendStub.start(BACKEND_PORT)
        IOTApi.setConfiguration(ApiConfig.PRODUCTION)
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun refreshesAnExpiredToken() = runBlocking {
        assertTrue(IOTApi.emailTokenRequest(SEED_EMAIL, SEED_PASSWORD).isSuccessful)
        val api = Di.get<IotApi>()
        val token = IOTApi.accessToken

        assertTrue(IOTApi.isAccessTokenValid())
        assertTrue(api.getClients().isSuccessful)
        assertEquals(token, IOTApi.accessToken)

        // Moving createdAt back by one more than expiresIn makes the token older than its lifetime
        // without any waiting. The next getClients must therefore refresh it, which is why the
        // token changes.
        IOTApi.createdAt -= IOTApi.expiresIn + 1
        assertFalse(IOTApi.isAccessTokenValid())
        assertTrue(api.getClients().isSuccessful)
        assertNotEquals(token, IOTApi.accessToken)
        assertTrue(IOTApi.isAccessTokenValid())
    }

    /**
     * Nothing in this test signs in, and it passes only if getClients throws instead of returning
     * a response.
     */
    @Test(expected = UnauthorizedAccessException::class)
    fun refusesWithoutToken() {
        runBlocking { Di.get<IotApi>().getClients() }
    }
}
