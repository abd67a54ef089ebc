/*
 * Starts binding connectivity-test results only while the activity is at least STARTED, building a
 * fresh collector that draws each appointment state into the given layout and dialog.
 */
package app.welsaro

import android.app.Dialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.calvavex.shared.databinding.LayoutConnectivityTestBinding
import com.calvavex.shared.ui.waitingroom.WelsaRoActivity

/**
 * 네트워크 테스트 결과 관련 정보 수집을 시작한다.
 */
class ConnectivityCollectStarter(
    private val activity: WelsaRoActivity,
    private val binding: LayoutConnectivityTestBinding,
    private val dialog: Dialog,
) {
    suspend operator fun invoke() {
        // repeatOnLifecycle suspends until the activity is destroyed, cancelling the collector on
        // stop and relaunching it on each start.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ConnectivityResultCollector(
                activity = activity,
                binding = binding,
                dialog = dialog,
            ).invoke()
        }
    }
}
