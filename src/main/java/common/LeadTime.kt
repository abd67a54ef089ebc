package common

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/**
 * The practice's minimum lead time (seconds, as text); none without one.
 */
fun String?.orDefaultLeadTime(): Int = this?.toIntOrNull() ?: 0

/**
 * Fails with [message] when the value is null or empty.
 */
@OptIn(ExperimentalContracts::class)
fun requireValue(value: String?, message: String) {
    contract { returns() implies (value != null) }
    require(!value.isNullOrEmpty()) { message }
}
