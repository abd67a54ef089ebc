/*
 * Kodein type token whose TypeReference supertype fixes MeetingMetricsReporter as the captured
 * type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import app.analytics.MeetingMetricsReporter
import org.kodein.type.TypeReference

class TypeToken50 : TypeReference<MeetingMetricsReporter>()
