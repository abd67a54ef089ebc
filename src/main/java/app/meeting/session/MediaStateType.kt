/*
 * Captures the CacheStore type as a Kodein type reference.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.meeting.session

import app.prefs.CacheStore

class MediaStateType : org.kodein.type.TypeReference<CacheStore>()
