/*
 * The application class loads preferences under a fixed name during context attachment,
 * initializes Firebase, and on each start deletes the entries in the app's external pictures
 * directory. OnePointState holds process-wide session state. Setting the account refetches its
 * locations and subdivisions, and clearing the auth token clears the account. FileUtils creates
 * temp files in that same pictures directory, so they are removed on the next launch, and it
 * formats byte counts for display.
 */
package ru.galratec.onepoint

import android.content.Context
import android.os.Environment
import app.network.GetLocation
import app.network.GetSubdivisions
import com.google.firebase.FirebaseApp
import localization.LocalizedApplication
import onepoint.OnePointCatalog
import onepoint.OnePointFolder
import onepoint.OnePointLocation
import onepoint.OnePointOrganization
import onepoint.OnePointSubdivisions
import onepoint.OnePointType
import prefs.AppPref
import java.io.File
import java.text.DecimalFormat
import kotlin.math.log10
import kotlin.math.pow

class OnePoint : LocalizedApplication() {
    override fun attachBaseContext(base: Context) {
        // Preferences are opened before the superclass attaches the context, so its attach logic
        // can already read them.
        AppPref.init(base, "onepoint_2")
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        super.onCreate()

        FirebaseApp.initializeApp(this)

        val dir = FileUtils.getPicturesDir(this)
        try {
            // list() returns null if the directory can't be read, and then nothing is deleted.
            dir.list()?.forEach { File(dir, it).delete() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

  object OnePointState {
    var folder: OnePointFolder? = null
    var type: OnePointType? = null
    var barCode: String? = null
    var packageCode: String? = null
    var catalog: OnePointCatalog? = null

    var authToken: String? = null
      set(value) {
        field = value
        // Clearing authToken also clears account, which empties both lists.
        if (value == null) {
          account = null
        }
      }

    var account: OnePointOrganization? = null
      set(value) {
        field = value
        // Lists empty on every change and refill only when the GetLocation and GetSubdivisions
        // callbacks arrive for the account that is still set.
        subdivisions.clear()
        locations.clear()
        if (value != null) {
          GetLocation().execute {
            if (account === value) locations.addAll(it.getLocations())
          }
          GetSubdivisions().execute {
            if (account === value) subdivisions.addAll(it.subdivisions)
          }
        }
      }

    val accountId: String? get() = account?.guid
    val accountName: String? get() = account?.name

    val items = arrayListOf<Any>()
    val locations = arrayListOf<OnePointLocation>()
    val subdivisions = arrayListOf<OnePointSubdivisions>()

    private var location: OnePointLocation? = null
    /**
     * Falls back to the first fetched location and throws IndexOutOfBoundsException while the list
     * is empty, such as before the GetLocation callback fills it.
     */
    val firstLocation: OnePointLocation get() = location ?: locations[0]

    var subdivision: OnePointSubdivisions? = null
      private set
    /**
     * Uses the same fallback for subdivisions, with the same failure on an empty list.
     */
    val firstSubdivision: OnePointSubdivisions get() = subdivision ?: subdivisions[0]

    fun packagesEnabled() = type?.enablePackage == true
  }

  object FileUtils {
    @Volatile
    var pdfFile: File? = null

    fun getPicturesDir(context: Context): File =
      context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!

    fun createTempFile(context: Context, extension: String, additionalName: String): File =
      File.createTempFile(additionalName, extension, getPicturesDir(context))

    fun formatSize(sizeBytes: Long): String =
      if (sizeBytes <= 0) "0"
      else {
        val units = arrayOf("B", "Kb", "Mb", "Gb", "Tb")
        // The value of digits is the whole power of 1024 at or below the size. For example, 1536
        // bytes gives log10(1536)/log10(1024) ≈ 1.06, so digits is 1 and the text is "1.5 Kb".
        val digits: Int = (log10(sizeBytes.toDouble()) / log10(1024.0)).toInt()
        DecimalFormat("#,##0.#").format(sizeBytes / 1024.0.pow(digits.toDouble()))
          .plus(" ").plus(units[digits])
      }
  }
}
