/*
 * Operations on MutableLoadStates, one per constant, each callable with the state; the dispatch
 * loop, for example, passes CHECK_REFRESH to accessorState.use.
 */
package paging.state

internal enum class LoadStateSelector(val caseIndex: Int) : (MutableLoadStates) -> Any? {
	
	MARK_ACCESSED(caseIndex = 0) {
		override fun invoke(state: MutableLoadStates) {
			state.accessed = true
		}
	},
	
	REQUEST_REFRESH(caseIndex = 1) {
		override fun invoke(state: MutableLoadStates) {
			// Blocks both append and prepend until a refresh happens; the refresh state itself is
			// left alone.
			state.setBlockState(LoadType.APPEND, BlockState.REQUIRES_REFRESH)
			state.setBlockState(LoadType.PREPEND, BlockState.REQUIRES_REFRESH)
		}
	},
	
	CHECK_REFRESH(caseIndex = 2) {
		override fun invoke(state: MutableLoadStates) = state.nextPendingRequest()
	},
	
	FIND_REFRESH_STATE(caseIndex = 3) {
		override fun invoke(state: MutableLoadStates): PagingState? {
			// Returns null when no REFRESH request is pending.
			return state.pendingRequests.firstOrNull { it.loadType == LoadType.REFRESH }?.pagingState
		}
	},
}
