/*
 * Kodein type token whose TypeReference supertype fixes MeetingEventTracker as the captured type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import app.analytics.MeetingEventTracker
import org.kodein.type.TypeReference

class TypeToken45 : TypeReference<MeetingEventTracker>()
