/*
 * Super type token for the type imported here as DocumentRequestAnalytics, readable by Kodein at
 * runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package di.typetokens

import mixpanel.TrackMixpanelUseCase as DocumentRequestAnalytics
import org.kodein.type.TypeReference

class FeatureTypeToken() : TypeReference<DocumentRequestAnalytics>() {
    constructor(i: Int) : this()
}
