/*
 * A row that shows an organization's name and posts a CloseEvent when it is tapped.
 */
package items

import android.view.View
import android.widget.TextView
import app.analytics.CloseEvent
import onepoint.OnePointOrganization
import ru.galratec.onepoint.R

/**
 * An organization row; a tap chooses it.
 */
class AccountItem(val organization: OnePointOrganization) : BaseItem(R.layout.item_account) {
    override fun bind(view: View) {
        (view as TextView).text = organization.name
        // This replaces the tap handler FastAdapter set, so taps on these rows never reach
        // onClickListener.
        view.setOnClickListener { CloseEvent(organization).post() }
    }
}
