package validation

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/**
 * Fails with [message] when the value is null or empty; past it, the value is known not null.
 */
@OptIn(ExperimentalContracts::class)
fun String?.requirePresent(message: String) {
    contract { returns() implies (this@requirePresent != null) }
    if (isNullOrEmpty()) throw IllegalStateException(message)
}
