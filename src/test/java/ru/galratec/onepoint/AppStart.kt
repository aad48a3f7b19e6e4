package ru.galratec.onepoint

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StandInServer
import testing.AppDriver
import java.io.File

/**
 * The app's start in its host: Robolectric creates OnePoint from the manifest and launches the
 * launcher activity against the server stand-in, prints what the screen shows and saves it as
 * target/screen-<activity>.png. With -Dstart.login and -Dstart.password it signs in; with
 * -Dstart.organization it chooses that organization.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    private val server: StandInServer = AppDriver.startServer()

    @After
    fun stop() = server.stop()

    @Test
    fun start() {
        var screen = AppDriver.launch()
        show(screen)
        assertTrue(screen.findViewById<TextView>(R.id.login_input).isShown)
        assertTrue(screen.findViewById<TextView>(R.id.password_input).isShown)
        assertTrue(screen.findViewById<TextView>(R.id.login).run { isShown && isEnabled })

        val login = System.getProperty("start.login") ?: return
        screen = AppDriver.signIn(screen, login, System.getProperty("start.password").orEmpty())
        val organization = System.getProperty("start.organization")
        AppDriver.waitUntil("organizations") { AppDriver.screenText(screen).contains(organization ?: "") }
        show(screen)
        if (organization == null) return
        AppDriver.findText(screen, organization).performClick()
        screen = AppDriver.next(screen)
        AppDriver.waitUntil("documents screen") { !AppDriver.progressShown(screen) }
        show(screen)
    }

    private fun show(activity: android.app.Activity) {
        println(AppDriver.screenText(activity))
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screen-${activity.javaClass.simpleName}.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved ${file.path}\n")
    }
}
