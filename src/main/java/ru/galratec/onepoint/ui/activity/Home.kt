/*
 * Shows the account's documents for a chosen type and folder, and lets the user open them, select
 * them for deletion or create new ones. Loading runs as a chain: onPostCreate registers observers
 * and asks the view model for types. The types observer selects the first type and asks for
 * folders. The folders observer selects the first folder and, when the auto-download preference is
 * on, requests page 0 of documents, which setItems turns into rows. The current type, folder and
 * package code live in OnePoint.OnePointState, which the view model writes and the click handlers
 * read.
 */
package ru.galratec.onepoint.ui.activity

import app.analytics.AnalyticEvent
import app.analytics.DocumentDelete
import app.analytics.EventName
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.CheckBox
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import fastadapter.ItemHolder
import fastadapter.SelectionListener
import messages.ErrorMessage
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jaredrummler.materialspinner.MaterialSpinner
import items.DocumentItem
import app.deploy.EmptyListListener
import app.network.GetDocuments
import app.network.GetFolders
import app.network.GetTypes
import onepoint.OnePointDocument
import onepoint.OnePointFolder
import onepoint.OnePointType
import prefs.AppPref
import app.level.Level
import ru.galratec.onepoint.OnePoint
import ru.galratec.onepoint.R
import ru.galratec.onepoint.ui.view.control.ControlButton
import app.res.PreferenceKey

class Home : BaseListActivity<Home.DocumentsViewModel, OnePointDocument, DocumentItem>(), EmptyListListener {
    private var deleteView: View? = null
    private var docsTypeSpinner: MaterialSpinner? = null
    private var docsFolderSpinner: MaterialSpinner? = null
    /**
     * Set when a launched activity returns success; onResume consumes it to reload the list once.
     */
    private var autoDownloadPending = false

    override fun getLayoutResId(): Int = R.layout.activity_home

    override fun createModel(): DocumentsViewModel = DocumentsViewModel()

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        return true
    }

    /**
     * Called with 0 when types first arrive and with the picked position on every type change. It
     * drops any selection, stores the type, relabels the add button and sets up selection for the
     * package mode. It then requests folders, whose observer selects a folder and may reload
     * documents.
     */
    private fun refreshDocuments(position: Int) {
        if (deleteView?.visibility == View.VISIBLE) {
            adapter.selectExtension.deselect()
            deleteView?.visibility = View.GONE
        }

        model.selectType(position)
        val packagesEnabled = OnePoint.OnePointState.packagesEnabled()
        val control = findViewById<ControlButton>(R.id.add)
        control.setLabel(resources.getString(
            when {
                packagesEnabled -> R.string.create_document_to_package
                else -> R.string.create_document
            }
        ))

        // Selection is enabled only for a type without packages; with them, taps open packages.
        val selectMode = !packagesEnabled
        // isSelectable is only ever switched on here, never back off, while the other selection
        // switches follow selectMode on every call.
        if (!adapter.selectExtension.isSelectable && selectMode) {
            adapter.selectExtension.isSelectable = selectMode
        }

        val selectExtension = adapter.selectExtension
        selectExtension.multiSelect = selectMode
        selectExtension.selectOnLongClick = selectMode
        selectExtension.allowDeselection = selectMode
        selectExtension.selectWithItemUpdate = selectMode
        selectExtension.selectionListener = object : SelectionListener<DocumentItem> {
            override fun onSelected(item: DocumentItem, selected: Boolean) {
                // The delete bar shows while at least one row is selected, and the auto-download
                // check box is disabled for as long as it shows.
                deleteView?.visibility =
                    when {
                        adapter.selectExtension.selectedItems.isEmpty() -> View.GONE
                        else -> View.VISIBLE
                    }

                findViewById<CheckBox>(R.id.enableLoadingDocs).apply {
                    isEnabled = deleteView?.visibility == View.GONE
                }
            }
        }

        model.loadFolders()
    }

    /**
     * Runs after folders arrive and on every check box change, and reads the preference fresh each
     * time.
     */
    private fun updateAutoDownloadView() {
        val active = AppPref.getBoolean(PreferenceKey.AutoDownloadingDocs)
        // Stores the folder that the spinner shows; a reload follows only when the preference is on.
        model.selectFolder(docsFolderSpinner!!.selectedIndex, active)
        // When the preference is off nothing is hidden here; hiding the list is left to the
        // observers in onPostCreate.
        if (active) {
            progressView?.visibility = View.VISIBLE
            findViewById<View?>(R.id.listData)?.visibility = View.VISIBLE
        }
    }

    /**
     * The request code is not checked, so a successful result from any activity started for a
     * result sets the flag. The reload waits for onResume, which Android runs after this callback.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful result turns automatic document loading on
        if (resultCode == Activity.RESULT_OK) {
            AppPref.putBoolean(PreferenceKey.AutoDownloadingDocs, true)
            autoDownloadPending = true
        }
    }

    /**
     * A null or empty page shows the empty state and leaves both itemList and the click listener
     * untouched.
     */
    override fun setItems(list: List<OnePointDocument>?, newRequest: Boolean) {
        progressView?.visibility = View.GONE

        if (list.isNullOrEmpty()) {
            showEmptyState(true)
        } else {
            // Reinstalled on every non-empty load, and returns true to mark the click handled.
            // packagesEnabled is read at tap time, not when the listener is set.
            adapter.onClickListener = { _: View?, _: ItemHolder<DocumentItem>, item: DocumentItem, position: Int ->
                val state = OnePoint.OnePointState

                // With packages, a tap opens the package of the tapped document, passing it
                // through state.packageCode.
                if (state.packagesEnabled()) {
                    state.packageCode = item.document.packageOrBc
                    startActivityForResult(Intent(this, PreviewPackage::class.java), 4)
                } else {
                    // While the delete bar is visible, a tap toggles selection instead of opening,
                    // so selection can grow without long presses.
                    if (deleteView?.visibility == View.VISIBLE) {
                        adapter.selectExtension.toggleSelection(position)
                    } else {
                        // openPdf receives the document through the inherited document property.
                        document = item.document
                        openPdf()
                    }
                }

                true
            }

            // Rows keep list order. For packageOrBc values A, A, B the flags are false, true,
            // false. The first row compares against null, so its flag is true only if its own
            // packageOrBc is null.
            var lastDocument: OnePointDocument? = null
            val items = mutableListOf<DocumentItem>().apply {
                list.forEach { document ->
                    // Flags a document that belongs to the same package as the previous one
                    add(DocumentItem(
                        isLastPackage = lastDocument?.packageOrBc == document.packageOrBc,
                        document = document
                    ))
                    lastDocument = document
                }
            }

            itemList.setNewList(items)
            showEmptyState(false)
        }
    }

    override fun onBackPressed() {
        // Without packages, back first hides a shown delete bar; only a second press leaves.
        if (!OnePoint.OnePointState.packagesEnabled() && deleteView?.visibility != View.GONE) {
            adapter.selectExtension.deselect()
            deleteView?.visibility = View.GONE
        } else {
            super.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Confirming restarts through restartWithLanguage with Login; declining only dismisses
            // the dialog.
            R.id.menu_change_lang -> MaterialAlertDialogBuilder(this)
                .setTitle(R.string.alert_change_lang)
                .setMessage(R.string.alert_change_lang_message)
                .setNegativeButton(R.string.no_change_lang) { d: DialogInterface, _: Int -> d.dismiss() }
                .setPositiveButton(R.string.yes_change_lang) { _: DialogInterface, _: Int -> restartWithLanguage(Login::class.java) }
                .show()
            // The preference stores a compression percent, not an index. Level.indexOfLevel maps
            // it to the preselected row, and the chosen row maps back through
            // Level.levels[which].percent before the dialog closes.
            R.id.menu_quality -> MaterialAlertDialogBuilder(this)
                .setTitle(R.string.alert_change_quality)
                .setSingleChoiceItems(
                    Level.labels,
                    Level.indexOfLevel(AppPref.getInt(PreferenceKey.QualityCompress))
                ) { dialogInterface: DialogInterface, which: Int ->
                    AppPref.putInt(PreferenceKey.QualityCompress, Level.levels[which].percent)
                    dialogInterface.dismiss()
                }
                .show()
            else -> return super.onOptionsItemSelected(item)
        }

        // Both handled items return true so the click is not passed on.
        return true
    }

    /**
     * The spinners, delete bar, observers and listeners that the load chain touches are all set up
     * before loadTypes starts it.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        supportActionBar?.setTitle(OnePoint.OnePointState.accountName)

        docsTypeSpinner = findViewById<MaterialSpinner>(R.id.docsType)
        // A user pick of type shows the progress view and restarts the chain through
        // refreshDocuments.
        docsTypeSpinner!!.setOnItemSelectedListener { _: MaterialSpinner?, position: Int, _: Long, _: Any? ->
            progressView?.visibility = View.VISIBLE
            refreshDocuments(position)
            AnalyticEvent(EventName.HistoryDocsChangeType).post()
        }

        docsFolderSpinner = findViewById<MaterialSpinner>(R.id.docsFolder)
        // Unlike updateAutoDownloadView, a manual folder pick reloads documents whatever the
        // preference says.
        docsFolderSpinner!!.setOnItemSelectedListener { _: MaterialSpinner?, position: Int, _: Long, _: Any? ->
            progressView?.visibility = View.VISIBLE
            model.selectFolder(position, true)
            AnalyticEvent(EventName.HistoryDocsChangeFolder).post()
        }

        findViewById<View>(R.id.add).setOnClickListener {
            val state = OnePoint.OnePointState
            // Cleared so that a code set by an earlier item tap does not reach PreviewPackage
            // from this button.
            state.packageCode = null

            if (state.packagesEnabled()) {
                startActivityForResult(Intent(this, PreviewPackage::class.java), 4)
            } else {
                askHasBarCode()
            }
        }

        // The delete button removes nothing itself; it posts a DocumentDelete event carrying the
        // document of every selected row.
        deleteView = findViewById<View>(R.id.delete)?.apply {
            setOnClickListener {
                DocumentDelete(
                    *adapter.selectExtension.selectedItems.map { item -> item.document }.toTypedArray()
                ).post()
            }
        }

        // typeData and folderData stay null until the items getter creates them, and then these
        // safe calls register no observer. types is asserted non-null, so posting null would
        // throw.
        model.typeData?.observe(this, Observer { types ->
            val items = types!!.map { it.name }.toTypedArray()
            docsTypeSpinner!!.setItems(*items)
            docsTypeSpinner!!.visibility = View.VISIBLE
            // A newly arrived type list always resets to its first type.
            refreshDocuments(0)

            if (!AppPref.getBoolean(PreferenceKey.AutoDownloadingDocs)) {
                findViewById<View?>(R.id.listData)?.visibility = View.GONE
            }
        })

        model.folderData?.observe(this, Observer { folders ->
            if (folders!!.isEmpty()) {
                // An empty folder list shows an error, opens Accounts and closes this screen
                // before any folder is stored.
                ErrorMessage("\u0414\u043b\u044f \u0432\u044b\u0431\u0440\u0430\u043d\u043d\u043e\u0439 \u043e\u0440\u0433\u0430\u043d\u0438\u0437\u0430\u0446\u0438\u0438 \u043d\u0435 \u043d\u0430\u0439\u0434\u0435\u043d\u043e \u043d\u0438 \u043e\u0434\u043d\u043e\u0439 \u043f\u0430\u043f\u043a\u0438, \u043f\u043e\u0436\u0430\u043b\u0443\u0439\u0441\u0442\u0430, \u0432\u044b\u0431\u0438\u0440\u0435\u0442\u0435 \u0434\u0440\u0443\u0433\u0443\u044e \u043e\u0440\u0433\u0430\u043d\u0438\u0437\u0430\u0446\u0438\u044e")
                    .show()

                startActivity(Intent(this, Accounts::class.java))
                finish()
                return@Observer
            }

            val items = folders.map { it.name }.toTypedArray()
            docsFolderSpinner!!.setItems(*items)
            // Index 0 is set so that updateAutoDownloadView below stores the first folder through
            // selectedIndex.
            docsFolderSpinner!!.setSelectedIndex(0)
            docsFolderSpinner!!.visibility = View.VISIBLE
            progressView?.visibility = View.GONE

            if (!AppPref.getBoolean(PreferenceKey.AutoDownloadingDocs)) {
                findViewById<View?>(R.id.listData)?.visibility = View.GONE
            }
            updateAutoDownloadView()
        })

        model.loadTypes()

        // isChecked is restored before the listener is attached, so the saved value does not
        // trigger updateAutoDownloadView.
        findViewById<CheckBox>(R.id.enableLoadingDocs).apply {
            isChecked = AppPref.getBoolean(PreferenceKey.AutoDownloadingDocs)
            setOnCheckedChangeListener { _, isChecked ->
                AppPref.putBoolean(PreferenceKey.AutoDownloadingDocs, isChecked)
                updateAutoDownloadView()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (autoDownloadPending) {
            autoDownloadPending = false
            // A checked box reloads here; an unchecked one is checked, and its listener shows the
            // list and reloads. The flag is cleared either way.
            val checkBox = findViewById<CheckBox>(R.id.enableLoadingDocs)
            if (checkBox.isChecked) {
                itemList.clear()
                model.next(0)
            } else checkBox.isChecked = true
        }
    }

    /**
     * On an empty-list notice, clears the rows and requests page 0 again for the stored type and
     * folder.
     */
    override fun onEmptyList() {
        itemList.clear()
        model.next(0)
    }

    /**
     * Holds three LiveData streams: documents from the base items, plus types and folders. Each
     * request's callback writes its result into the matching LiveData, which fires the activity's
     * observers.
     */
    class DocumentsViewModel : BaseListModel<OnePointDocument, GetDocuments>() {
        private var typeLiveData: MutableLiveData<ArrayList<OnePointType>?>? = null
        private val typesRequest = GetTypes()
        private var folderLiveData: MutableLiveData<ArrayList<OnePointFolder>?>? = null
        private val foldersRequest = GetFolders()

        /**
         * Reading items is what creates the type and folder holders. Until then typeData and
         * folderData are null, and loadTypes, loadFolders and selectFolder would throw on their
         * !!.
         */
        override val items: MutableLiveData<ArrayList<OnePointDocument>?> get() {
            typeLiveData = typeLiveData ?: MutableLiveData()
            folderLiveData = folderLiveData ?: MutableLiveData()
            return super.items
        }

        public override fun createRequest(): GetDocuments {
            return GetDocuments()
        }

        /**
         * page and query are ignored. The fetched documents replace the value of the base items
         * LiveData reached through peekItems.
         */
        override fun load(request: GetDocuments, page: Int?, query: OnePointDocument?) {
            request.execute(
                callback = { peekItems()!!.value = it.getDocuments() },
            )
        }

        fun loadFolders() {
            foldersRequest.execute(
                callback = { folderData!!.value = it.getFolders() },
            )
        }

        val folderData: MutableLiveData<ArrayList<OnePointFolder>?>?
            get() = folderLiveData

        fun loadTypes() {
            typesRequest.execute(
                callback = { typeData!!.value = it.types },
            )
        }

        val typeData: MutableLiveData<ArrayList<OnePointType>?>?
            get() = typeLiveData

        fun selectFolder(position: Int, reload: Boolean) {
            // Needs folderLiveData created by getItems, and position must be a valid index. Before
            // the folders arrive nothing is stored: their observer selects one then.
            val folder = (folderLiveData!!.value ?: return)[position]
            OnePoint.OnePointState.folder = folder

            if (reload) next(0)
        }

        /**
         * Throws if types have not arrived or position is out of range. Home ignores the returned
         * type.
         */
        fun selectType(position: Int): OnePointType {
            val type = typeLiveData!!.value!![position]
            OnePoint.OnePointState.type = type
            return type
        }
    }
}
