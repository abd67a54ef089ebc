/*
 * Runs both clears concurrently in the caller's scope, each under its own lock, and returns only
 * after both jobs have finished.
 */
package app.session

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object SyncAllTask {

    suspend fun run(scope: CoroutineScope) {
        val pagesJob = scope.launch { ClearPagesTask.run() }
        val documentsJob = scope.launch { ClearDocumentsTask.run() }
        pagesJob.join()
        documentsJob.join()
    }
}
