/*
 * Wraps a State so equality and hashing delegate to it.
 */
package app.state

import sovran.kotlin.State

class StateWrapper(val state: State) {

    /**
     * Captured once at construction; hashCode recomputes each call.
     */
    val stateHash = state.hashCode()
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is StateWrapper) {
            return false
        }
        return state == other.state
    }

    override fun hashCode() =
        state.hashCode()

    override fun toString() =
        "StateWrapper(state=$state)"
}
