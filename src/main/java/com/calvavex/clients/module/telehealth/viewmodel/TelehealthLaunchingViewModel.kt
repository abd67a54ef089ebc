package com.calvavex.clients.module.telehealth.viewmodel

import app.meeting2.RemoteDataRepository
import com.calvavex.clients.core.base.viewmodel.BaseViewModel
import com.calvavex.shared.models.BaseConnectionInformation
import common.provider.LaunchTelehealthRoutine
import common.provider.TelehealthState
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.instance
import strings.StringProvider
import valvidor.ClientNameInitializer

/**
 * Opens a telehealth call from its link: [LaunchTelehealthRoutine] loads the link's connection
 * information into [connectionInformation] and posts [TelehealthState.DefaultProvider], on which the
 * screen opens the waiting room.
 */
class TelehealthLaunchingViewModel(override val di: DI) : BaseViewModel<TelehealthState>(), DIAware {
    val clientNameInitializer: Lazy<ClientNameInitializer> = lazy { di.direct.instance() }
    val remoteDataRepository: Lazy<RemoteDataRepository> = lazy { di.direct.instance() }
    val stringProvider: Lazy<StringProvider> = lazy { di.direct.instance() }

    var connectionInformation: BaseConnectionInformation? = null

    fun postState(state: TelehealthState) = pushState(state)

    suspend fun launchTelehealth(url: String) = LaunchTelehealthRoutine(this, url).invoke()
}
