package testing

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import org.robolectric.shadows.ShadowActivity
import rentetia.SingleCameraActivity
import rentetia.fragments.GalleryFragment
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
import java.time.Duration
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import androidx.recyclerview.widget.RecyclerView
import com.jaredrummler.materialspinner.MaterialSpinner

/** Runs the app as its launcher does, against the server stand-in on a loopback port. */
object AppDriver {
    fun data(): JsonObject = JsonParser.parseString(File("stubs/server/data.json").readText()).asJsonObject

    fun startServer(data: JsonObject = data()): StandInServer {
        resetState()
        // A device has an external storage volume; Robolectric starts with none.
        ShadowEnvironment.addExternalDir("sdcard")
        // Each test has new data folders, but FileProvider keeps the folders it saw first in a static cache.
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        return StandInServer(data).also { System.setProperty("onepoint.api", "http://127.0.0.1:${it.port}/api4/v4/") }
    }

    fun resetState() = OnePoint.OnePointState.run {
        authToken = null; packageCode = null; barCode = null; type = null; folder = null; catalog = null
    }

    /** Idles the main looper until the condition holds; network answers arrive on other threads. */
    fun waitUntil(what: String = "condition", seconds: Int = 20, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            // Advances the looper's clock too, so that layout frames and delayed posts run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what" + (dialogText()?.let { "; dialog: $it" } ?: ""))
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

    /** Waits for [from] to start an activity and returns its intent; the queue is emptied. */
    fun started(from: Activity): Intent {
        waitUntil("an activity started") { shadowOf(from).peekNextStartedActivity() != null }
        return shadowOf(from).nextStartedActivity.also { shadowOf(from.application).clearNextStartedActivities() }
    }

    /** Starts the activity that [from] asked for. */
    fun next(from: Activity): Activity = start(started(from))

    /** Types the login and password into the form and taps the sign-in button. */
    fun submit(login: Activity, user: String, password: String) {
        login.findViewById<TextView>(ru.galratec.onepoint.R.id.login_input).text = user
        login.findViewById<TextView>(ru.galratec.onepoint.R.id.password_input).text = password
        login.findViewById<View>(ru.galratec.onepoint.R.id.login).performClick()
    }

    /** Signs in with the typed login and password and grants the permissions asked for. */
    fun signIn(login: Activity, user: String, password: String): Activity {
        submit(login, user, password)
        grant(login)
        return next(login)
    }

    fun grant(login: Activity) {
        waitUntil("permission request") { shadowOf(login).lastRequestedPermission != null || shadowOf(login).peekNextStartedActivity() != null }
        shadowOf(login).lastRequestedPermission?.let { request ->
            // As on a device, the permission dialog pauses the activity and resumes it after the answer.
            controller(login).pause()
            shadowOf(login.application).grantPermissions(*request.requestedPermissions)
            login.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
            controller(login).resume()
        }
        // The permission dialog's own intent is not a screen of the app.
        if (shadowOf(login).peekNextStartedActivity()?.component == null) shadowOf(login.application).clearNextStartedActivities()
    }

    /** The text views shown under [view], in drawing order. */
    private fun shownTexts(view: View): List<TextView> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The texts that the screen shows, one per line, a hint in brackets where a field is empty. */
    fun screenText(activity: Activity): String = shownTexts(activity.window.decorView)
        .map { it to it.text.toString().ifEmpty { it.hint?.let { hint -> "($hint)" }.orEmpty() } }
        .filter { it.second.isNotEmpty() }
        .joinToString("\n") { "${it.first.javaClass.simpleName}: ${it.second}" }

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
        return shownTexts(dialog.window!!.decorView).map { it.text.toString() }.filter { it.isNotEmpty() }.joinToString("\n")
    }

    /** Events that reached the analytics stand-in. */
    fun analytics(): List<String> = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }

    /** A one-page PDF whose text is [text]. */
    fun pdf(text: String) = "%PDF-1.4\n1 0 obj << /Type /Page >>\n% $text\n%%EOF\n".toByteArray()

    /**
     * Creates a scanned unit through the stand-in's own requests, as [user] would with the app.
     * Returns the unit's guid.
     */
    fun seedDocument(
        server: StandInServer, bc: String, user: String = "ivanov", password: String = "secret",
        org: String = "org-romashka", subdivision: String = "sub-accounts", typeCode: String = "invoice",
        folder: String = "folder-2026", packageValue: String? = null, adoctype: String? = null, scanned: Boolean = true
    ): String {
        val base = "http://127.0.0.1:${server.port}/api4/v4/"
        val http = OkHttpClient()
        fun call(builder: Request.Builder, token: String?): JsonObject {
            token?.let { builder.header("X-Auth-Token", it) }
            return http.newCall(builder.build()).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
        }
        val json = "application/json".toMediaType()
        val token = call(Request.Builder().url(base + "authenticate")
            .post("{\"username\":\"$user\",\"password\":\"$password\"}".toRequestBody(json)), null)["data"].asString
        val unit = JsonObject().apply {
            addProperty("bc", bc); addProperty("type_code", typeCode); addProperty("package", packageValue)
            add("folder", JsonObject().apply { addProperty("guid", folder); addProperty("name", folder) })
            add("attributes", JsonObject().apply { adoctype?.let { add("adoctype", JsonObject().apply { addProperty("value", it) }) } })
        }
        val guid = call(Request.Builder().url(base + "organizations/$org/subdivisions/$subdivision/regunits/")
            .post(unit.toString().toRequestBody(json)), token)["data"].asJsonObject["guid"].asString
        if (!scanned) return guid
        val file = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", "$bc.pdf", pdf(bc).toRequestBody("application/pdf".toMediaType())).build()
        call(Request.Builder().url(base + "organizations/$org/regunits/$guid/container/files/").post(file), token)
        return guid
    }

    /** Signs in as ivanov from the app's start and chooses [organization]: the documents screen. */
    fun openHome(organization: String = "ООО Ромашка"): Activity {
        val accounts = signIn(launch(), "ivanov", "secret")
        waitUntil("organizations") { screenText(accounts).contains(organization) }
        findText(accounts, organization).performClick()
        val home = next(accounts)
        waitUntil("folders") { home.findViewById<View>(ru.galratec.onepoint.R.id.docsFolder).isShown || home.isFinishing }
        return home
    }

    /** Chooses item [index] in the spinner's drop-down, as a tap does; the list leaves out the chosen item. */
    fun pick(spinner: MaterialSpinner, index: Int) {
        spinner.expand()
        spinner.listView.performItemClick(null, if (index > spinner.selectedIndex) index - 1 else index, 0)
    }

    /** The row view at [position] of the activity's list [listId]. */
    fun row(activity: Activity, position: Int, listId: Int = android.R.id.list): View {
        val list = activity.findViewById<RecyclerView>(listId)
        waitUntil("row $position") { list.layoutManager!!.findViewByPosition(position) != null }
        return list.layoutManager!!.findViewByPosition(position)!!
    }

    fun rowCount(activity: Activity, listId: Int = android.R.id.list) = activity.findViewById<RecyclerView>(listId).adapter!!.itemCount

    /** Presses a button of the dialog shown last. */
    fun answer(which: Int) {
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(which).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The page that the navigation host [hostId] shows. */
    fun page(activity: Activity, hostId: Int): Fragment =
        ((activity as FragmentActivity).supportFragmentManager.findFragmentById(hostId) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    /** The activity that [from] started for a result; the queues are emptied. */
    fun startedForResult(from: Activity): ShadowActivity.IntentForResult =
        shadowOf(from).nextStartedActivityForResult.also { shadowOf(from.application).clearNextStartedActivities() }

    /** Taps [view] of [from], answers the barcode question and starts the activity it asks for. */
    fun startNewDocument(from: Activity, view: View, withBarCode: Boolean): Pair<Activity, ShadowActivity.IntentForResult> {
        view.performClick()
        answer(if (withBarCode) DialogInterface.BUTTON_POSITIVE else DialogInterface.BUTTON_NEGATIVE)
        val request = startedForResult(from)
        return start(request.intent) to request
    }

    /** Answers for the system camera: a white page with a dark block, written where the app asked. */
    fun takePhoto(camera: SingleCameraActivity) {
        page(camera, ru.galratec.onepoint.R.id.fragment_container).requireView().performClick()
        val request = shadowOf(camera).nextStartedActivityForResult
        org.junit.Assert.assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.action)
        val photo = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        for (x in 10 until 30) for (y in 20 until 50) photo.setPixel(x, y, Color.DKGRAY)
        camera.getCameraModel().getLastFile()!!.outputStream().use { photo.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        shadowOf(camera).receiveResult(request.intent, Activity.RESULT_OK, null)
        waitUntil("gallery") { page(camera, ru.galratec.onepoint.R.id.fragment_container) is GalleryFragment }
    }

    fun click(camera: SingleCameraActivity, id: Int) =
        page(camera, ru.galratec.onepoint.R.id.fragment_container).requireView().findViewById<View>(id).performClick()

    /** Photographs one page in [camera], makes the PDF and waits until the upload has ended it. */
    fun photographAndUpload(camera: SingleCameraActivity) {
        takePhoto(camera)
        click(camera, ru.galratec.onepoint.R.id.to_pdf_button)
        waitUntil("upload") { camera.isFinishing }
    }
}
