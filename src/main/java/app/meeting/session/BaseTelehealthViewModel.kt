/*
 * Base view model for video-stream screens that resolves the telehealth repository from DI and
 * exposes three values captured once at construction: whether "feature_th_clinician_auth" is
 * enabled, current connectivity, and a publisher event flow starting at InitState.
 */
package app.meeting.session

import androidx.lifecycle.MutableLiveData
import com.calvavex.shared.models.THEvent
import com.calvavex.shared.repo.THNetworkObserver
import com.calvavex.shared.repo.TelehealthRepository
import kotlinx.coroutines.flow.MutableStateFlow
import org.kodein.di.DI
import org.kodein.di.direct
import org.kodein.di.instance

abstract class BaseTelehealthViewModel(
    di: DI,
) : VideoStreamViewModel() {
    val telehealthRepository: TelehealthRepository by di.instance()

    val stateFlowHolder = MutableLiveData(telehealthRepository.isFeatureEnabled("feature_th_clinician_auth"))

    val connectedFlag = MutableLiveData(di.direct.instance<THNetworkObserver>().isConnected())
    val initStateFlow = MutableStateFlow<THEvent.PublisherEvent>(THEvent.PublisherEvent.InitState)
}
