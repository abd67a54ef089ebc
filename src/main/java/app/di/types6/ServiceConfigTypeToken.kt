/*
 * Subclasses Kodein's TypeReference to capture MixpanelTracker, imported under the alias
 * AnalyticsTracker.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di.types6

import mixpanel.MixpanelTracker as AnalyticsTracker
import org.kodein.type.TypeReference

internal class ServiceConfigTypeToken : TypeReference<AnalyticsTracker>()
