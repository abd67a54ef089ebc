package com.calvavex.clients.module.dashboard.ui

import android.os.Bundle
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.calvavex.clients.R
import app.navigation.EulaDestination
import app.navigation.loadDashboard
import kotlinx.coroutines.launch

internal class DashboardNavigationListener(private val activity: DashboardActivity) : NavController.OnDestinationChangedListener {

    /**
     * Update the visibility of top app bar and drawer
     * depending on the destination of navigation
     *
     * @param controller NavigationController
     * @param destination NavDestination
     */
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        // Only the dashboard destination shows the action bar; every other destination hides it.
        when (destination.id) {
            R.id.navDashboard -> {
                activity.supportActionBar?.show()
                val model = activity.viewModel
                // The current client's record is read on the calling thread. If it has not accepted
                // the EULA, the user is sent to the EULA instead of loading the dashboard.
                if (model.authRecordRepository.findCurrentRecord()?.eulaAgreementAccepted == true) {
                    // loadData(false) runs on the io dispatcher so the load stays off the caller's
                    // thread.
                    model.viewModelScope.launch(model.dispatchers.io()) {
                        model.loadDashboard(false)
                    }
                } else {
                    model.navigate(EulaDestination)
                }
            }

            else -> activity.supportActionBar?.hide()
        }

        // the drawer stays locked closed on the listed destinations
        val drawerLockMode = if (DashboardActivity.drawerDestinationIds.contains(destination.id)) {
            DrawerLayout.LOCK_MODE_LOCKED_CLOSED
        } else {
            DrawerLayout.LOCK_MODE_UNLOCKED
        }
        activity.binding.drawerLayout.setDrawerLockMode(drawerLockMode)
    }
}
