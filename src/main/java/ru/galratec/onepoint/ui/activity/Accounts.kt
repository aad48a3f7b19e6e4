/*
 * Shows a list of organizations for the user to pick from. OrganizationsLoader starts a
 * GetOrganization request and passes the returned organizations to peekItems(). setItems wraps
 * each organization in an AccountItem and fills the list. The screen closes when a CloseEvent
 * arrives.
 */
package ru.galratec.onepoint.ui.activity

import android.os.Bundle
import android.view.Menu
import events.DeployEvent
import app.analytics.CloseEvent
import items.AccountItem
import app.network.GetOrganization
import onepoint.OnePointOrganization
import ru.galratec.onepoint.R

class Accounts : BaseListActivity<Accounts.OrganizationsLoader, OnePointOrganization, AccountItem>() {

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        supportActionBar?.setTitle(R.string.organization_select_label)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_accounts
    }

    override fun createModel(): OrganizationsLoader {
        return OrganizationsLoader()
    }

    override fun setItems(values: List<OnePointOrganization>?, forceUpdate: Boolean) {
        // A null or empty result returns early and leaves the current list as it is.
        if (values.isNullOrEmpty())
            return
        val items = ArrayList<AccountItem>(values.size)
        for (value in values) {
            items.add(AccountItem(value))
        }
        // The first non-empty batch replaces the list. Later batches are added to the end.
        if (itemList.itemCount == 0) {
            itemList.setNewList(items)
        } else {
            itemList.addAll(items)
        }
    }

    override fun handleEvent(o: DeployEvent, data: Any?) {
        // The base handling always runs first. Only a CloseEvent then finishes the activity.
        super.handleEvent(o, data)
        if (data is CloseEvent) {
            finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_logout, menu)
        return true
    }

    class OrganizationsLoader : BaseListModel<OnePointOrganization, GetOrganization>() {
        override fun createRequest(): GetOrganization {
            // The request is executed while it is being created. Its callback posts the
            // organizations, and the !! throws if peekItems() returns null.
            return GetOrganization().also { request ->
                request.execute {
                    this.peekItems()!!.postValue(it.organizations)
                }
            }
        }

        /**
         * Left empty because loading happens through the callback in createRequest.
         */
        override fun load(request: GetOrganization, what: Int?, obj: OnePointOrganization?) {}
    }
}
