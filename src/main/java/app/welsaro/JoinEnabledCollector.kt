/*
 * Merges the join view model's enabled flow with the preview state through resolveJoinEnabled and
 * hands each merged value to joinButtonToggler.
 */
package app.welsaro

import com.calvavex.shared.ui.waitingroom.WelsaRoActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

suspend fun joinEnabledCollector(activity: WelsaRoActivity) {
    combine(activity.joinViewModel.enabledFlow, activity.viewModel.state, ::resolveJoinEnabled).collectLatest { isJoinEnabled: Boolean ->
        joinButtonToggler(activity, isJoinEnabled)
        Unit
    }
}
