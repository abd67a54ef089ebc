/*
 * Handles a menu-item tap according to the type it was built with: 0 starts composing a new
 * message on the activity view model's scope, while any other type sends the announcement-list
 * event. Every tap reports itself as consumed.
 */
package com.calvavex.clients.module.dashboard.ui

import android.view.MenuItem
import androidx.lifecycle.viewModelScope
import dashboardevents.OpenAnnouncementList
import kotlinx.coroutines.launch

class DashboardMenuItemClickListener(
    private val activity: DashboardActivity,
    private val type: Int
) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (type) {
            0 -> {
                val model = activity.viewModel
                model.viewModelScope.launch {
                    model.composeNewMessage()
                }
            }

            else ->
                activity.viewModel.send(event = OpenAnnouncementList)
        }

        return true
    }
}
