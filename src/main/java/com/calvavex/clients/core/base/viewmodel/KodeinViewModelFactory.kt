package com.calvavex.clients.core.base.viewmodel

import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import org.kodein.di.DI

/**
 * Builds the screens' view models, each from its constructor that takes the DI container, and any
 * other (a library's own, such as the biometric prompt's) as the default factory does.
 */
class KodeinViewModelFactory(private val di: () -> DI) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        modelClass.getConstructor(DI::class.java).newInstance(di())

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
        if (modelClass.constructors.any { it.parameterTypes.contentEquals(arrayOf(DI::class.java)) }) create(modelClass)
        else SavedStateViewModelFactory().create(modelClass, extras)
}
