/*
 * Passes an activity result to the FlowRepository host, then pushes the state it returns into the
 * host's input.
 */
package app.payment3

import android.content.Intent

internal class ActivityResultHandler(
    private val host: FlowRepository,
    private val requestCode: Int,
    private val intent: Intent?
) {
    suspend fun handle() {
        val state = host.handleActivityResult(requestCode, intent)
        host.input.update(state)
    }
}
