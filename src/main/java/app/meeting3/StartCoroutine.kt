/*
 * Suspending entry point that only joins the meeting room.
 */
package app.meeting3

suspend fun ChimeMeetingController.startCoroutine() {
        joinMeetingRoom()
    }
