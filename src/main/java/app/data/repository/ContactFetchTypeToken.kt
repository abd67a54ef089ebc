/*
 * Captures AnnouncementsRepository as a Kodein TypeReference; the Int constructor ignores its
 * argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.data.repository

import announcements3.AnnouncementsRepository
import org.kodein.type.TypeReference

class ContactFetchTypeToken() : TypeReference<AnnouncementsRepository>() {
    constructor(i: Int) : this()
}
