/*
 * Kodein type token that captures AnnouncementsRepository through TypeReference; the Int
 * constructor ignores its argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di.types2

import announcements3.AnnouncementsRepository
import org.kodein.type.TypeReference

internal class AppTypeTokenE(): TypeReference<AnnouncementsRepository>() {
    @Suppress("UNUSED_PARAMETER")
    constructor(i: Int) : this()
}
