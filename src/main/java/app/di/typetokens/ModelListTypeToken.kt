/*
 * Kodein type token for AnnouncementsLoader; the Int constructor ignores its argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di.typetokens

import app.announcements2.AnnouncementsLoader
import org.kodein.type.TypeReference

internal class ModelListTypeToken() : TypeReference<AnnouncementsLoader>() {
    constructor(i: Int) : this()
}
