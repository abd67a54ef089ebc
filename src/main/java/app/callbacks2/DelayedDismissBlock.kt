/*
 * Waits one second, then navigates the view model's controls to Dismiss.
 */
package app.callbacks2

import app.routes.NavigationTarget
import kotlinx.coroutines.delay

class DelayedDismissBlock(private val viewModel: StateHolder) {
    suspend fun run() {
        delay(1000L)
        viewModel.controls.navigate(NavigationTarget.Dismiss)
    }
}
