package testing

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLog
import ru.galratec.onepoint.OnePoint
import server.StandInServer
import java.io.File

/** Runs the app as its launcher does, against the server stand-in on a loopback port. */
object AppDriver {
    fun data(): JsonObject = JsonParser.parseString(File("stubs/server/data.json").readText()).asJsonObject

    fun startServer(data: JsonObject = data()): StandInServer {
        resetState()
        // A device has an external storage volume; Robolectric starts with none.
        ShadowEnvironment.addExternalDir("sdcard")
        return StandInServer(data).also { System.setProperty("onepoint.api", "http://127.0.0.1:${it.port}/api4/v4/") }
    }

    fun resetState() = OnePoint.OnePointState.run {
        baseUrl = null; token = null; version = null; session = null; settings = null; catalog = null
    }

    /** Idles the main looper until the condition holds; network answers arrive on other threads. */
    fun waitUntil(what: String = "condition", seconds: Int = 20, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    fun launch(): Activity {
        val context = RuntimeEnvironment.getApplication()
        return start(context.packageManager.getLaunchIntentForPackage(context.packageName)!!)
    }

    private val controllers = HashMap<Activity, ActivityController<out Activity>>()

    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
            .also { controllers[it.get()] = it }.get()

    fun controller(activity: Activity) = controllers.getValue(activity)

    /** Starts the activity that [from] asked for last. */
    fun next(from: Activity): Activity = start(shadowOf(from).nextStartedActivity!!)

    /** Signs in with the typed login and password and grants the permissions asked for. */
    fun signIn(login: Activity, user: String, password: String): Activity {
        login.findViewById<TextView>(ru.galratec.onepoint.R.id.login_input).text = user
        login.findViewById<TextView>(ru.galratec.onepoint.R.id.password_input).text = password
        login.findViewById<View>(ru.galratec.onepoint.R.id.login).performClick()
        grantAndWait(login)
        return next(login)
    }

    fun grantAndWait(login: Activity) {
        waitUntil("permission request") { shadowOf(login).lastRequestedPermission != null || shadowOf(login).peekNextStartedActivity() != null }
        shadowOf(login).lastRequestedPermission?.let { request ->
            // As on a device, the permission dialog pauses the activity and resumes it after the answer.
            controller(login).pause()
            shadowOf(login.application).grantPermissions(*request.requestedPermissions)
            login.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
            controller(login).resume()
        }
        waitUntil("next screen") { shadowOf(login).peekNextStartedActivity() != null }
    }

    /** The texts that the screen shows, one per line, after its title. */
    fun screenText(activity: Activity): String {
        val lines = arrayListOf<String>()
        fun walk(view: View) {
            if (!view.isShown) return
            if (view is TextView) {
                val text = view.text?.toString().orEmpty().ifEmpty { view.hint?.let { "($it)" }.orEmpty() }
                if (text.isNotEmpty()) lines.add("${view.javaClass.simpleName}: $text")
            }
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return lines.joinToString("\n")
    }

    /** The shown view whose text is [text]. */
    fun findText(activity: Activity, text: String): View {
        val found = ArrayList<View>()
        activity.window.decorView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        return found.firstOrNull { it.isShown } ?: throw AssertionError("no \"$text\" on ${screenText(activity)}")
    }

    fun progressShown(activity: Activity) =
        activity.findViewById<View>(ru.galratec.onepoint.R.id.progressOwner)?.visibility == View.VISIBLE

    /** The texts of the dialog shown last, or null when none is showing. */
    fun dialogText(): String? {
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } ?: return null
        val texts = ArrayList<View>()
        dialog.window!!.decorView.findViewsWithText(texts, "", View.FIND_VIEWS_WITH_TEXT)
        val lines = ArrayList<String>()
        fun walk(view: View) {
            if (view is TextView && view.isShown && view.text.isNotEmpty()) lines.add(view.text.toString())
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(dialog.window!!.decorView)
        return lines.joinToString("\n")
    }

    /** Events that reached the analytics stand-in. */
    fun analytics(): List<String> = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }
}
