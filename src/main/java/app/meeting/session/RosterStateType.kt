/*
 * Captures the TelehealthAnalytics type as a Kodein type reference.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.meeting.session

import app.analytics.TelehealthAnalytics

class RosterStateType : org.kodein.type.TypeReference<TelehealthAnalytics>()
