package app.di2

import app.analytics.MeetingMetricsReporter
import org.kodein.type.r_2 as TypeReference

/**
 * MeetingMetricsReporter survives type erasure through this class's superclass signature.
 */
class TypeToken50 : TypeReference<MeetingMetricsReporter>()
