package app.welsaro

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.TelehealthAnalytics
import app.auth3.AuthCallbackRegistry
import app.prefs.CacheStore
import app.prefs.LocalPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class PreviewViewModel(
    val getStoredCredentials: AuthCallbackRegistry,
    val telehealthRepository: LocalPreferences,
    val networkObserver: CacheStore,
    val analyticsManager: TelehealthAnalytics
) : ViewModel() {

    /**
     * isNetworkConnected is read up front, so the UI has a value before the connectivity flow
     * emits.
     */
    var state = PreviewViewState(
        appointmentStartTimeFormatted = "",
        isEarlyJoiner = false,
        isCameraEnabled = true,
        isMicEnabled = true,
        username = "",
        hideConnectionStatusUpdate = false,
        isAppointmentHost = false,
        isAuthenticationFeatureEnabled = false,
        isAuthenticatedAsClinician = false,
        isNetworkConnected = networkObserver.isConnected()
    )
        /**
         * Writes go through setState, which keeps state and stateFlow in step.
         */
        private set

    val stateFlow = MutableStateFlow(state)

    init {
        // The registered flag stops the same callback from being registered twice when several
        // view models share this observer.
        if (!networkObserver.registered) {
            networkObserver.connectivityManager.value.registerDefaultNetworkCallback(networkObserver.networkCallback)
            networkObserver.registered = true
        }
        viewModelScope.launch { PreviewStateCollector(this@PreviewViewModel).run() }
        // The stored credential name wins over the saved username. Being authenticated as a
        // clinician depends only on credentials existing.
        val credentials = getStoredCredentials.authDataSource.getCredentials()
        setState(
            state.copy(
                isCameraEnabled = telehealthRepository.isCameraEnabled(),
                isMicEnabled = telehealthRepository.isMicEnabled(),
                username = credentials?.name ?: telehealthRepository.getUsername(),
                isAuthenticationFeatureEnabled = telehealthRepository.isFeatureEnabled("feature_th_clinician_auth"),
                isAuthenticatedAsClinician = credentials != null
            )
        )
    }

    fun setState(newState:PreviewViewState) {
        state = newState
        stateFlow.value = newState
    }

    /**
     * Stops the shared network observer when this view model is cleared.
     */
    override fun onCleared() {
        networkObserver.stop()
    }
}
