/*
 * Waits five seconds, then registers a startup listener holding the continuation, starts
 * audio-video and suspends until the listener resumes it.
 */
package app.meeting3

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun ChimeMeetingController.audioVideoStartupWaiter() {
        delay(TimeUnit.SECONDS.toMillis(5))
        meetingSession.audioVideo.apply {
            suspendCancellableCoroutine { cont: CancellableContinuation<Unit> ->
                addAudioVideoObserver(AudioVideoStartupListener(this@audioVideoStartupWaiter, cont))
                // Start is called only after the listener is registered, so the startup callback
                // can reach it.
                start()
            }.let {
                // Audio-video is stopped once the suspension returns normally.
                meetingSession.audioVideo.stop()
            }
        }
    }
