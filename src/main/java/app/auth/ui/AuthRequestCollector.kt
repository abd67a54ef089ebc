/*
 * Feeds every auth state from the view model's state flow into a new AuthResultHandler, and
 * suspends until the collecting coroutine is cancelled.
 */
package app.auth.ui

import com.calvavex.auth.AuthActivity
import kotlinx.coroutines.flow.collect

/**
 * Collects firing auth events into [AuthResultHandler]
 */
internal class AuthRequestCollector(private val activity: AuthActivity) {
    suspend fun collect() {
        activity.viewModel.authChannel.collect {
            AuthResultHandler(it, activity).handle()
        }
    }
}
