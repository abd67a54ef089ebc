/*
 * Captures AnnouncementsRepository as a Kodein TypeReference, so its generic type survives type
 * erasure.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.data.repository

import announcements3.AnnouncementsRepository
import org.kodein.type.TypeReference

internal class RemoteTypeToken : TypeReference<AnnouncementsRepository>() {

}
