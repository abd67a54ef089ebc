/*
 * Subclasses Kodein's TypeReference to capture TrackMixpanelUseCase, imported here under the alias
 * DocumentRequestAnalytics.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di.types6

import mixpanel.TrackMixpanelUseCase as DocumentRequestAnalytics
import org.kodein.type.TypeReference

internal class ProviderListTypeToken : TypeReference<DocumentRequestAnalytics>()
