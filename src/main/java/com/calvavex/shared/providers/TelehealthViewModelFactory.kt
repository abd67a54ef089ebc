package com.calvavex.shared.providers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.kodein.di.DI
import org.kodein.di.direct
import org.kodein.type.erased

/**
 * Makes the call screens' view models from the DI container: each view model class is bound there
 * (as a provider) with the dependencies it takes.
 */
class TelehealthViewModelFactory(private val di: DI) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        di.direct.Instance(erased(modelClass))
}
