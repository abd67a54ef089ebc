package com.calvavex.clients.core.base.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.kodein.di.DI

/**
 * Builds the screens' view models, each from its constructor that takes the DI container.
 */
class KodeinViewModelFactory(private val di: () -> DI) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        modelClass.getConstructor(DI::class.java).newInstance(di())
}
