/*
 * Kodein type token capturing TrackMixpanelUseCase, imported here as DocumentRequestAnalytics; the
 * Int constructor ignores its argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di.types2

import mixpanel.TrackMixpanelUseCase as DocumentRequestAnalytics
import org.kodein.type.TypeReference

internal class AppTypeTokenR2(): TypeReference<DocumentRequestAnalytics>() {
    @Suppress("UNUSED_PARAMETER")
    constructor(i: Int) : this()
}
