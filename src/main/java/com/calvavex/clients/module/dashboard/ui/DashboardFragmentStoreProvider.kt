/*
 * Returns a value from the fragment's host activity chosen by type (0 view-model store, 1 creation
 * extras, 2 default factory), otherwise the fragment itself; requireActivity throws if detached.
 */
package com.calvavex.clients.module.dashboard.ui

class DashboardFragmentStoreProvider(
    private val fragment: DashboardFragment,
    private val type: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (type) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().defaultViewModelProviderFactory
            else -> fragment
        }
    }
}
