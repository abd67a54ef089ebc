/*
 * Kodein TypeReference that captures BillingStatusChecker; the Int constructor ignores its
 * argument entirely.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di.types4

import app.billing5.BillingStatusChecker
import org.kodein.type.TypeReference

class ScheduleTypeToken() : TypeReference<BillingStatusChecker>() {
    constructor(i: Int) : this()
}
