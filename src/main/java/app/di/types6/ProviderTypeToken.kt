/*
 * Captures TrackMixpanelUseCase, aliased DocumentRequestAnalytics, as a Kodein TypeReference, the
 * same type as ProviderListTypeToken.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di.types6

import mixpanel.TrackMixpanelUseCase as DocumentRequestAnalytics
import org.kodein.type.TypeReference

internal class ProviderTypeToken : TypeReference<DocumentRequestAnalytics>()
