package app.flow

import app.auth.flow.ActionCollector
import androidx.compose.runtime.snapshotFlow
import app.di.ProviderFunction
import state.ComposeState

/**
 * @param source state read by the snapshot flow
 * @param threshold value that a read number plus 5 has to reach before [producer] runs
 * @param producer action function to be executed
 */
internal class CollectFlowAction(
    private val source: ComposeState,
    private val threshold: Int,
    private val producer: () -> Unit
) {

    suspend operator fun invoke() {
        val flow = fj.m_2.j(snapshotFlow(ProviderFunction(source, 21)))
        // Mode 0 selects the numeric check, so snapshot values must be numbers; any value plus 5
        // below threshold is dropped.
        flow.collect(ThresholdFilter(ActionCollector(producer, 4), threshold, 0))
    }
}
