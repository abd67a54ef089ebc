/*
 * Stores Unit under the marker key of whatever document settings it is given.
 */
package app.core.actions

import app.settings.DocumentSettings
import app.settings.DocumentSettingsKeys

object ActionLambda: (DocumentSettings) -> Unit {


    override fun invoke(settings: DocumentSettings) {
        settings[DocumentSettingsKeys.marker] = Unit
    }
}
