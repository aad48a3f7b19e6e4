/*
 * Base view model that creates its item LiveData and its API request together, the first time
 * items is read. Subclasses implement load to fetch a page and publish the result into the
 * LiveData through peekItems.
 */
package ru.galratec.onepoint.ui.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.network2.ApiRequest

abstract class BaseListModel<ModelData, Request : ApiRequest<*, *>> : ViewModel() {
    private var itemsLiveData: MutableLiveData<ArrayList<ModelData>?>? = null
    private var request: Request? = null
    private var page: Int = Int.MIN_VALUE

    open val items: MutableLiveData<ArrayList<ModelData>?>
        get() {
            if (itemsLiveData == null) {
                itemsLiveData = MutableLiveData()
            }
            if (request == null) {
                request = createRequest()
            }
            return itemsLiveData!!
        }

    abstract fun load(request: Request, page: Int?, lastItem: ModelData?)
    abstract fun createRequest(): Request

    open fun next(page: Int, lastItem: ModelData? = null): BaseListModel<ModelData, Request> {
        // Reading items beforehand is required, since that is what creates the request; otherwise
        // this throws.
        load(request!!, page, lastItem)
        return this
    }

    protected fun peekItems(): MutableLiveData<ArrayList<ModelData>?>? {
        return itemsLiveData
    }

}
