/*
 * Base for telehealth view models: it holds a connection test state flow, injects a string
 * provider and a network observer, and refreshes when the network reports a disconnect. Subclasses
 * supply refreshState.
 */
package telehealth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di.kodein.DiContext
import app.di.kodein.diInstance
import com.calvavex.shared.repo.THNetworkObserver
import com.calvavex.telehealth.common.StringProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

@Suppress("UNCHECKED_CAST")
abstract class BaseTelehealthViewModel(di: DiContext) : ViewModel() {
    var progress = 0f
    var refreshing = false
    var refreshJob: Job? = null

    /**
     * Both injected properties resolve through a token's superType, so the lookup uses the full
     * generic type.
     */
    val stringProvider: StringProvider by diInstance(
        di,
        GenericJVMTypeTokenDelegate(
            typeToken(StringProviderTypeToken(0).superType) as JVMTypeToken<StringProvider>,
            StringProvider::class.java
        ),
        null
    )
    internal val networkObserver: THNetworkObserver by diInstance(
        di,
        GenericJVMTypeTokenDelegate(
            typeToken(NetworkObserverTypeToken(0).superType) as JVMTypeToken<THNetworkObserver>,
            THNetworkObserver::class.java
        ),
        null
    )

    abstract suspend fun refreshState()

    /**
     * onCleared resets resultScore to this same -1.
     */
    val state = MutableStateFlow(ConnectionTestViewState(false, false, -1.0f, "", "", "", null))

    suspend fun refresh() = refreshInternal()

    /**
     * The collector runs until viewModelScope is cancelled. The isRegistered check skips
     * registration on an observer that is already registered.
     */
    init {
        viewModelScope.launch {
            observeConnectionContinuation(this@BaseTelehealthViewModel)
        }
        val observer = networkObserver
        if (!observer.isRegistered) {
            observer.connectivityManager.registerDefaultNetworkCallback(observer.networkCallback)
            observer.isRegistered = true
        }
    }

    /**
     * refreshState runs to completion first. Only then is refreshJob cancelled, the state set to
     * not running with a close payload, and refreshing cleared.
     */
    suspend fun refreshInternal() {
        refreshState()
        refreshJob?.cancel()
        state.value = state.value.copy(isRunning = false, cancellationPayload = ConnectivityTestClosePayload(null))
        refreshing = false
    }

    /**
     * Clears all state texts and the payload, cancels any job and unregisters the network
     * callback.
     */
    override fun onCleared() {
        state.value = state.value.copy(
            isRunning = false,
            resultScore = -1.0f,
            connectionTestTitle = "",
            connectionTestResultMessage = "",
            connectionTestResultTips = "",
            cancellationPayload = null
        )
        refreshJob?.cancel()
        networkObserver.unregister()
    }
}
