/*
 * Watches touch input: each event awaited from the DelayHolder sets the registrar's availability
 * flag to true unless ContentScreen reports that state as pressed.
 */
package app.reservation.flow

import app.ui.touch.DelayHolder
import app.ui.touch.TouchState
import content.ContentScreen

class AvailabilityStateLambda(
  private val viewModel: SelectionRegistrar,
) : suspend (DelayHolder) -> Unit {
  override suspend fun invoke(receiver: DelayHolder): Unit {
    var state = receiver.awaitEvent(TouchState.Initial)
    // There is no exit condition, so the loop only ends when awaitEvent throws, for example on
    // cancellation.
    while (true) {
      viewModel.availability.value =
        (!ContentScreen.isPressed(state))
      state = receiver.awaitEvent(TouchState.Initial)
    }
  }
}
