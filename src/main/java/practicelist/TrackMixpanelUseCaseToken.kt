/*
 * Kodein type token for TrackMixpanelUseCase, which is imported here under the alias
 * DocumentRequestAnalytics.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package practicelist

import mixpanel.TrackMixpanelUseCase as DocumentRequestAnalytics
import org.kodein.type.TypeReference

internal class TrackMixpanelUseCaseToken : TypeReference<DocumentRequestAnalytics>()
