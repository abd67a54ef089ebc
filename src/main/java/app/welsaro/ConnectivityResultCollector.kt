/*
 * Feeds every appointment state the activity emits into one result binder, which redraws the
 * connectivity layout and dialog.
 */
package app.welsaro

import android.app.Dialog
import com.calvavex.shared.databinding.LayoutConnectivityTestBinding
import com.calvavex.shared.ui.waitingroom.WelsaRoActivity
import kotlinx.coroutines.flow.collectLatest

class ConnectivityResultCollector(
    private val activity: WelsaRoActivity,
    private val binding: LayoutConnectivityTestBinding,
    private val dialog: Dialog,
) {
    suspend operator fun invoke() {
        // collectLatest cancels an unfinished binding when a newer state arrives.
        activity.appointmentState.state.collectLatest(
            ConnectivityResultBinder(
                binding = binding,
                dialog = dialog,
            )::invoke,
        )
    }
}
