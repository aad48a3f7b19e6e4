/*
 * End-to-end Robolectric tests of making a new document. Each test runs from Home through the
 * barcode question or the barcode screens, the camera activity and its gallery, to the PDF upload
 * and the row it adds to Home. Each test gets a server from AppDriver and stops it afterwards.
 * Activity results are fed back by hand through receiveResult, and the main looper is idled
 * wherever navigation must finish before the next check.
 */
package rentetia

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.galratec.onepoint.R
import testing.AppDriver

@RunWith(RobolectricTestRunner::class)
class NewDocumentTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own server.
     */
    private val server = AppDriver.startServer()

    @After
    fun stop() = server.stop()

    @Test
    fun aPhotographedDocumentIsUploadedAndListed() {
        val home = AppDriver.openHome()
        // Tapping add opens the barcode question dialog.
        home.findViewById<View>(R.id.add).performClick()
        assertTrue(AppDriver.dialogText()!!.startsWith("Документ содержит штрих-код?"))
        // Answering no goes straight to the camera activity, which is started for a result.
        AppDriver.answer(DialogInterface.BUTTON_NEGATIVE)
        val cameraIntent = AppDriver.startedForResult(home)
        assertEquals(5, cameraIntent.requestCode)
        // Robolectric does not start the activity itself, so the test starts it from the captured
        // intent.
        val camera = AppDriver.start(cameraIntent.intent) as SingleCameraActivity

        AppDriver.photographAndUpload(camera)
        // A finished upload ends the camera activity with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(camera).resultCode)

        // Delivers that result to Home by hand; the pause and resume then let work held until
        // resume run.
        shadowOf(home).receiveResult(cameraIntent.intent, Activity.RESULT_OK, null)
        AppDriver.controller(home).pause().resume()
        // The upload turns automatic loading on, and the box shows it.
        assertTrue(home.findViewById<CheckBox>(R.id.enableLoadingDocs).isChecked)
        // The row comes from a later load, so the test polls for it.
        AppDriver.waitUntil("new row") { AppDriver.rowCount(home) == 1 }
        assertTrue(home.findViewById<View>(R.id.listData).isShown)
        // text2 of the new row shows a page count of one.
        assertEquals("1 стр.", AppDriver.row(home, 0).findViewById<android.widget.TextView>(android.R.id.text2).text.toString())
    }

    /**
     * The gallery is the page currently shown in the camera activity's fragment_container.
     */
    private fun gallery(camera: SingleCameraActivity) = AppDriver.page(camera, R.id.fragment_container) as rentetia.fragments.GalleryFragment

    /**
     * The width and height of the image decoded from the file.
     */
    private fun size(file: java.io.File) = android.graphics.BitmapFactory.decodeFile(file.path).let { it.width to it.height }

    private fun click(camera: SingleCameraActivity, id: Int) = AppDriver.click(camera, id)

    /**
     * Returns the activity that was started and the request that started it.
     */
    private fun startNewDocument(home: Activity, withBarCode: Boolean) = AppDriver.startNewDocument(home, home.findViewById(R.id.add), withBarCode)

    @Test
    fun aScannedBarCodeIsKeptAndAnExistingUnitWithItReceivesThePdf() {
        // Puts a unit with this barcode on the server, marked as not scanned.
        AppDriver.seedDocument(server, "4600000000001", scanned = false)
        val home = AppDriver.openHome()
        // Toggles the automatic-loading box before the document is started.
        home.findViewById<CheckBox>(R.id.enableLoadingDocs).performClick()
        // With a barcode, a barcode activity opens first and is started for a result.
        val (create, barCodeRequest) = startNewDocument(home, withBarCode = true)
        // Leaving the barcode screen without a code keeps the documents screen open.
        shadowOf(home).receiveResult(barCodeRequest.intent, Activity.RESULT_CANCELED, null)
        assertFalse(home.isFinishing)
        assertEquals(null, shadowOf(home).peekNextStartedActivity())
        // The barcode activity opens on the camera scanner page.
        assertTrue(AppDriver.page(create, R.id.host_fragment) is ru.galratec.onepoint.ui.fragment.BarCodeCamenra)
        val switcher = create.findViewById<android.widget.CompoundButton>(R.id.barCodeSwitcher)
        // The switch shows the keyboard page once the looper has run the navigation.
        switcher.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(AppDriver.page(create, R.id.host_fragment) is ru.galratec.onepoint.ui.fragment.BarCodeKeyBoard)
        // Submitting an empty code shows a toast and keeps the activity open.
        AppDriver.page(create, R.id.host_fragment).requireView().findViewById<View>(R.id.submit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Не заполнен штрих код", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertFalse(create.isFinishing)
        // Goes back to the scanner page for a simulated scan.
        switcher.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val scanner = AppDriver.page(create, R.id.host_fragment) as ru.galratec.onepoint.ui.fragment.BarCodeCamenra
        // Feeds the scanner an EAN-13 result as if the camera had read it.
        scanner.handleResult(com.google.zxing.Result("4600000000001", null, null, com.google.zxing.BarcodeFormat.EAN_13))
        shadowOf(Looper.getMainLooper()).idle()
        val keyboard = AppDriver.page(create, R.id.host_fragment).requireView()
        // The page now shown holds the scanned code in its input field.
        assertEquals("4600000000001", keyboard.findViewById<android.widget.TextView>(android.R.id.input).text.toString())
        // Submitting a filled code finishes the activity with RESULT_OK and stores the code as
        // both barCode and packageCode.
        keyboard.findViewById<View>(R.id.submit).performClick()
        assertTrue(create.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(create).resultCode)
        assertEquals("4600000000001", ru.galratec.onepoint.OnePoint.OnePointState.barCode)
        assertEquals("4600000000001", ru.galratec.onepoint.OnePoint.OnePointState.packageCode)

        // The barcode and camera requests carry different codes, 3 and 5.
        assertEquals(3, barCodeRequest.requestCode)
        shadowOf(home).receiveResult(barCodeRequest.intent, Activity.RESULT_OK, null)
        // Once the barcode result arrives, Home starts the camera.
        val cameraRequest = AppDriver.startedForResult(home)
        assertEquals(5, cameraRequest.requestCode)
        val camera = AppDriver.start(cameraRequest.intent) as SingleCameraActivity
        AppDriver.photographAndUpload(camera)
        shadowOf(home).receiveResult(cameraRequest.intent, Activity.RESULT_OK, null)
        AppDriver.controller(home).pause().resume()
        // One row, not two: the upload went to the seeded unit, whose title is the code.
        AppDriver.waitUntil("the unit listed") { AppDriver.rowCount(home) == 1 }
        assertEquals("4600000000001", AppDriver.row(home, 0).findViewById<android.widget.TextView>(R.id.title).text.toString())
    }

    @Test
    fun theGalleryRotatesCropsAndDeletesPhotos() {
        val home = AppDriver.openHome()
        // A leftover file in the pictures folder, which starting a new document removes.
        val stale = java.io.File(ru.galratec.onepoint.OnePoint.FileUtils.getPicturesDir(home), "old.jpg").apply { writeText("x") }
        val camera = startNewDocument(home, withBarCode = false).first as SingleCameraActivity
        assertFalse(stale.exists())
        AppDriver.takePhoto(camera)
        // Back leaves the gallery for the camera page, so a second photo can be taken.
        click(camera, R.id.back_button)
        shadowOf(Looper.getMainLooper()).idle()
        AppDriver.takePhoto(camera)
        val model = camera.getCameraModel()
        // Kept to check that the rotation replaces only the first file.
        val (original, second) = model.getFile(0) to model.getFile(1)
        click(camera, R.id.to_left_button)
        // The rotation replaces the photo on a worker thread; the pager is refreshed on the main one after it.
        while (model.getFile(0) == original) Thread.sleep(10)
        AppDriver.waitUntil("rotated") { !AppDriver.progressShown(camera) }
        // A quarter turn swaps the sides, so the asserted 80 by 60 comes from a 60 by 80 photo.
        assertEquals(80 to 60, size(model.getFile(0)))
        assertEquals(second, model.getFile(1))
        val rotated = model.getFile(0)

        // Reads GalleryFragment's private cropHelper, a ScanEngine, so the test can wait until its
        // ready flag is set.
        val engine = rentetia.fragments.GalleryFragment::class.java.getDeclaredField("cropHelper").apply { isAccessible = true }.get(gallery(camera))
        val ready = app.scan.ScanEngine::class.java.getDeclaredField("ready").apply { isAccessible = true }
        AppDriver.waitUntil("recognition engine") { ready.getBoolean(engine) }
        val cropLayout = gallery(camera).requireView().findViewById<View>(R.id.preview_crop_image)
        click(camera, R.id.crop_button)
        AppDriver.waitUntil("crop shown") { cropLayout.isShown }
        // The tag on cropSimple holds the path of the file the crop works on.
        val declined = java.io.File(gallery(camera).requireView().findViewById<View>(R.id.cropSimple).getTag(R.id.cropSimple) as String)
        click(camera, R.id.decline_button)
        // Declining deletes that file and leaves the rotated photo in place.
        assertFalse(declined.exists())
        assertEquals(rotated, model.getFile(0))

        click(camera, R.id.crop_button)
        AppDriver.waitUntil("crop shown") { cropLayout.isShown }
        // Accepting replaces the first photo with the cropped one.
        click(camera, R.id.accept_button)
        // The dark block of the photo, 20 by 30 before the rotation, is what remains.
        val (width, height) = size(model.getFile(0))
        // The ranges allow up to four extra pixels on each side.
        assertTrue("$width x $height", width in 30..34 && height in 20..24)

        // On a blank page the engine finds no document: the gallery says so and stays usable.
        val blank = android.graphics.Bitmap.createBitmap(60, 80, android.graphics.Bitmap.Config.ARGB_8888).apply { eraseColor(android.graphics.Color.WHITE) }
        // Overwrites the first photo with a plain white JPEG.
        model.getFile(0).outputStream().use { blank.compress(android.graphics.Bitmap.CompressFormat.JPEG, 95, it) }
        click(camera, R.id.crop_button)
        AppDriver.waitUntil("crop ended") { !AppDriver.progressShown(camera) }
        assertEquals("Документ на фото не найден", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertFalse(cropLayout.isShown)

        // Each delete asks for confirmation, which the test accepts twice.
        repeat(2) {
            click(camera, R.id.delete_button)
            AppDriver.answer(DialogInterface.BUTTON_POSITIVE)
        }
        // With no photos left, the camera page returns.
        AppDriver.waitUntil("camera page") { AppDriver.page(camera, R.id.fragment_container) is rentetia.fragments.CameraFragment }
        assertFalse(model.hasFiles())
    }

    @Test
    fun aPdfStillBuildingWhenTheGalleryIsLeftIsUploaded() {
        // Without a barcode, Home goes straight to the camera activity.
        val camera = startNewDocument(AppDriver.openHome(), withBarCode = false).first as SingleCameraActivity
        AppDriver.takePhoto(camera)
        // The build waits for the photo list, which this thread holds until the gallery is left.
        synchronized(camera.getCameraModel()) {
            click(camera, R.id.to_pdf_button)
            click(camera, R.id.back_button)
            shadowOf(Looper.getMainLooper()).idle()
            // Back still works while the build is blocked.
            assertTrue(AppDriver.page(camera, R.id.fragment_container) is rentetia.fragments.CameraFragment)
        }
        // Once the lock is released, the build finishes and the upload ends the activity.
        AppDriver.waitUntil("upload") { camera.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(camera).resultCode)
    }

    @Test
    fun aServerErrorShowsTheNetworkErrorDialogWithDetails() {
        val camera = startNewDocument(AppDriver.openHome(), withBarCode = false).first as SingleCameraActivity
        AppDriver.takePhoto(camera)
        // A token the server rejects, so the upload fails.
        ru.galratec.onepoint.OnePoint.OnePointState.authToken = "expired-token"
        click(camera, R.id.to_pdf_button)
        // The error dialog then also carries a no-access message.
        AppDriver.waitUntil("error dialog") { AppDriver.dialogText()?.startsWith("Ошибка сети") == true }
        assertTrue(AppDriver.dialogText()!!.contains("Нет доступа"))
        // The failure is also logged to analytics as a DeployFail event.
        assertTrue(AppDriver.analytics().any { it.startsWith("DeployFail") })
        // The neutral button opens details that include the response code 401.
        AppDriver.answer(DialogInterface.BUTTON_NEUTRAL)
        assertTrue(AppDriver.dialogText()!!.contains("RESPONSE: 401"))
        // The camera activity stays open after the error.
        assertFalse(camera.isFinishing)
    }
}
