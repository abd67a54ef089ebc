/*
 * Draws one connectivity-test view state into the layout. It picks an animated score icon and
 * shows or hides the running indicator, result message and tips. It also cancels the dialog once a
 * cancellation payload arrives.
 */
package app.welsaro

import android.app.Dialog
import android.graphics.drawable.Animatable
import androidx.core.view.isVisible
import com.calvavex.shared.R
import com.calvavex.shared.databinding.LayoutConnectivityTestBinding
import telehealth.ConnectionTestViewState

/**
 * 연결 상태에 따라서 UI 를 바인딩 한다.
 */
class ConnectivityResultBinder(
    private val binding: LayoutConnectivityTestBinding,
    private val dialog: Dialog,
) {
    suspend operator fun invoke(state: ConnectionTestViewState) {
        binding.scoreResultIcon.apply {
            val score = state.resultScore.toDouble()
            val resId =
                when {
                    // Bands include their upper bound: a score of 2.4 shows the poor icon, 3.5 the
                    // average one and 3.6 the good one.
                    score <= 2.4 ->
                        R.drawable.avd_poor_connection
                    score <= 3.5 ->
                        R.drawable.avd_average_connection
                    else ->
                        R.drawable.avd_good_connection
                }
            // The drawable is cast to Animatable and started, so the icon animates again for every
            // state bound.
            setImageResource(resId)
            (drawable as Animatable).start()
            // A score of zero falls in the poor band, but the icon stays hidden.
            isVisible = state.resultScore > 0.0f
        }
        binding.connectivityTestStatusView.isVisible = state.isRunning
        binding.connectivityResultMessage.isVisible = state.resultScore > 0.0f
        binding.connectivityTestTitle.text = state.connectionTestTitle
        binding.connectivityResultMessage.text = state.connectionTestResultMessage

        binding.connectivityResultTips.apply {
            text = state.connectionTestResultTips
            // The tips view hides whenever the state supplies empty tip text.
            isVisible = text.isNotEmpty()
        }
        val connectivityDialog = dialog
        // 대화상자가 보이고 있고 cancellationPayload 가 있으면 대화상자를 취소한다.
        if (connectivityDialog.isShowing && state.cancellationPayload != null) {
            connectivityDialog.cancel()
        }
    }
}
