/*
 * Suspends until the given controller's refreshState finishes, then returns.
 */
package telehealth

internal suspend fun refreshStateContinuation(controller: MeetingSessionController) {
    controller.refreshState()
}
