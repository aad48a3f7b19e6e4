/*
 * Base activity for screens that upload a document PDF as a regunit, report results, and react to
 * events delivered through DeployEventListener. A deploy starts at deploy or onFileReady.
 * CreateRegunit supplies a guid unless a barcode is given, then DeployPDF uploads the file. When
 * packages are enabled, GetRegunitDetails, and sometimes UpdateRegunit, run before the activity
 * finishes with RESULT_OK. handleEvent dispatches incoming data by type to dialogs, toasts,
 * navigation, deletion or analytics. Shared state in OnePoint.OnePointState is read and written
 * across the barcode, deploy and logout paths.
 */
package app.deploy

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider

import app.analytics.AnalyticEvent
import app.analytics.AnalyticFailure
import app.analytics.CloseEvent
import app.analytics.DocumentDelete
import app.analytics.EmptyEvent
import app.analytics.EventName
import app.analytics.GenericEvent
import app.analytics.MessageOnlyError
import app.analytics.MessageWithShortError
import app.analytics.ParamKey

import localization.LocalizedActivity

import prefs.AppPref

import app.res.PreferenceKey

import rentetia.SingleCameraActivity

import com.google.firebase.analytics.FirebaseAnalytics

import documents.GetDocument
import documents.GetRegunit
import documents.GetRegunitDetails
import documents.UpdateRegunit

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import onepoint.OnePointDocument

import events.ActivityTracker
import events.DeployEvent
import events.DeployEventListener
import events.PendingTask

import messages.ErrorMessage
import messages.ToastMessage

import dorvevel.CreateRegunit
import dorvevel.DeployPDF
import dorvevel.FindRegunitByBC

import java.util.Stack

import ru.galratec.onepoint.OnePoint
import ru.galratec.onepoint.R
import ru.galratec.onepoint.ui.activity.CreateBarCode
import ru.galratec.onepoint.ui.activity.Home
import ru.galratec.onepoint.ui.activity.Login

/**
 * A subclass layout may omit progressOwner and toolbar. Both fields then stay null, and every use
 * of progressView here is null-safe.
 */
abstract class DeployActivity : LocalizedActivity(),
    DeployEventListener {

    /**
     * Must be set before openPdf is called, because openPdf dereferences it with !!.
     */
    var document: OnePointDocument? = null

    private var toolbar: Toolbar? = null

    /**
     * Made visible before network requests start, and hidden in openPdf's callback, showToast and
     * showDeployError.
     */
    protected var progressView: View? = null
        private set

    /**
     * Tasks queued for the next onResume. Iterating a Stack runs from the bottom, so tasks are
     * posted oldest first.
     */
    private val pendingTasks: Stack<PendingTask> = Stack()

    @LayoutRes
    protected open fun getLayoutResId(): Int = 0 // 0 leaves the content view unset


    override val label: String
        get() = toString()


    /**
     * Request 2 passes its result code to the caller and closes this screen. Only request 2 and
     * PRINT_REQUEST are acted on here; SCANNER_REQUEST results are ignored.
     */
    override fun onActivityResult( requestCode: Int,  resultCode: Int,  data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2) {
            setResult(resultCode)
            finish()
        }
        else if (PRINT_REQUEST == requestCode){
            // A barcode leads on to the scanner; a cancelled barcode screen leaves this one open.
            if(resultCode == Activity.RESULT_OK)
                startActivityForResult(Intent(this, SingleCameraActivity::class.java), SCANNER_REQUEST)
        }
    }


    /**
     * Common end of every successful deploy path in startDeploy.
     */
    private fun finishSuccessfully() {
        Log.e("TIMELOG", "Работа завершена " + System.currentTimeMillis())
        setResult(Activity.RESULT_OK)
        finish()
    }


    /**
     * Clears the shared items and barCode before asking, so the new flow starts without an earlier
     * scan. Choosing yes opens CreateBarCode, which leads to the scanner on success; choosing no
     * opens the scanner directly.
     */
    fun askHasBarCode(){
        val state = OnePoint.OnePointState
        state.items.clear()
        state.barCode = ""

        MaterialAlertDialogBuilder(this)
            .setTitle("Документ содержит штрих-код?")
            .setPositiveButton("ДА")
            { dialogInterface, which ->
                startBarCodeCreation(dialogInterface, which)
            }
            .setNegativeButton("НЕТ")
            { dialogInterface, which ->
                startCameraScanner(dialogInterface, which)
            }.show()
    }


    /**
     * Views are looked up only when a layout is set. With the default of 0, progressView and
     * toolbar stay null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityTracker.register(this)
        super.onCreate(savedInstanceState)
        val layoutResId = getLayoutResId()
        if (layoutResId > 0) {
            setContentView(layoutResId)
            progressView = findViewById(R.id.progressOwner)
            toolbar = findViewById(R.id.toolbar)
            // The toolbar becomes the action bar only if the layout contains one.
            if(toolbar != null) {
                setSupportActionBar(toolbar)
            }
        }
    }

    override fun onStart() {
        ActivityTracker.register(this)
        super.onStart()
    }

    /**
     * onPause unregisters the activity, so registering again here restores tracking when the
     * activity resumes without passing through onStart.
     */
    override fun onResume() {
        ActivityTracker.register(this)
        super.onResume()
        for (pendingTask in pendingTasks) pendingTask.post()
        // Cleared after posting, so each queued task runs once.
        pendingTasks.clear()
    }

    override fun onPause() {
        super.onPause()
        ActivityTracker.unregister(this)
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Posted on the next resume
        if (requestCode == 1) {
            // Request 1 queues an AnalyticFailure whatever the grant results are.
            pendingTasks.push(AnalyticFailure())
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }




    /**
     * Downloads the document's file through GetDocument using guid and fileGuid. The file is then
     * handed to a PDF viewer through the FileProvider authority.
     */
    fun openPdf(){
        progressView?.visibility = View.VISIBLE
        val guid = document!!.guid
        val fileGuid = document!!.fileGuid
        val request = GetDocument(this, guid, fileGuid)

        request.execute {
            progressView?.visibility = View.GONE
            // A failed download is reported by GetDocument, which leaves no file to open.
            if (!it.file.exists()) return@execute

            try {
                val intent = Intent(Intent.ACTION_VIEW)
                    .setDataAndType(FileProvider.getUriForFile(
                        this,
                        "ru.galratec.onepoint.provider", it.file), "application/pdf")

                intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                // + adds the read grant on top of NO_HISTORY, since the two flags are distinct
                // bits. The viewer stays off the back stack but can still read the content URI.
                intent.flags = intent.flags + Intent.FLAG_GRANT_READ_URI_PERMISSION

                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // No installed app handles application/pdf. Other failures are only printed.
                ToastMessage("Не установлено приложений способных открыть файл").post()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * The PDF of the photos is kept as OnePoint.FileUtils.pdfFile: upload it as a new unit.
     */
    fun onFileReady() = deploy()


    /**
     * With no barcode, a new regunit is created and its guid serves as the barcode for DeployPDF.
     * A given barcode skips creation, so deploy("123") goes straight to startDeploy("123").
     */
    fun deploy(existedBarCode: String? = null) {
        progressView?.visibility = View.VISIBLE

        if(existedBarCode == null) {
            Log.e("TIMELOG", "начало создаем единицу " + System.currentTimeMillis())
            CreateRegunit().execute {
                Log.e("TIMELOG", "единица создана. Наинчаем деплой " + System.currentTimeMillis())
                // A null guid from CreateRegunit throws here.
                startDeploy(it.guid!!)
            }
        }
        else{
            startDeploy(existedBarCode)
        }
    }


    /**
     * Without packages, a finished DeployPDF closes the activity at once. With packages, the
     * regunit details are fetched first.
     */
    private fun startDeploy(barCode: String){
        // Everything below runs in DeployPDF's completion callback, once the PDF is uploaded under
        // barCode.
        val request = DeployPDF(this, barCode)


        request.execute {
            val state = OnePoint.OnePointState
            if(state.packagesEnabled()){

                Log.e("TIMELOG", "Работа с ШК. Начало. Получаем информацию о документе " +
                        System.currentTimeMillis())

                GetRegunitDetails(barCode).execute {
                    val packageCode = state.packageCode
                    // An existing package code is kept. A blank one takes packageValue, or bc when
                    // packageValue is null.
                    if(packageCode == null || packageCode.isBlank()){
                        // For example, packageCode "" with packageValue null and bc "A1" becomes
                        // "A1".
                        state.packageCode = it.regunit!!.packageValue ?: it.regunit!!.bc
                    }

                    Log.e("TIMELOG", "Работа с ШК. Информация о документе получена. Обновляем ШК " +
                            System.currentTimeMillis())

                    // The package and barcode logged here come from the server's regunit, not from
                    // state.packageCode.
                    AnalyticEvent(EventName.DeploySuccess)
                        .putParam(ParamKey.CreateDocWithLocation, state.firstLocation.name)
                        .putParam(ParamKey.CreateDocWithSubdivision, state.subdivision?.name)
                        .putParam(ParamKey.CreateDocWithType, state.catalog?.name)
                        .putParam(ParamKey.CreateDocWithPackage, it.regunit!!.packageValue)
                        .putParam(ParamKey.CreateDocWithBarCode, it.regunit!!.bc)
                        .post()

                    // A regunit with no package value is updated with its bc and the deploy
                    // barcode before finishing. Otherwise the activity finishes at once.
                    if(it.regunit!!.packageValue.isNullOrBlank()){
                        UpdateRegunit(it.regunit!!.bc, barCode).execute {
                            finishSuccessfully()
                        }

                    }
                    else{
                        finishSuccessfully()
                    }
                }
            }
            else{
                finishSuccessfully()
            }
        }
    }


    /**
     * Dispatch uses only the runtime type of data; event is not read. Branches are checked in
     * order. Only the error and toast branches move to the UI thread; the others act on the thread
     * that delivers the event.
     */
    override fun handleEvent(event: DeployEvent, data: Any?) {
        if (data is CloseEvent) {
            val state = OnePoint.OnePointState
            // The account carried by the CloseEvent goes into shared state before Home opens. This
            // activity is not finished.
            state.account = data.account

            val intent = Intent(this, Home::class.java)
            startActivity(intent)
        }
        else if (data is ErrorMessage) {
            runOnUiThread { showDeployError(data) }
        }
        else if (data is ToastMessage) {
            runOnUiThread { showToast(data) }
        }
        else if (data is GenericEvent) {
            // Logout clears the stored credentials and auth token. CLEAR_TOP with NEW_TASK keeps
            // screens above Login off the back stack.
            AppPref.putDefaultString(PreferenceKey.Login)
            AppPref.putDefaultString(PreferenceKey.Password)

            OnePoint.OnePointState.authToken = null

            val intent = Intent(this, Login::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)

            finish()
        }
        else if (data is EmptyEvent) {
            // Repeats the deploy using the guid of the regunit that FindRegunitByBC returns as the
            // barcode.
            FindRegunitByBC().execute { startDeploy(it.guid!!) }
        }
        else if (data is DocumentDelete) {
            val dialogTitle =
                if (data.getDocuments().size == 1) "Удалить выбранный документ?" else "Удалить выбранные документы?"
            MaterialAlertDialogBuilder(this)
                .setTitle(dialogTitle)
                .setPositiveButton("УДАЛИТЬ")
                { dialogInterface, _ ->
                   dialogInterface.dismiss()

                    progressView?.visibility = View.VISIBLE
                    // processNextDocument empties this list in place.
                    processNextDocument(data.getDocuments())
                }
                .setNegativeButton("ОТМЕНА")
                { dialogInterface, which ->
                   dismissCancelDialog(dialogInterface, which)
                }.show()
        }
        else if(data is AnalyticEvent){
            val analytics = FirebaseAnalytics.getInstance(this)
            analytics.logEvent(data.getEventName().name, data.getParams())
        }
    }


    /**
     * Takes documents from the end of the list, removing each one and calling GetRegunit with its
     * guid. The next call starts from the callback, so requests run one after another. For
     * example, [a, b] issues b, then a, then calls onEmptyList if this activity implements
     * EmptyListListener.
     */
    private fun processNextDocument(documents: ArrayList<OnePointDocument>){
        if (documents.isNotEmpty()) {
            GetRegunit(documents.removeAt(documents.size - 1).guid).execute {
                processNextDocument(documents)
            }
        }
        else{
            val listener = if (this is EmptyListListener) this else null
            if (listener != null) {
                listener.onEmptyList()
            }
        }
    }


    private fun showToast(data: Any?) {
        progressView?.visibility = View.GONE
        // The cast throws for anything but a ToastMessage. handleEvent calls this only after its
        // type check.
        val message = data as ToastMessage
        val toast = Toast.makeText(this, message.getMessage(resources), Toast.LENGTH_LONG)
        toast.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL, 0, 0)
        toast.show()
    }


    /**
     * Both network error types are logged as DeployFail and titled as network errors. The short
     * variant adds a details button that opens the full message. Any other ErrorMessage shows only
     * its message, with no title and no analytics.
     */
    private fun showDeployError(data: Any?) {
        progressView?.visibility = View.GONE
        val dialogBuilder = MaterialAlertDialogBuilder(this)

        when (data) {
            is MessageOnlyError -> {
                AnalyticEvent(EventName.DeployFail).post()
                dialogBuilder.setTitle("Ошибка сети")
                    .setMessage(data.getMessage(resources))
            }
            is MessageWithShortError -> {
                AnalyticEvent(EventName.DeployFail).post()
                dialogBuilder.setTitle("Ошибка сети")
                    .setMessage(data.getShortMessage(resources))
                    .setNeutralButton("Подробнее") { dialogInterface, which ->
                        showDetailedError(
                            data,
                            dialogInterface,
                            which
                        )
                    }
            }
            else -> {
                dialogBuilder.setMessage((data as ErrorMessage).getMessage(resources))
            }
        }
        dialogBuilder
            .setPositiveButton("Закрыть") { dialogInterface, which ->
                dismissErrorDialog(
                    dialogInterface,
                    which
                )
            }
            .show()
    }


    /**
     * Opens on top of the short dialog. The cast requires data to be an ErrorMessage, which holds
     * for the MessageWithShortError that reaches here.
     */
    private fun showDetailedError(data: Any, dialogInterface: DialogInterface, which: Int) {
        MaterialAlertDialogBuilder(this)
            .setTitle("Ошибка сети")
            .setMessage((data as ErrorMessage).getMessage(resources))
            .setPositiveButton("Закрыть") { dialogInterface, which ->
                dismissDetailsDialog(
                    dialogInterface,
                    which
                )
            }.show()
    }


    /**
     * Closes the question dialog before launching the scanner under SCANNER_REQUEST.
     */
    private fun startCameraScanner(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
        startActivityForResult(
            Intent(
                this,
                SingleCameraActivity::class.java
            ), SCANNER_REQUEST
        )
    }


    /**
     * The PRINT_REQUEST result decides in onActivityResult whether the scanner follows.
     */
    private fun startBarCodeCreation(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
        startActivityForResult(
            Intent(
                this,
                CreateBarCode::class.java
            ), PRINT_REQUEST
        )
    }


    private fun dismissCancelDialog(dialogInterface: DialogInterface,  which: Int) {
        dialogInterface.dismiss()
    }


    private fun dismissDetailsDialog(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
    }


    private fun dismissErrorDialog(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
    }


    /**
     * Logout posts a GenericEvent, which handleEvent turns into clearing credentials and opening
     * Login.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        return if (menuItem.itemId == R.id.menu_logout) {
            GenericEvent().post()
            true
        }
        else{
            super.onOptionsItemSelected(menuItem)
        }
    }


    companion object {
        /**
         * SCANNER_REQUEST is visible across the module, while PRINT_REQUEST is used only in this
         * class.
         */
        internal const val SCANNER_REQUEST = 5
        private const val PRINT_REQUEST = 3
    }
}
