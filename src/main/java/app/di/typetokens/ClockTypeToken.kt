/*
 * Kodein type token for AnnouncementsRepository; the Int constructor ignores its argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di.typetokens

import announcements3.AnnouncementsRepository
import org.kodein.type.TypeReference

internal class ClockTypeToken() : TypeReference<AnnouncementsRepository>() {
    constructor(i: Int) : this()
}
