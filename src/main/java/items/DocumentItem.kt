package items

import android.view.View
import onepoint.OnePointDocument
import ru.galratec.onepoint.R
import ru.galratec.onepoint.ui.view.DocBaseLayout

/**
 * A document row of Home; isLastPackage tells that it belongs to the package of the row above.
 */
class DocumentItem(val isLastPackage: Boolean, val document: OnePointDocument) : BaseItem(R.layout.item_document) {
    override fun bind(view: View) = (view as DocBaseLayout).bind(document)
}
