/*
 * Handles each session message through attendeeStateCollector; collectLatest abandons the current
 * handling when a newer message arrives.
 */
package app.meeting3

import kotlinx.coroutines.flow.collectLatest

suspend fun ChimeMeetingController.videoStateCollectorLoop() {
        sessionCacheState.value.session.collectLatest { attendeeStateCollector(it) }
    }
