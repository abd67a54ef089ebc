/*
 * Captures the generic type AwayMessageFormatter as a Kodein TypeReference; the Int constructor
 * ignores its argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.contact

import app.messaging.conversation.AwayMessageFormatter
import org.kodein.type.TypeReference

internal class ServiceTypeToken2() : TypeReference<AwayMessageFormatter>() {
    constructor(i: Int) : this()
}
