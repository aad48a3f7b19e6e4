/*
 * Robolectric tests of the Login screen against a per-test StandInServer, covering a tapped
 * sign-in, a sign-in from saved credentials, a rejected password, an unreachable server and
 * logging out. Each test launches the app through AppDriver and submits or restores credentials.
 * It then checks the stored preferences, OnePointState.authToken, the permission request and which
 * activity was started.
 */
package ru.galratec.onepoint.ui.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.res.PreferenceKey
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import prefs.AppPref
import ru.galratec.onepoint.OnePoint
import ru.galratec.onepoint.R
import testing.AppDriver

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val server = AppDriver.startServer()

    @After
    fun stop() = server.stop()

    @Test
    fun signInKeepsTokenAndCredentialsAsksPermissionsAndOpensAccounts() {
        val login = AppDriver.launch()
        AppDriver.submit(login, "ivanov", "secret")
        AppDriver.waitUntil("permission request") { shadowOf(login).lastRequestedPermission != null }
        val request = shadowOf(login).lastRequestedPermission
        assertEquals(1, request.requestCode)
        assertTrue(android.Manifest.permission.CAMERA in request.requestedPermissions)
        assertNotNull(OnePoint.OnePointState.authToken)
        assertEquals("ivanov", AppPref.getString(PreferenceKey.Login))
        assertEquals("secret", AppPref.getString(PreferenceKey.Password))
        assertTrue(AppDriver.analytics().any { it.startsWith("Login User=ivanov") })

        AppDriver.grant(login)
        assertEquals(Accounts::class.java.name, AppDriver.started(login).component!!.className)
        assertTrue(login.isFinishing)
    }

    @Test
    fun savedLoginFillsTheFormAndSignsInWithoutATap() {
        AppPref.putString(PreferenceKey.Login, "petrova")
        AppPref.putString(PreferenceKey.Password, "qwerty")
        val login = AppDriver.launch()
        assertEquals("petrova", login.findViewById<TextView>(R.id.login_input).text.toString())
        assertFalse(login.findViewById<View>(R.id.login).isEnabled)
        AppDriver.grant(login)
        assertEquals(Accounts::class.java.name, AppDriver.started(login).component!!.className)
    }

    @Test
    fun wrongPasswordEnablesTheFormAgainWithoutADialog() {
        val login = AppDriver.launch()
        AppDriver.submit(login, "ivanov", "wrong")
        assertFalse(login.findViewById<View>(R.id.login).isEnabled)
        AppDriver.waitUntil("form enabled") { login.findViewById<View>(R.id.login).isEnabled }
        assertTrue(login.findViewById<View>(R.id.login_input).isEnabled)
        assertNull(AppDriver.dialogText())
        assertNull(OnePoint.OnePointState.authToken)
        assertNull(shadowOf(login).lastRequestedPermission)
    }

    @Test
    fun unreachableServerShowsTheNetworkErrorDialog() {
        // Stopping the server before launch makes the request fail, and unlike a wrong password
        // this must surface the network-error dialog.
        server.stop()
        val login = AppDriver.launch()
        AppDriver.submit(login, "ivanov", "secret")
        AppDriver.waitUntil("error dialog") { AppDriver.dialogText() != null }
        assertTrue(AppDriver.dialogText()!!.startsWith("Ошибка сети"))
    }

    @Test
    fun logOutClearsCredentialsAndReturnsToLogin() {
        val accounts = AppDriver.signIn(AppDriver.launch(), "ivanov", "secret")
        accounts.onOptionsItemSelected(RoboMenuItem(R.id.menu_logout))
        val next = AppDriver.started(accounts)
        assertEquals(Login::class.java.name, next.component!!.className)
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        assertTrue(accounts.isFinishing)
        assertEquals("", AppPref.getString(PreferenceKey.Login))
        assertEquals("", AppPref.getString(PreferenceKey.Password))
        assertNull(OnePoint.OnePointState.authToken)
        assertEquals("", AppDriver.start(next).findViewById<TextView>(R.id.login_input).text.toString())
    }
}
