/*
 * A Function0 that dispatches on index to return view-model plumbing from its owner. The listed
 * odd indices and 28 return the owner's default CreationExtras, or Empty when the owner provides
 * none; 26 runs a Unit callback; every other index returns the owner's viewModelStore.
 */
package app.di

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ViewModelStoreProvider(
    val owner: Any,
    val index: Int
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        when (index) {
            1, 3, 5, 7, 9, 11, 13, 15, 17, 19, 21, 23, 25, 28 -> {
                // Reading value resolves the Lazy owner on the first call.
                val value = (owner as Lazy<ViewModelStoreOwner>).value
                return (value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
            26 -> {
                (owner as Function0<Unit>).invoke()
                return Unit
            }
            else -> return (owner as Lazy<ViewModelStoreOwner>).value.viewModelStore
        }
    }
}
