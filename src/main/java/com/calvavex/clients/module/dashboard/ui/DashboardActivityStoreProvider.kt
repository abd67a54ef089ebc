/*
 * Returns the activity's view-model store when type is 0 and its default view-model creation
 * extras for any other type.
 */
package com.calvavex.clients.module.dashboard.ui

internal class DashboardActivityStoreProvider(
    private val activity: DashboardActivity,
    private val type: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (type) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
