/*
 * Robolectric tests of the package preview screen reached from Home once a package document type
 * is chosen. They cover opening a new or existing package, adding documents through the bar-code
 * keyboard or the camera, and the fallback type list. The helpers chain the steps: packageHome
 * prepares Home, and open taps a row or the add button and starts the activity requested with code
 * 4. newDocumentWithBarCode walks the create screen to the camera, and uploadAndReturn feeds the
 * camera's result back and waits for the document list to grow. Activity results are delivered by
 * hand with receiveResult.
 */
package ru.galratec.onepoint.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import rentetia.SingleCameraActivity
import ru.galratec.onepoint.OnePoint.OnePointState
import ru.galratec.onepoint.R
import server.StandInServer
import testing.AppDriver

@RunWith(RobolectricTestRunner::class)
class PreviewPackageTest {
    private var server: StandInServer = AppDriver.startServer()

    @After
    fun stop() = server.stop()

    /** Home with auto-download on and the package type "Договоры" chosen. */
    private fun packageHome(rows: Int): Activity {
        val home = AppDriver.openHome()
        home.findViewById<CheckBox>(R.id.enableLoadingDocs).performClick()
        AppDriver.pick(home.findViewById(R.id.docsType), 1)
        // packagesEnabled() is part of the condition, so the row count is trusted only after the
        // package type has taken effect.
        AppDriver.waitUntil("package documents") { OnePointState.packagesEnabled() && AppDriver.rowCount(home) == rows && !AppDriver.progressShown(home) }
        return home
    }

    /**
     * A null row means the add button, i.e. a new package. Either tap must request an activity for
     * result with code 4, which is then started by hand and awaited until its progress is gone.
     */
    private fun open(from: Activity, row: View?): Pair<AppCompatActivity, ShadowActivity.IntentForResult> {
        (row ?: from.findViewById(R.id.add)).performClick()
        val request = AppDriver.startedForResult(from)
        assertEquals(4, request.requestCode)
        val preview = AppDriver.start(request.intent) as AppCompatActivity
        AppDriver.waitUntil("types and documents") { !AppDriver.progressShown(preview) }
        return preview to request
    }

    private fun docs(preview: Activity) = AppDriver.rowCount(preview, R.id.listDocs)

    /**
     * Reads one text field of the document row at position in listDocs.
     */
    private fun doc(preview: Activity, position: Int, id: Int) =
        AppDriver.row(preview, position, R.id.listDocs).findViewById<TextView>(id).text.toString()

    /** Taps document type [type], answers "ДА", types [code] and submits it; returns the camera. */
    private fun newDocumentWithBarCode(preview: Activity, type: Int, code: String): SingleCameraActivity {
        // startNewDocument taps the type row and returns the create screen with its pending
        // request. The code is typed on the keyboard page and submitted, and the result is handed
        // to preview by hand.
        val (create, barCodeRequest) = AppDriver.startNewDocument(preview, AppDriver.row(preview, type, R.id.listTypes), withBarCode = true)
        create.findViewById<View>(R.id.barCodeSwitcher).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val keyboard = AppDriver.page(create, R.id.host_fragment).requireView()
        keyboard.findViewById<TextView>(android.R.id.input).text = code
        keyboard.findViewById<View>(R.id.submit).performClick()
        // Delivering RESULT_OK for the bar-code request is what makes preview request the camera,
        // which is started next.
        shadowOf(preview).receiveResult(barCodeRequest.intent, Activity.RESULT_OK, null)
        return AppDriver.start(AppDriver.startedForResult(preview).intent) as SingleCameraActivity
    }

    private fun uploadAndReturn(preview: Activity, camera: SingleCameraActivity, documents: Int) {
        // After the upload, preview receives RESULT_OK and must reload until it lists documents
        // entries. OnePointState.catalog is expected to be cleared by then.
        AppDriver.photographAndUpload(camera)
        shadowOf(preview).receiveResult(Intent(preview, SingleCameraActivity::class.java), Activity.RESULT_OK, null)
        AppDriver.waitUntil("package reloaded") { docs(preview) == documents && !AppDriver.progressShown(preview) }
        assertNull(OnePointState.catalog)
    }

    @Test
    fun aNewPackageGetsADocumentOfTheTappedTypeAndHomeReloads() {
        // A new package shows its default title, an empty list and three type rows. A document of
        // type row 1 with bar code PKG-7 then names the package, as the logged
        // CreateDocWithPackage=PKG-7 shows.
        val home = packageHome(0)
        val (preview, request) = open(home, null)
        assertEquals("Новый пакет", preview.supportActionBar!!.title)
        assertTrue(preview.findViewById<View>(android.R.id.empty).isShown)
        assertEquals(3, AppDriver.rowCount(preview, R.id.listTypes))

        uploadAndReturn(preview, newDocumentWithBarCode(preview, 1, "PKG-7"), 1)
        assertEquals("PKG-7", doc(preview, 0, R.id.title))
        assertEquals("Акт", doc(preview, 0, R.id.docType))
        assertTrue(AppDriver.analytics().contains("DeploySuccess CreateDocWithBarCode=PKG-7 CreateDocWithLocation=Москва " +
            "CreateDocWithPackage=PKG-7 CreateDocWithSubdivision=null CreateDocWithType=Акт User=ivanov"))

        // Finishing hands preview's result code to Home by hand. The pause/resume cycle then makes
        // Home reload and list the new package.
        preview.findViewById<View>(R.id.finish).performClick()
        assertTrue(preview.isFinishing)
        shadowOf(home).receiveResult(request.intent, shadowOf(preview).resultCode, null)
        AppDriver.controller(home).pause().resume()
        AppDriver.waitUntil("Home reloaded") { AppDriver.rowCount(home) == 1 }
    }

    @Test
    fun aRowOpensItsPackageWhoseDocumentsOpenAndGrowFromTheCameraButton() {
        // Existing package P-1 opens with its title and one document, and tapping that document
        // opens a viewer. The camera button requests code 5 and adds a second document of the
        // default type while packageCode stays P-1.
        AppDriver.seedDocument(server, "C-1", typeCode = "contract", folder = "folder-contracts", packageValue = "P-1", adoctype = "Договор")
        val home = packageHome(1)
        val (preview, _) = open(home, AppDriver.row(home, 0))
        assertEquals("P-1", preview.supportActionBar!!.title)
        assertEquals(1, docs(preview))
        AppDriver.row(preview, 0, R.id.listDocs).performClick()
        assertEquals(Intent.ACTION_VIEW, AppDriver.started(preview).action)

        val (camera, cameraRequest) = AppDriver.startNewDocument(preview, preview.findViewById(R.id.createPhoto), withBarCode = false)
        assertEquals(5, cameraRequest.requestCode)
        uploadAndReturn(preview, camera as SingleCameraActivity, 2)
        assertEquals("Документ", doc(preview, 1, R.id.docType))
        assertEquals("P-1", OnePointState.packageCode)
    }

    @Test
    fun anExistingUnitWithTheBarCodeGetsThePackageAndTheType() {
        // An unscanned unit with bar code BC-9 already exists on the server. Scanning that code
        // yields one document with that title and the type of row 1.
        AppDriver.seedDocument(server, "BC-9", typeCode = "contract", folder = "folder-contracts", scanned = false)
        val (preview, _) = open(packageHome(0), null)
        uploadAndReturn(preview, newDocumentWithBarCode(preview, 1, "BC-9"), 1)
        assertEquals("BC-9", doc(preview, 0, R.id.title))
        assertEquals("Акт", doc(preview, 0, R.id.docType))
    }

    @Test
    fun withoutADoctypeDictionaryTheGridOffersDocument() {
        server.stop()
        // The server is restarted from data whose first organization lacks doctype. The type grid
        // then offers only the default type, and no error dialog appears.
        server = AppDriver.startServer(AppDriver.data().apply {
            getAsJsonArray("organizations")[0].asJsonObject.remove("doctype")
        })
        val (preview, _) = open(packageHome(0), null)
        assertEquals(1, AppDriver.rowCount(preview, R.id.listTypes))
        assertEquals("Документ", (AppDriver.row(preview, 0, R.id.listTypes) as TextView).text.toString())
        assertNull(AppDriver.dialogText())
    }
}
