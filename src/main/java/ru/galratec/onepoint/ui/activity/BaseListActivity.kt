/*
 * Base screen that binds a model's item list to a vertical RecyclerView. onCreate attaches the
 * adapter to the list view, hides the optional empty view and observes model.items. Every list the
 * model emits goes to the subclass's setItems with clear set to true. Subclasses supply the model
 * and the item binding, and may call showEmptyState to switch between the list and the empty view.
 */
package ru.galratec.onepoint.ui.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.ItemAdapter
import app.deploy.DeployActivity
import fastadapter.FastAdapter
import fastadapter.FastItem
import ru.galratec.onepoint.R

abstract class BaseListActivity<Model : BaseListModel<ModelData, *>, ModelData, ListItem : FastItem<*>>
    : DeployActivity() {

    private var recyclerView: RecyclerView? = null
    private var emptyView: View? = null

    private val items = ItemAdapter<ListItem>()
    protected val adapter = FastAdapter.with(items)
    protected val itemList: ItemAdapter<ListItem> get() = items
    /**
     * createModel runs once, while this base class is being constructed, before onCreate.
     */
    protected val model: Model = createModel()


    protected open fun showEmptyState(show: Boolean) {
        if (show) {
            recyclerView?.visibility = View.GONE
            emptyView?.visibility = View.VISIBLE
        } else {
            recyclerView?.visibility = View.VISIBLE
            emptyView?.visibility = View.GONE
        }
    }

    abstract fun setItems(data: List<ModelData>?, clear: Boolean)

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // The layout must contain android.R.id.list; unlike the empty view, it is not
        // null-checked.
        recyclerView = (findViewById<RecyclerView>(android.R.id.list))
            .also {
                it.adapter = adapter
                it.layoutManager = LinearLayoutManager(this)
            }

        emptyView = findViewById<View>(android.R.id.empty)
            ?.also {
                it.visibility = View.GONE
            }

        model.items.observe(this) {
            setItems(it, true)
        }
    }

    override fun getLayoutResId(): Int =
        R.layout.activity_home

    abstract fun createModel(): Model
}
