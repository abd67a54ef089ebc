/*
 * Lazily supplies either the owner's view model store (kind 1) or its default creation extras.
 * When the owner has no default factory, it falls back to empty extras. Any kind other than 0 or 1
 * behaves like 0.
 */
package app.billing.payment4

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import app.lifecycle.extras.CreationExtrasDefaults

class ViewModelStoreLambda(
    val source: Lazy<ViewModelStoreOwner>,
    val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> (source.value as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelCreationExtras
                ?: CreationExtrasDefaults.EMPTY
            1 -> source.value.viewModelStore
            else -> (source.value as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelCreationExtras
                ?: CreationExtrasDefaults.EMPTY
        }
    }
}
