/*
 * Resolves the lazy ViewModelStoreOwner on each call and returns its view-model store or its
 * creation extras, depending on _kind.
 */
package app.viewmodel2

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreProvider(val _source: Lazy<ViewModelStoreOwner>, val _kind: Int) : () -> Any {

    override fun invoke(): Any {
        return when (_kind) {
            17 -> _source.value.viewModelStore
            // Even kinds from 0 to 28 give creation extras. For example, kind 4 with an owner that
            // has no default factory yields Empty, while kind 17, 3 or 30 gets the store.
            0, 2, 4, 6, 8, 10, 12, 14, 16, 18, 20, 22, 24, 26, 28 -> {
                val owner = _source.value
                if (owner !is HasDefaultViewModelProviderFactory) {
                    androidx.lifecycle.viewmodel.CreationExtras.Empty
                } else {
                    owner.defaultViewModelCreationExtras
                }
            }
            else -> _source.value.viewModelStore
        }
    }
}
