package paging.state

import paging.load.LoadState

/**
 * As a data class, equality compares all five fields, so snapshots with identical states are
 * equal.
 */
data class CombinedLoadStates(
    /**
     * [LoadState] of refresh portion of the paged data.
     */
   val refresh: LoadState,
    /**
     * [LoadState] of prepend portion of the paged data.
     */
   val prepend: LoadState,
    /**
     * [LoadState] of append portion of the paged data.
     */
   val append: LoadState,
    /**
     * [LoadStates] of the source.
     */
  val source: LoadStates,
    /**
     * [LoadStates] of the mediator, or `null`.
     */
   val mediator: LoadStates?
) {
}
