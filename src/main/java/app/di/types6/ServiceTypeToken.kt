/*
 * Captures MixpanelTracker as a Kodein TypeReference, the same type as ServiceListTypeToken.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di.types6

import mixpanel.MixpanelTracker as AnalyticsTracker
import org.kodein.type.TypeReference

internal class ServiceTypeToken : TypeReference<AnalyticsTracker>()
