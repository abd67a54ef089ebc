/*
 * Switches a LockScreenViewModel's current lock state to locked whenever collect is called.
 */
package lockscreen2

import com.calvavex.clients.module.lock.viewmodel.LockScreenViewModel
import lockstate.LockStateHolder

class LockScreenStateCollector(private val viewModel: LockScreenViewModel) {

    suspend fun collect() {
        // Throws ClassCastException unless the current lockState value is a LockStateHolder.
        val lock = viewModel.lockState.value as LockStateHolder
        lock.setLocked(true)
    }
}
