/*
 * Animates the reconnecting label by appending zero to three dots every 500 ms, so it shows the
 * base text, then one, two and three dots, then starts over. The loop stops once the given scope
 * is no longer active.
 */
package app.welsaro

import com.calvavex.shared.R
import com.calvavex.shared.ui.waitingroom.WelsaRoActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class ReconnectDotsAnimation(
    private val binding: WelsaRoActivity
){

    private var cycle = 0
    private lateinit var reconnectText : String

    suspend fun start(scope: CoroutineScope) {
        reconnectText = binding.getString(R.string.trying_to_reconnect)
        cycle = 0
        while (scope.isActive) {
            val sb = StringBuilder(reconnectText)
            val dots = cycle
            for (i in 0 until dots) {
                sb.append(".")
            }
            binding.bindingPreviewActivity.videoPreviewOffLabel.text = sb
            if (cycle < 3) {
                cycle += 1
            } else {
                cycle = 0
            }
            delay(500)
        }
    }

}
