package app.lifecycle.extras

import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Lifecycle's empty creation extras (androidx.lifecycle.viewmodel.CreationExtras.Empty), under the
 * name the view-model store lambdas use.
 */
object CreationExtrasDefaults {
    val EMPTY: CreationExtras get() = CreationExtras.Empty
}
