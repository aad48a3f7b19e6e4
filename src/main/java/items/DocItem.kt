/*
 * A row for one OnePointDocument, which the row's DocBaseLayout draws.
 */
package items

import android.view.View
import onepoint.OnePointDocument
import ru.galratec.onepoint.R
import ru.galratec.onepoint.ui.view.DocBaseLayout

/**
 * A document row of a package.
 */
class DocItem(val model: OnePointDocument) : BaseItem(R.layout.item_document) {
    /**
     * The root of item_document must be a DocBaseLayout, or the cast throws.
     */
    override fun bind(view: View) = (view as DocBaseLayout).bind(model)
}
