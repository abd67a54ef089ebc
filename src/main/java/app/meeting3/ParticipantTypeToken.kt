/*
 * Kodein type token for MeetingMetricsReporter, for binding or lookup in DI.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.meeting3

import app.analytics.MeetingMetricsReporter
import org.kodein.type.TypeReference

class ParticipantTypeToken : TypeReference<MeetingMetricsReporter>()
