package app.auth.flow

import kotlinx.coroutines.flow.combine

/**
 * Combines the three sign-up inputs and publishes whether sign up may proceed.
 */
class SignUpReadinessCoroutine(
    val viewModel: AuthFlowHandler,
) {
    /**
     * combine emits only after each of the three flows has emitted once, then on every later
     * change.
     */
    suspend fun run() {
        combine(
            viewModel.phone,
            viewModel.pin,
            viewModel.data,
            viewModel::determineIsReadyToSignUp,
        ).collect(ActionCollector(viewModel, 0))
    }
}
