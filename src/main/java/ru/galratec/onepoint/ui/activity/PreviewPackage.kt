package ru.galratec.onepoint.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.deploy.DeployActivity
import app.deploy.EmptyListListener
import documents.GetDocumentTypes
import items.DocItem
import items.TypeItem
import onepoint.OnePointDocument
import onepoint.OnePointCatalog
import adapters.ItemAdapter
import fastadapter.FastAdapter
import app.network.GetDocuments
import ru.galratec.onepoint.OnePoint
import ru.galratec.onepoint.R

/**
 * Shows the document type grid and the documents of the package named by the current package code.
 */
class PreviewPackage : DeployActivity(), EmptyListListener {

    private var typesGrid: RecyclerView? = null
    private var docsList: RecyclerView? = null
    private var emptyView: View? = null

    private val typeItems = ItemAdapter<TypeItem>()
    private val docItems = ItemAdapter<DocItem>()

    // Скрываем прогресс, когда загружены и документы, и типы
    private fun updateEmptyVisibility() {
        // hasDocs is false only while the document list is empty and the empty view is hidden. A
        // null result shows the empty view, so it counts as loaded.
        val hasDocs  = !(docItems.itemCount <= 0 && emptyView?.visibility != View.VISIBLE)
        val hasTypes = typeItems.itemCount > 0

        if (hasDocs && hasTypes) {
            progressView?.visibility = View.GONE
        }
    }

    /**
     * Reports RESULT_OK to the caller, clears the shown documents and reloads them for the current
     * package code.
     */
    override fun onEmptyList() {
        setResult(RESULT_OK)
        docItems.clear()
        ViewModelProvider(this).get(PreviewPackageModel::class.java).loadDocs()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A scanner result of RESULT_OK clears the chosen catalog before the list is reloaded.
        if (requestCode == SCANNER_REQUEST && RESULT_OK == resultCode) {
            //успешный результат, перезагружаем список
            OnePoint.OnePointState.catalog = null
            onEmptyList()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        supportActionBar?.run {
            // The title falls back to "Новый пакет" while no package code is set.
            setTitle(OnePoint.OnePointState.packageCode ?: "Новый пакет")
        }
        emptyView = findViewById(android.R.id.empty)

        docsList = findViewById(R.id.listDocs)
        typesGrid = findViewById(R.id.listTypes)

        val md = ViewModelProvider(this).get(PreviewPackageModel::class.java)

        // Новый пакет
        findViewById<View>(R.id.finish).setOnClickListener {
            onBackPressed()
        }

        findViewById<View>(R.id.createPhoto).setOnClickListener {
            askHasBarCode()
        }

        // *****************************************************************************************
        // Типы документов
        // *****************************************************************************************

        val adaptType = FastAdapter.with(typeItems)
        adaptType.onClickListener = { _, _, item, _ ->
            OnePoint.OnePointState.catalog = item.model
            askHasBarCode()
            true
        }

        typesGrid?.run {
            this.adapter = adaptType
            this.layoutManager = GridLayoutManager(context, 3)
        }

        md.getTypes().observe(this) { items ->
            typeItems.addAll(items.map { TypeItem(it) })
            updateEmptyVisibility()
        }


        // *****************************************************************************************
        // Текущий пакет
        // *****************************************************************************************

        val adapt = FastAdapter.with(docItems)
        adapt.onClickListener = { _, _, item, _ ->
            document = item.model
            openPdf()
            true
        }

        docsList?.run {
            this.adapter = adapt
            this.layoutManager = LinearLayoutManager(context)
        }

        md.getDocs().observe(this) { items ->
            if (items == null) {
                // A null list arrives without a package code (see loadDocs). The code is cleared
                // and the empty view shown.
                OnePoint.OnePointState.packageCode = null
                emptyView?.visibility = View.VISIBLE
            }
            else {
                emptyView?.visibility = View.GONE
                docItems.addAll(items.map { DocItem(it) })
            }
            updateEmptyVisibility()
        }
    }

    override fun onDestroy() {
        typeItems.clear()
        docItems.clear()
        super.onDestroy()
    }

    override fun getLayoutResId(): Int =
        R.layout.activity_preview_package

    class PreviewPackageModel : ViewModel() {
        private var types: MutableLiveData<ArrayList<OnePointCatalog>>? = null
        private var docs: MutableLiveData<ArrayList<OnePointDocument>?>? = null

        /**
         * Every call starts a new load, even when the LiveData already exists.
         */
        fun getDocs(): MutableLiveData<ArrayList<OnePointDocument>?> {
            if (docs == null) {
                docs = MutableLiveData()
            }
            loadDocs()
            return docs!!
        }

        fun getTypes(): MutableLiveData<ArrayList<OnePointCatalog>> {
            if (types == null) {
                types = MutableLiveData()
            }
            // Types are fetched again on every call.
            GetDocumentTypes().execute {
                types?.postValue(it.types)
            }
            return types!!
        }

        fun loadDocs() {
            // Without a package code, null is posted, which the activity shows as an empty package.
            if (OnePoint.OnePointState.packageCode == null) {
                docs?.postValue(null)
            }
            else {
                GetDocuments(OnePoint.OnePointState.packageCode).execute {
                    docs?.postValue(it.getDocuments())
                }
            }
        }

    }
}
