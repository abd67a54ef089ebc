/*
 * Kodein type token for AnnouncementsHolder; the Int constructor ignores its argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di.typetokens

import announcements.AnnouncementsHolder
import org.kodein.type.TypeReference

internal class AltSecondaryModelTypeToken() : TypeReference<AnnouncementsHolder>() {
    constructor(i: Int) : this()
}
