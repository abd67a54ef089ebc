/*
 * Captures THNetworkObserver as a Kodein TypeReference; BaseTelehealthViewModel builds its
 * observer lookup from this.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package telehealth

import com.calvavex.shared.repo.THNetworkObserver
import org.kodein.type.TypeReference

class NetworkObserverTypeToken() : TypeReference<THNetworkObserver>() {
    constructor(ignored: Int) : this()
}
