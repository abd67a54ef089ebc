/*
 * Kodein type token whose TypeReference supertype fixes MeetingFeaturesUpdater as the captured
 * type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import app.meeting2.MeetingFeaturesUpdater
import org.kodein.type.TypeReference

class TypeToken37 : TypeReference<MeetingFeaturesUpdater>()
