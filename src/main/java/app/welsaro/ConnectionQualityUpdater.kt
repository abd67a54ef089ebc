/*
 * Turns a connection test result into the preview's quality label: the score picks a text and an
 * icon, the icon is placed above the label and started if it is animated, and the join button is
 * held off while a connection is in progress.
 */
package app.welsaro

import android.graphics.drawable.Animatable
import androidx.core.content.ContextCompat
import com.calvavex.shared.R
import com.calvavex.shared.ui.waitingroom.WelsaRoActivity
import telehealth.ConnectionTestViewState

class ConnectionQualityUpdater(
    private val binding: WelsaRoActivity
){

    suspend fun run(it: ConnectionTestViewState) {
        // The first matching range wins: a score of 0 or below shows loading, exactly 2.4 counts
        // as poor, exactly 3.5 as average, and scores above 3.5 reach the excellent branch.
        val quality = when (it.resultScore) {
            in Double.NEGATIVE_INFINITY..0.toDouble() -> {
                binding.bindingPreviewActivity.previewConnectionTestLabel.setText(R.string.loading)
                ContextCompat.getDrawable(binding, R.drawable.vd_connection_test_bars)
            }
            in 0.0..2.4 -> {

                binding.bindingPreviewActivity.previewConnectionTestLabel.setText(R.string.poor_connection)
                ContextCompat.getDrawable(binding, R.drawable.avd_poor_connection)
            }

            in 2.4..3.5 -> {
                binding.bindingPreviewActivity.previewConnectionTestLabel.setText(R.string.average_connection)
                ContextCompat.getDrawable(binding, R.drawable.avd_average_connection)
            }

            else -> {
                binding.bindingPreviewActivity.previewConnectionTestLabel.setText(R.string.excellent_connection)
                ContextCompat.getDrawable(binding, R.drawable.avd_good_connection)
            }
        }
        binding.bindingPreviewActivity.previewConnectionTestLabel.setCompoundDrawablesWithIntrinsicBounds(null, quality, null, null)
        // This can only keep or clear the enabled flag, never set it, so a button already disabled
        // elsewhere stays disabled.
        binding.bindingPreviewActivity.joinAppointmentButton.isEnabled = binding.bindingPreviewActivity.joinAppointmentButton.isEnabled && !it.isConnectionInProgress
        when (quality) {
            is Animatable -> quality.start()
            else -> null
        }
    }
}
