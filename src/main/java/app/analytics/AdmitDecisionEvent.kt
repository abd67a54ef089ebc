package app.analytics

/**
 * The host let a waiting guest in ([isAdmitAction]) or turned one away; [readmit] says whether the
 * guest had been let in before.
 */
class AdmitDecisionEvent(isAdmitAction: Boolean, readmit: Boolean) :
    AnalyticsEvent("Waiting Room Admit Decision", mapOf("interaction" to if (isAdmitAction) "admit_one" else "decline", "readmit" to readmit))
