package com.calvavex.clients.module.eula.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.VIEW_MODEL_STORE_OWNER_KEY
import androidx.lifecycle.viewmodel.CreationExtras
import com.calvavex.clients.module.eula.viewmodel.EulaViewModel
import org.kodein.di.DIAware

/**
 * Builds the [EulaViewModel] with the DI of the fragment that owns it.
 */
class EulaViewModelProvider : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
        modelClass.cast(EulaViewModel((extras[VIEW_MODEL_STORE_OWNER_KEY] as DIAware).di))!!
}
