package app.payments

import java.util.UUID

/**
 * Makes the identifiers that tell one client instance from another: a new random UUID per call.
 */
object IdentifierFactory {
    fun create(): String = UUID.randomUUID().toString()
}
