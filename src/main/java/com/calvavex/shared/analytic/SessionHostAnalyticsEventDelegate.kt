package com.calvavex.shared.analytic

/** Sends the host's actions in the call (admitting, sending to the waiting room) to analytics. */
class SessionHostAnalyticsEventDelegate(val analyticsManager: AnalyticsManager)
