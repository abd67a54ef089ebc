/*
 * Starts collectLatest with a RepositorySnapshot of repository as the source and a
 * RepositoryActionTask carrying action as the handler, suspending until that call returns.
 */
package app.ui.compose

import actions.ActionType
import flows.FlowCollection

/**
 * Suspend task that hands the repository's values and the action task to [FlowCollection.collectLatest].
 */
class LoadTask(val repository: FlowRepository, val action: ActionType) :
    suspend () -> Unit {

    override suspend fun invoke() {
        val repository = this.repository
        FlowCollection.collectLatest(RepositorySnapshot(repository, 0), RepositoryActionTask(repository, action))
    }
}
