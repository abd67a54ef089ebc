package practicelist

/**
 * What became of the profile selection after the practices were shown or hidden.
 */
sealed interface SelectionResult

/**
 * The profile of the client [clientId] is the one selected.
 */
data class SelectedClient(val clientId: Int) : SelectionResult
