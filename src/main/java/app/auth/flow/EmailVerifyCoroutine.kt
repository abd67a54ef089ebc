package app.auth.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * After a one second delay, moves to the email verification step and hands over the email,
 * unless the scope was cancelled meanwhile.
 */
class EmailVerifyCoroutine(
    val onPhaseChange: (AuthStep) -> Unit,
    val onEmailReady: (String) -> Unit,
    val email: String,
) {
    suspend fun run(scope: CoroutineScope) {
        // If cancellation reaches the running coroutine, delay throws and nothing runs.
        delay(1000L)
        // The given scope may be a different one. If it was cancelled during the delay, both
        // callbacks are skipped. The step changes before the email is handed over.
        if (scope.isActive) {
            onPhaseChange(AuthStep.VerifyingEmail)
            onEmailReady(email)
        }
    }
}
