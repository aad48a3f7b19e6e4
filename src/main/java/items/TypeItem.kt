package items

import android.view.View
import android.widget.TextView
import onepoint.OnePointCatalog
import ru.galratec.onepoint.R

/**
 * A cell of the document type grid.
 */
class TypeItem(val model: OnePointCatalog) : BaseItem(R.layout.item_type) {
    override fun bind(view: View) {
        (view as TextView).text = model.name
    }
}
