/*
 * Fetches a record by the request's id through the owner's repository. On success it either
 * returns the record's details to the previous screen or restarts the flow; on failure it passes
 * the error to owner.onFailure.
 */
package app.payment6

import app.linkscreens.FlowScreen
import app.requests.RequestBody
import app.requests.RequestWithId
import app.callbacks2.SelectEvent
import kotlinx.coroutines.CoroutineScope

public class PaymentRequestCoroutine public constructor(
    private val owner: PaymentViewModel,
    private val request: RequestBody,
) {
    public suspend fun run(scope: CoroutineScope) {
        // The cast throws ClassCastException if request is any RequestBody other than
        // RequestWithId.
        val result = owner.repository.fetch((request as RequestWithId).id)
        result.fold(onSuccess = {
            val flowState = owner.navigator
            val controller = flowState.navController
            // Only hand the result back when there is an earlier screen to return to
            if (controller != null && controller.backStack.size > 2) {
                // Example: a back stack of 3 entries comes here, setting the result and then
                // finishing. A stack of 2 entries or a null controller goes to FlowScreen.Start
                // instead.
                flowState.setResult(SelectEvent(it.details))
                flowState.finish(false)
            } else {
                flowState.navigateTo(FlowScreen.Start, true)
            }
        }, onFailure = {
            owner.onFailure(it)
        })
    }
}
